/*
 * Holds one pools row behind plain getters and setters: country, city and flag strings, integer
 * fields such as bandwidth, ping, load, protocol and type, and two Drawables that live only in
 * memory.
 */
package com.rg.nomadvpn.model;

import android.graphics.drawable.Drawable;

/** A row of the pools table; a new pool is visible. The icons are not stored. */
public class PoolEntity {
    /**
     * Zero until set; InsertTask kind 4 returns the row id a pool gets on insert, and
     * insertPoolWithServers gives that id to each of the pool's servers.
     */
    private long id;
    private String country;
    private String city;
    private String flag;
    private int bandwidth;
    /**
     * Together with protocol, this is the pair PoolDao.getPool uses to look up a pool.
     */
    private int sortId;
    private int ping;
    private int load;
    private int protocol;
    private int type;
    private int pingType;
    /**
     * Kept as an int; any value other than the initial 1 comes only through setVisible.
     */
    private int visible = 1;
    /**
     * Both Drawables are transient, so Java serialization skips them and a deserialized copy has
     * them null.
     */
    private transient Drawable drawableIcon;
    private transient Drawable drawableLoad;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public int getBandwidth() {
        return bandwidth;
    }

    public void setBandwidth(int bandwidth) {
        this.bandwidth = bandwidth;
    }

    public int getSortId() {
        return sortId;
    }

    public void setSortId(int sortId) {
        this.sortId = sortId;
    }

    public int getPing() {
        return ping;
    }

    public void setPing(int ping) {
        this.ping = ping;
    }

    public int getLoad() {
        return load;
    }

    public void setLoad(int load) {
        this.load = load;
    }

    public int getProtocol() {
        return protocol;
    }

    public void setProtocol(int protocol) {
        this.protocol = protocol;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPingType() {
        return pingType;
    }

    public void setPingType(int pingType) {
        this.pingType = pingType;
    }

    public int getVisible() {
        return visible;
    }

    public void setVisible(int visible) {
        this.visible = visible;
    }

    public Drawable getDrawableIcon() {
        return drawableIcon;
    }

    public void setDrawableIcon(Drawable drawableIcon) {
        this.drawableIcon = drawableIcon;
    }

    public Drawable getDrawableLoad() {
        return drawableLoad;
    }

    public void setDrawableLoad(Drawable drawableLoad) {
        this.drawableLoad = drawableLoad;
    }
}

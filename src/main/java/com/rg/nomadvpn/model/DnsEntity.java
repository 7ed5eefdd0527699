/*
 * Holds one dns row behind plain getters and setters: the id, sortId, name, image string, ping and
 * the strings dnsOne and dnsTwo, plus an icon Drawable that lives only in memory.
 */
package com.rg.nomadvpn.model;

import android.graphics.drawable.Drawable;

/** A row of the dns table; the icon is not stored. */
public class DnsEntity {
    private long id;
    /**
     * The key DnsDao.getDns uses to look up an entry.
     */
    private int sortId;
    private String image;
    private String name;
    private int ping;
    private String dnsOne;
    private String dnsTwo;
    /**
     * Marked transient, so Java serialization skips it and a deserialized copy has it null.
     */
    private transient Drawable drawableIcon;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getSortId() {
        return sortId;
    }

    public void setSortId(int sortId) {
        this.sortId = sortId;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPing() {
        return ping;
    }

    public void setPing(int ping) {
        this.ping = ping;
    }

    public String getDnsOne() {
        return dnsOne;
    }

    public void setDnsOne(String dnsOne) {
        this.dnsOne = dnsOne;
    }

    public String getDnsTwo() {
        return dnsTwo;
    }

    public void setDnsTwo(String dnsTwo) {
        this.dnsTwo = dnsTwo;
    }

    public Drawable getDrawableIcon() {
        return drawableIcon;
    }

    public void setDrawableIcon(Drawable drawableIcon) {
        this.drawableIcon = drawableIcon;
    }
}

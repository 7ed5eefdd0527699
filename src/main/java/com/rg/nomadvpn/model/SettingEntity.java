/*
 * Mutable settings row with getters and setters. ConfigurationRunnable reads protocol, poolOpen
 * and dns from it afresh on each profile build.
 */
package com.rg.nomadvpn.model;

/** The single row of the settings table; poolOpen is the chosen pool's sortId. */
public class SettingEntity {
    private long id;
    /**
     * Chooses the pool together with poolOpen, and is copied unchanged into the engine profile's
     * protocol.
     */
    private int protocol;
    private int poolOpen;
    /**
     * Key of the DNS entry to use; when no entry has this key, ConfigurationRunnable falls back to
     * entry 0.
     */
    private int dns;
    private long adTime;
    private long sheduleTime;
    private String balancerUrl;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getProtocol() {
        return protocol;
    }

    public void setProtocol(int protocol) {
        this.protocol = protocol;
    }

    public int getPoolOpen() {
        return poolOpen;
    }

    public void setPoolOpen(int poolOpen) {
        this.poolOpen = poolOpen;
    }

    public int getDns() {
        return dns;
    }

    public void setDns(int dns) {
        this.dns = dns;
    }

    public long getAdTime() {
        return adTime;
    }

    public void setAdTime(long adTime) {
        this.adTime = adTime;
    }

    public long getSheduleTime() {
        return sheduleTime;
    }

    public void setSheduleTime(long sheduleTime) {
        this.sheduleTime = sheduleTime;
    }

    public String getBalancerUrl() {
        return balancerUrl;
    }

    public void setBalancerUrl(String balancerUrl) {
        this.balancerUrl = balancerUrl;
    }
}

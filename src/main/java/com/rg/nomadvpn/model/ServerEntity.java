/*
 * Mutable row object for one server, read and written through paired getters and setters. Two
 * pairs share storage: getConfig/setConfig use file and getHost/setHost use ip, so a write through
 * either name is seen through the other. ConfigurationRunnable reads the config, country and
 * remote to build the engine profile. PingRunnable overwrites ip with the test host when the ping
 * host property is set.
 */
package com.rg.nomadvpn.model;

/** A row of the servers table. The config file name is kept in file and the host name in ip. */
public class ServerEntity {
    private long id;
    private String file;
    /**
     * Copied into the engine profile as its name when the profile is built.
     */
    private String country;
    private String flag;
    private String ip;
    private int balancer;
    private int traffic;
    private String cert;
    private String profile;
    /**
     * Replaces every occurrence of the placeholder text in the config file's contents when the
     * profile is built.
     */
    private String remote;
    private String proxy;
    /**
     * Links the server to its pool; servers are looked up per pool id, as in
     * poolDao().getServer(pool.getId(), 0).
     */
    private long poolId;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getBalancer() {
        return balancer;
    }

    public void setBalancer(int balancer) {
        this.balancer = balancer;
    }

    public int getTraffic() {
        return traffic;
    }

    public void setTraffic(int traffic) {
        this.traffic = traffic;
    }

    public String getCert() {
        return cert;
    }

    public void setCert(String cert) {
        this.cert = cert;
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public String getRemote() {
        return remote;
    }

    public void setRemote(String remote) {
        this.remote = remote;
    }

    public String getProxy() {
        return proxy;
    }

    public void setProxy(String proxy) {
        this.proxy = proxy;
    }

    public long getPoolId() {
        return poolId;
    }

    public void setPoolId(long poolId) {
        this.poolId = poolId;
    }

    public String getConfig() {
        return file;
    }

    public void setConfig(String config) {
        this.file = config;
    }

    public String getHost() {
        return ip;
    }

    public void setHost(String host) {
        this.ip = host;
    }
}

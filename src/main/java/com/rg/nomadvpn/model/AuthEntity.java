/*
 * Holds one auths row: an id, a token string and a status flag, each behind a plain getter and
 * setter.
 */
package com.rg.nomadvpn.model;

/** A row of the auths table. */
public class AuthEntity {
    private long id;
    private String token;
    private boolean status;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}

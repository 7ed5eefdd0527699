/*
 * Plain holder for one protocol entry's id, type, name, logo and description. Each setter stores
 * its argument without checks and each getter returns it, so a field that was never set reads as 0
 * or null.
 */
package com.rg.nomadvpn.model;

import android.graphics.drawable.Drawable;

/** One protocol that the protocol screen offers. */
public class ProtocolModel {
    private int id;
    private int type;
    private String name;
    /**
     * Holds the loaded Drawable itself rather than a resource id, so the model carries the image
     * it shows.
     */
    private Drawable logo;
    private String description;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Drawable getLogo() {
        return logo;
    }

    public void setLogo(Drawable logo) {
        this.logo = logo;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}

package com.rg.nomadvpn.model;

import android.graphics.drawable.Drawable;

/** A row of the apps table; type 0 user app, 1 system app; status is whether the app goes through the VPN. The icon is not stored. */
public class ApplicationEntity {
    private long id;
    private String packageName;
    private String appName;
    private int type;
    private boolean status;
    private transient Drawable drawable;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }
}

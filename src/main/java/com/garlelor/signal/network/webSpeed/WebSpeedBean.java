/*
 * Holds one site of the web speed list: its id, name, logo and url, plus a measured speed and two
 * loading flags. The web_speed table stores only id, name, logo and url, so the speed and both
 * flags live only in memory.
 */
package com.garlelor.signal.network.webSpeed;

import androidx.annotation.Keep;

/**
 * Keeps the class and its members from being removed or renamed by code shrinking, so reflective
 * readers still find them.
 */
@Keep
public final class WebSpeedBean {

    private int id;

    private String name;

    private String logo;

    private String url;

    /**
     * Set once a measurement for this site has been loaded; it is separate from the in-progress
     * flag below.
     */
    private boolean isLoad;

    private boolean isLoading;

    private double speed;

    public final int getId() {
        return this.id;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final String getLogo() {
        return this.logo;
    }

    public final void setLogo(String logo) {
        this.logo = logo;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final boolean isLoad() {
        return this.isLoad;
    }

    public final void setLoad(boolean isLoad) {
        this.isLoad = isLoad;
    }

    public final boolean isLoading() {
        return this.isLoading;
    }

    public final void setLoading(boolean isLoading) {
        this.isLoading = isLoading;
    }

    public final double getSpeed() {
        return this.speed;
    }

    public final void setSpeed(double speed) {
        this.speed = speed;
    }
}

/*
 * Holds one company record for the Bluetooth screens: an integer id and a company name.
 */
package com.garlelor.signal.ui.bluetooth.room;

import androidx.annotation.Keep;

@Keep
public final class BlueCompanyBean {

    private int id;
    private String company;

    public final String getCompany() {
        return this.company;
    }

    public final void setCompany(String company) {
        this.company = company;
    }

    public final int getId() {
        return this.id;
    }

    public final void setId(int id) {
        this.id = id;
    }
}

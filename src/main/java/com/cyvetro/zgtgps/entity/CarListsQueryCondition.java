/*
 * Carries two filter values, a car number string and an int display type, which start as null and
 * zero until set.
 */
package com.cyvetro.zgtgps.entity;

public class CarListsQueryCondition {
    private String carnumber;
    private int showtype;

    public String getCarnumber() {
        return carnumber;
    }

    public void setCarnumber(String carnumber) {
        this.carnumber = carnumber;
    }

    public int getShowtype() {
        return showtype;
    }

    public void setShowtype(int showtype) {
        this.showtype = showtype;
    }
}

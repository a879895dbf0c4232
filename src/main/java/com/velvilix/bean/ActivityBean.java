/*
 * Holds two strings, AP and over, with plain accessors.
 */
package com.velvilix.bean;

public class ActivityBean extends BaseModel {
    private String AP;
    private String over;

    public ActivityBean() {

    }

    /**
     * The argument order is over first, then AP, the reverse of the field declaration order.
     */
    public ActivityBean(String over, String AP) {
        this.over = over;
        this.AP = AP;
    }

    public String getAP() {
        return AP;
    }

    public String getOver() {
        return over;
    }

    public void setAP(String AP) {
        this.AP = AP;
    }

    public void setOver(String over) {
        this.over = over;
    }

}

/*
 * Holds four values that Gson maps from the keys date, isPostAlive, countOpen and countStay. Each
 * getter and setter reads or overwrites one field without checks.
 */
package com.bridelix.ddsdk.bean;

import com.google.gson.annotations.SerializedName;

public class ZkkBean {

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Named isIsPostAlive because the field already starts with "is". A missing key leaves the
     * flag false, and missing counts stay 0.
     */
    public boolean isIsPostAlive() {
        return isPostAlive;
    }

    public void setIsPostAlive(boolean isPostAlive) {
        this.isPostAlive = isPostAlive;
    }

    public int getCountOpen() {
        return countOpen;
    }

    public void setCountOpen(int countOpen) {
        this.countOpen = countOpen;
    }

    public int getCountStay() {
        return countStay;
    }

    public void setCountStay(int countStay) {
        this.countStay = countStay;
    }

    @SerializedName("date")
    private String date;
    @SerializedName("isPostAlive")
    private boolean isPostAlive;
    @SerializedName("countOpen")
    private int countOpen;
    @SerializedName("countStay")
    private int countStay;


}

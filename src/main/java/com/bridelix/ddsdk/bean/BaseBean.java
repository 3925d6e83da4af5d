/*
 * Gson model for the common Status and Info pair in a JSON reply. Status reads as an int and is 0
 * when absent; Info reads as a String and is null when absent.
 */
package com.bridelix.ddsdk.bean;

import com.google.gson.annotations.SerializedName;

public class BaseBean {

    @SerializedName("Status")
    private int Status;
    @SerializedName("Info")
    private String Info;

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public String getInfo() {
        return Info;
    }

    public void setInfo(String Info) {
        this.Info = Info;
    }
}

/*
 * Gson model for a JSON object whose "data" array holds per-type counters. Each array element
 * becomes a DataDTO with four int fields, and every accessor only reads or assigns its field.
 */
package com.bridelix.ddsdk.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AGBean {

    /**
     * The key is lowercase "data" and Gson matches keys case-sensitively, so a payload that uses
     * "Data" (the key FlowBean reads) would leave this list null.
     */
    @SerializedName("data")
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {

        /**
         * AdvertTypeID and GameTypeID use the same keys and int type as FlowBean.DataDTO. An
         * absent key leaves 0.
         */
        @SerializedName("AdvertTypeID")
        private int AdvertTypeID;
        @SerializedName("GameTypeID")
        private int GameTypeID;
        @SerializedName("PvCount")
        private int PvCount;
        @SerializedName("ClickCount")
        private int ClickCount;

        public int getAdvertTypeID() {
            return AdvertTypeID;
        }

        public void setAdvertTypeID(int AdvertTypeID) {
            this.AdvertTypeID = AdvertTypeID;
        }

        public int getGameTypeID() {
            return GameTypeID;
        }

        public void setGameTypeID(int GameTypeID) {
            this.GameTypeID = GameTypeID;
        }

        public int getPvCount() {
            return PvCount;
        }

        public void setPvCount(int PvCount) {
            this.PvCount = PvCount;
        }

        public int getClickCount() {
            return ClickCount;
        }

        public void setClickCount(int ClickCount) {
            this.ClickCount = ClickCount;
        }
    }
}

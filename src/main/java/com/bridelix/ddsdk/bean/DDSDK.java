/*
 * Collects SDK start-up settings: identifiers and keys as Strings, the Application, and two flags.
 * The nested Builder gathers the same values through chained setters, and create copies them into
 * a new DDSDK, which is then read through the getters. Each create call returns a fresh instance
 * and leaves the builder's values in place, so one builder can produce several objects.
 */
package com.bridelix.ddsdk.bean;

import android.app.Application;

/**
 * The plain setters stay public, so a DDSDK returned by create can still be changed afterwards;
 * nothing here makes it immutable.
 */
public class DDSDK {
    private String userId;
    private String appId;
    private String appKey;
    private String csjAppId;
    private String gdtAppId;
    private String mtgAppId;
    private String mtgAppKey;
    /**
     * Holds the Application passed in, and the getter returns that same reference.
     */
    private Application app;
    /**
     * Both flags start false and stay false unless a setter turns them on.
     */
    private boolean isShowLog = false;
    private boolean isCustomRequestPermission = false;

    public boolean isCustomRequestPermission() {
        return isCustomRequestPermission;
    }

    public void setCustomRequestPermission(boolean customRequestPermission) {
        isCustomRequestPermission = customRequestPermission;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getCsjAppId() {
        return csjAppId;
    }

    public void setCsjAppId(String csjAppId) {
        this.csjAppId = csjAppId;
    }

    public String getGdtAppId() {
        return gdtAppId;
    }

    public void setGdtAppId(String gdtAppId) {
        this.gdtAppId = gdtAppId;
    }

    public String getMtgAppId() {
        return mtgAppId;
    }

    public void setMtgAppId(String mtgAppId) {
        this.mtgAppId = mtgAppId;
    }


    public String getMtgAppKey() {
        return mtgAppKey;
    }

    public void setMtgAppKey(String mtgAppKey) {
        this.mtgAppKey = mtgAppKey;
    }

    public Application getApp() {
        return app;
    }

    public void setApp(Application app) {
        this.app = app;
    }


    public boolean isShowLog() {
        return isShowLog;
    }

    public void setShowLog(boolean showLog) {
        isShowLog = showLog;
    }

    /**
     * Builder fields mirror DDSDK's one for one. Each setter returns this so calls can be chained,
     * as in new Builder().setAppId(id).setAppKey(key).create().
     */
    public static class Builder {
        private String userId;
        private String appId;
        private String appKey;
        private String csjAppId;
        private String gdtAppId;
        private String mtgAppId;

        private String mtgAppKey;

        private Application app;
        private boolean isShowLog = false;
        private boolean isCustomRequestPermission = false;

        public Builder setShowLog(boolean showLog) {
            isShowLog = showLog;
            return this;
        }

        public Builder setCustomRequestPermission(boolean customRequestPermission) {
            isCustomRequestPermission = customRequestPermission;
            return this;
        }

        public Builder setApp(Application app) {
            this.app = app;
            return this;
        }

        public Builder setMtgAppKey(String mtgAppKey) {
            this.mtgAppKey = mtgAppKey;
            return this;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder setCsjAppId(String csjAppId) {
            this.csjAppId = csjAppId;
            return this;
        }

        public Builder setGdtAppId(String gdtAppId) {
            this.gdtAppId = gdtAppId;
            return this;
        }

        public Builder setMtgAppId(String mtgAppId) {
            this.mtgAppId = mtgAppId;
            return this;
        }


        /**
         * Copies the strings and the Application only when they are non-null. A skipped value
         * leaves the DDSDK field at its own default of null, which gives the same result as
         * copying it. No field is required or validated, so create succeeds even with every value
         * unset.
         */
        public DDSDK create() {

            DDSDK ddsdk = new DDSDK();
            if (userId != null) {
                ddsdk.setUserId(userId);
            }
            if (appId != null) {
                ddsdk.setAppId(appId);
            }
            if (appKey != null) {
                ddsdk.setAppKey(appKey);
            }
            if (csjAppId != null) {
                ddsdk.setCsjAppId(csjAppId);
            }
            if (gdtAppId != null) {
                ddsdk.setGdtAppId(gdtAppId);
            }
            if (mtgAppId != null) {
                ddsdk.setMtgAppId(mtgAppId);
            }
            if (mtgAppKey != null) {
                ddsdk.setMtgAppKey(mtgAppKey);
            }
            if (app != null) {
                ddsdk.setApp(app);
            }

            // Booleans are copied unconditionally because a primitive cannot be null. A builder
            // never given setShowLog passes its default of false.
            ddsdk.setShowLog(isShowLog);
            ddsdk.setCustomRequestPermission(isCustomRequestPermission);
            return ddsdk;
        }
    }
}

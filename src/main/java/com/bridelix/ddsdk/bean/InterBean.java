/*
 * Holds one parsed server response for Gson: a status code, an info string, and a nested DataDTO
 * whose fields are filled from the JSON keys named in each @SerializedName annotation. The outer
 * class carries only the envelope; the ad and app details sit in DataDTO, reached through
 * getData(). DataDTO also keeps four boolean flags that no annotation ties to a response key, and
 * each starts false. No method here computes or checks anything: each getter returns its field as
 * stored and each setter overwrites it.
 */
package com.bridelix.ddsdk.bean;

import com.google.gson.annotations.SerializedName;

public class InterBean {

    /**
     * Gson reads the "Status" key into this int; if the key is absent the field keeps Java's
     * default of 0, so a missing status cannot be told apart from a status of 0.
     */
    @SerializedName("Status")
    private int Status;
    @SerializedName("Info")
    private String Info;
    /**
     * Stays null when the response has no "Data" key or sends JSON null for it, so callers of
     * getData() need a null check before reading any DataDTO field.
     */
    @SerializedName("Data")
    private DataDTO Data;

    public int getStatus() {
        return Status;
    }

    /**
     * The parameter has the same name as the field, so the this. prefix is what makes the value
     * reach the field; without it the parameter would be assigned to itself and the field would
     * not change. setInfo and setData follow the same rule.
     */
    public void setStatus(int Status) {
        this.Status = Status;
    }

    public String getInfo() {
        return Info;
    }

    public void setInfo(String Info) {
        this.Info = Info;
    }

    public DataDTO getData() {
        return Data;
    }

    public void setData(DataDTO Data) {
        this.Data = Data;
    }

    /**
     * Declared static, so an instance needs no enclosing InterBean and Gson can build it on its
     * own when it parses the "Data" object. It has no explicit constructor, so the implicit
     * no-argument one runs the false initialisers of the flags below.
     */
    public static class DataDTO {
        @SerializedName("PackageName")
        private String PackageName;

        public String getPackageName() {
            return PackageName;
        }

        /**
         * The parameter differs from the field only in the case of its first letter, so this bare
         * assignment already targets the field and no this. prefix is needed.
         */
        public void setPackageName(String packageName) {
            PackageName = packageName;
        }

        public boolean isClicked() {
            return isClicked;
        }

        public void setClicked(boolean clicked) {
            isClicked = clicked;
        }

        public boolean isClickDialogCancel() {
            return isClickDialogCancel;
        }

        public void setClickDialogCancel(boolean clickDialogCancel) {
            isClickDialogCancel = clickDialogCancel;
        }

        public boolean isClickDialogDownload() {
            return isClickDialogDownload;
        }

        public void setClickDialogDownload(boolean clickDialogDownload) {
            isClickDialogDownload = clickDialogDownload;
        }

        private boolean isClickDialogCancel = false;
        private boolean isClickDialogDownload = false;
        private boolean isClicked = false;


        /**
         * The pixel sizes arrive as Strings, while Width and Height further down are ints. Code
         * that compares or combines them has to parse these first, and a missing key leaves them
         * null rather than 0.
         */
        @SerializedName("WidthPixels")
        private String WidthPixels;
        @SerializedName("HeightPixels")
        private String HeightPixels;
        @SerializedName("Ad_Show_Array")
        private String AdShowArray;
        /**
         * Each Is* key in this group is read into an int, which is 0 when the key is missing. Each
         * APPID is also an int, while the AdsTypeID values are Strings for CSJ, GDT and MTG.
         */
        @SerializedName("IsCSJ")
        private int IsCSJ;
        @SerializedName("CSJAPPID")
        private int CSJAPPID;
        @SerializedName("CSJAdsTypeID")
        private String CSJAdsTypeID;
        @SerializedName("IsGDT")
        private int IsGDT;
        @SerializedName("GDTAPPID")
        private int GDTAPPID;
        @SerializedName("GDTAdsTypeID")
        private String GDTAdsTypeID;
        @SerializedName("IsMTG")
        private int IsMTG;
        @SerializedName("MTGAPPID")
        private int MTGAPPID;
        @SerializedName("MTGAdsTypeID")
        private String MTGAdsTypeID;
        /**
         * MTG is the only group here with a separate unit id, and it is kept as a String.
         */
        @SerializedName("MTGUnitID")
        private String MTGUnitID;
        @SerializedName("IsBQT")
        private int IsBQT;
        @SerializedName("BQTAPPID")
        private int BQTAPPID;
        /**
         * BQTAdsTypeID is an int, unlike the other AdsTypeID fields. Gson fails the whole parse if
         * the response sends a non-numeric string for it, while the String-typed ones accept text
         * or numbers.
         */
        @SerializedName("BQTAdsTypeID")
        private int BQTAdsTypeID;



        /**
         * From here to DetailUrl most values are Strings, including ones that look numeric. A
         * missing key leaves them null, so callers check for null before use.
         */
        @SerializedName("AdsId")
        private String AdsId;
        @SerializedName("Title")
        private String Title;
        @SerializedName("AdsName")
        private String AdsName;
        @SerializedName("AdsUrl")
        private String AdsUrl;
        @SerializedName("AppUrl")
        private String AppUrl;
        @SerializedName("ImgUrl")
        private String ImgUrl;
        @SerializedName("IconImg")
        private String IconImg;
        @SerializedName("Parameter")
        private String Parameter;
        @SerializedName("StatisticsUrl")
        private String StatisticsUrl;
        /**
         * CountDown and TimeInterval are kept as text. Any timing arithmetic needs the caller to
         * parse them, and a malformed value shows up only at that point, not during Gson parsing.
         */
        @SerializedName("CountDown")
        private String CountDown;
        @SerializedName("TimeInterval")
        private String TimeInterval;
        @SerializedName("CloseType")
        private String CloseType;
        @SerializedName("IsoPercent")
        private String IsoPercent;
        @SerializedName("IsoUrl")
        private String IsoUrl;
        /**
         * Width and Height are ints, so a missing key reads as 0. Code sizing a view from them
         * sees 0, not null.
         */
        @SerializedName("Width")
        private int Width;
        @SerializedName("Height")
        private int Height;
        /**
         * IsOverdue is an int, but IsadShow and IsopenWeb right after it are Strings. A String
         * flag has to be compared with equals, not ==, and an int flag cannot be null.
         */
        @SerializedName("IsOverdue")
        private int IsOverdue;
        @SerializedName("IsadShow")
        private String IsadShow;
        @SerializedName("IsopenWeb")
        private String IsopenWeb;
        /**
         * IsKouLing, KouLingType and JumpType are all ints, 0 when absent. DeepURL between them is
         * a String that stays null when absent.
         */
        @SerializedName("IsKouLing")
        private int IsKouLing;
        @SerializedName("DeepURL")
        private String DeepURL;
        @SerializedName("KouLingType")
        private int KouLingType;
        @SerializedName("JumpType")
        private int JumpType;
        /**
         * FeedbackBut is an int, while the FeedbackUrl paired with it is a String that can be null
         * even when FeedbackBut is set.
         */
        @SerializedName("FeedbackBut")
        private int FeedbackBut;
        @SerializedName("FeedbackUrl")
        private String FeedbackUrl;
        /**
         * IsAppInfo is a String flag, and the app detail fields after it through DetailUrl are all
         * Strings, so each one is null when its key is missing.
         */
        @SerializedName("IsAppInfo")
        private String IsAppInfo;
        @SerializedName("AppApkName")
        private String AppApkName;
        @SerializedName("Developer")
        private String Developer;
        @SerializedName("ReleaseDate")
        private String ReleaseDate;
        @SerializedName("ApkVersion")
        private String ApkVersion;
        @SerializedName("PermissionUrl")
        private String PermissionUrl;
        @SerializedName("PrivacyUrl")
        private String PrivacyUrl;
        @SerializedName("DetailUrl")
        private String DetailUrl;



        /**
         * AdvertTypeID is an int read from the response. Its getter and setter are split by the
         * isClickAg accessors further down, so both need to be found when renaming it.
         */
        @SerializedName("AdvertTypeID")
        private int AdvertTypeID;



        /**
         * GameTypeID is an int, while MID and IsOwnApk below are Strings.
         */
        @SerializedName("GameTypeID")
        private int GameTypeID;
        @SerializedName("MID")
        private String MID;
        /**
         * IsOwnApk is kept as a String flag, unlike the int IsOverdue. Checks on it compare text.
         */
        @SerializedName("IsOwnApk")
        private String IsOwnApk;

        public String getWidthPixels() {
            return WidthPixels;
        }


        public void setWidthPixels(String widthPixels) {
            this.WidthPixels = widthPixels;
        }


        public String getHeightPixels() {
            return HeightPixels;
        }


        public void setHeightPixels(String heightPixels) {
            this.HeightPixels = heightPixels;
        }


        public String getAdShowArray() {
            return AdShowArray;
        }


        public void setAdShowArray(String adShowArray) {
            this.AdShowArray = adShowArray;
        }


        /**
         * The getters and setters from here on only read or overwrite one field each. Setters
         * whose parameter shares the field's exact name rely on the this. prefix to reach the
         * field.
         */
        public int getIsCSJ() {
            return IsCSJ;
        }


        public void setIsCSJ(int isCSJ) {
            this.IsCSJ = isCSJ;
        }


        public int getCSJAPPID() {
            return CSJAPPID;
        }


        public void setCSJAPPID(int CSJAPPID) {
            this.CSJAPPID = CSJAPPID;
        }


        public String getCSJAdsTypeID() {
            return CSJAdsTypeID;
        }


        public void setCSJAdsTypeID(String CSJAdsTypeID) {
            this.CSJAdsTypeID = CSJAdsTypeID;
        }


        public int getIsGDT() {
            return IsGDT;
        }


        public void setIsGDT(int isGDT) {
            this.IsGDT = isGDT;
        }


        public int getGDTAPPID() {
            return GDTAPPID;
        }


        public void setGDTAPPID(int GDTAPPID) {
            this.GDTAPPID = GDTAPPID;
        }


        public String getGDTAdsTypeID() {
            return GDTAdsTypeID;
        }


        public void setGDTAdsTypeID(String GDTAdsTypeID) {
            this.GDTAdsTypeID = GDTAdsTypeID;
        }


        public int getIsMTG() {
            return IsMTG;
        }


        public void setIsMTG(int isMTG) {
            this.IsMTG = isMTG;
        }


        public int getMTGAPPID() {
            return MTGAPPID;
        }


        public void setMTGAPPID(int MTGAPPID) {
            this.MTGAPPID = MTGAPPID;
        }


        public String getMTGAdsTypeID() {
            return MTGAdsTypeID;
        }


        public void setMTGAdsTypeID(String MTGAdsTypeID) {
            this.MTGAdsTypeID = MTGAdsTypeID;
        }


        public String getMTGUnitID() {
            return MTGUnitID;
        }


        public void setMTGUnitID(String MTGUnitID) {
            this.MTGUnitID = MTGUnitID;
        }


        public int getIsBQT() {
            return IsBQT;
        }


        public void setIsBQT(int isBQT) {
            this.IsBQT = isBQT;
        }


        public int getBQTAPPID() {
            return BQTAPPID;
        }


        public void setBQTAPPID(int BQTAPPID) {
            this.BQTAPPID = BQTAPPID;
        }


        public int getBQTAdsTypeID() {
            return BQTAdsTypeID;
        }


        public void setBQTAdsTypeID(int BQTAdsTypeID) {
            this.BQTAdsTypeID = BQTAdsTypeID;
        }


        public String getAdsId() {
            return AdsId;
        }


        public void setAdsId(String adsId) {
            this.AdsId = adsId;
        }


        public String getTitle() {
            return Title;
        }


        public void setTitle(String title) {
            this.Title = title;
        }


        public String getAdsName() {
            return AdsName;
        }


        public void setAdsName(String adsName) {
            this.AdsName = adsName;
        }


        public String getAdsUrl() {
            return AdsUrl;
        }


        public void setAdsUrl(String adsUrl) {
            this.AdsUrl = adsUrl;
        }


        public String getAppUrl() {
            return AppUrl;
        }


        public void setAppUrl(String appUrl) {
            this.AppUrl = appUrl;
        }


        public String getImgUrl() {
            return ImgUrl;
        }


        public void setImgUrl(String imgUrl) {
            this.ImgUrl = imgUrl;
        }


        public String getIconImg() {
            return IconImg;
        }


        public void setIconImg(String iconImg) {
            this.IconImg = iconImg;
        }


        public String getParameter() {
            return Parameter;
        }


        public void setParameter(String parameter) {
            this.Parameter = parameter;
        }


        public String getStatisticsUrl() {
            return StatisticsUrl;
        }


        public void setStatisticsUrl(String statisticsUrl) {
            this.StatisticsUrl = statisticsUrl;
        }


        public String getCountDown() {
            return CountDown;
        }


        public void setCountDown(String countDown) {
            this.CountDown = countDown;
        }


        public String getTimeInterval() {
            return TimeInterval;
        }


        public void setTimeInterval(String timeInterval) {
            this.TimeInterval = timeInterval;
        }


        public String getCloseType() {
            return CloseType;
        }


        public void setCloseType(String closeType) {
            this.CloseType = closeType;
        }


        public String getIsoPercent() {
            return IsoPercent;
        }


        public void setIsoPercent(String isoPercent) {
            this.IsoPercent = isoPercent;
        }


        public String getIsoUrl() {
            return IsoUrl;
        }


        public void setIsoUrl(String isoUrl) {
            this.IsoUrl = isoUrl;
        }


        /**
         * Returns 0 when the "Width" key was absent, because the int field keeps its default.
         */
        public int getWidth() {
            return Width;
        }


        public void setWidth(int width) {
            this.Width = width;
        }


        public int getHeight() {
            return Height;
        }


        public void setHeight(int height) {
            this.Height = height;
        }


        /**
         * Returns the raw int from the response. This class does not check its range.
         */
        public int getIsOverdue() {
            return IsOverdue;
        }


        public void setIsOverdue(int isOverdue) {
            this.IsOverdue = isOverdue;
        }


        public String getIsadShow() {
            return IsadShow;
        }


        public void setIsadShow(String isadShow) {
            this.IsadShow = isadShow;
        }


        public String getIsopenWeb() {
            return IsopenWeb;
        }


        public void setIsopenWeb(String isopenWeb) {
            this.IsopenWeb = isopenWeb;
        }


        public int getIsKouLing() {
            return IsKouLing;
        }


        public void setIsKouLing(int isKouLing) {
            this.IsKouLing = isKouLing;
        }


        public String getDeepURL() {
            return DeepURL;
        }


        public void setDeepURL(String deepURL) {
            this.DeepURL = deepURL;
        }


        public int getKouLingType() {
            return KouLingType;
        }


        public void setKouLingType(int kouLingType) {
            this.KouLingType = kouLingType;
        }


        public int getJumpType() {
            return JumpType;
        }


        public void setJumpType(int jumpType) {
            this.JumpType = jumpType;
        }


        public int getFeedbackBut() {
            return FeedbackBut;
        }


        public void setFeedbackBut(int feedbackBut) {
            this.FeedbackBut = feedbackBut;
        }


        public String getFeedbackUrl() {
            return FeedbackUrl;
        }


        public void setFeedbackUrl(String feedbackUrl) {
            this.FeedbackUrl = feedbackUrl;
        }


        public String getIsAppInfo() {
            return IsAppInfo;
        }


        public void setIsAppInfo(String isAppInfo) {
            this.IsAppInfo = isAppInfo;
        }


        public String getAppApkName() {
            return AppApkName;
        }


        public void setAppApkName(String appApkName) {
            this.AppApkName = appApkName;
        }


        public String getDeveloper() {
            return Developer;
        }


        public void setDeveloper(String developer) {
            this.Developer = developer;
        }


        public String getReleaseDate() {
            return ReleaseDate;
        }


        public void setReleaseDate(String releaseDate) {
            this.ReleaseDate = releaseDate;
        }


        public String getApkVersion() {
            return ApkVersion;
        }


        public void setApkVersion(String apkVersion) {
            this.ApkVersion = apkVersion;
        }


        public String getPermissionUrl() {
            return PermissionUrl;
        }


        public void setPermissionUrl(String permissionUrl) {
            this.PermissionUrl = permissionUrl;
        }


        public String getPrivacyUrl() {
            return PrivacyUrl;
        }


        public void setPrivacyUrl(String privacyUrl) {
            this.PrivacyUrl = privacyUrl;
        }


        public String getDetailUrl() {
            return DetailUrl;
        }


        public void setDetailUrl(String detailUrl) {
            this.DetailUrl = detailUrl;
        }


        public int getAdvertTypeID() {
            return AdvertTypeID;
        }
        private boolean isClickAg = false;
        public boolean isClickAg() {
            return isClickAg;
        }

        public void setClickAg(boolean clickAg) {
            isClickAg = clickAg;
        }


        /**
         * Pairs with getAdvertTypeID above; the isClickAg members between them do not touch this
         * field.
         */
        public void setAdvertTypeID(int advertTypeID) {
            this.AdvertTypeID = advertTypeID;
        }


        public int getGameTypeID() {
            return GameTypeID;
        }


        public void setGameTypeID(int gameTypeID) {
            this.GameTypeID = gameTypeID;
        }


        public String getMID() {
            return MID;
        }


        /**
         * The parameter is named exactly like the field, so removing this. would leave MID
         * unchanged; setIsOwnApk below depends on the prefix in the same way.
         */
        public void setMID(String MID) {
            this.MID = MID;
        }


        public String getIsOwnApk() {
            return IsOwnApk;
        }


        /**
         * Same rule as setMID: the parameter shadows the field, and only this.IsOwnApk writes to
         * the field.
         */
        public void setIsOwnApk(String IsOwnApk) {
            this.IsOwnApk = IsOwnApk;
        }
    }
}

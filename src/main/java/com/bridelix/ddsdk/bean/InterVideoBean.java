/*
 * Holds one parsed server response describing a video ad, shaped for Gson: each field's JSON key
 * comes from its @SerializedName, not from the Java name. The outer class carries a status code,
 * an info message and one DataDTO payload. DataDTO gathers per-provider switches and ids, creative
 * URLs, timing and display settings, and app-download details, all exposed through plain getters
 * and setters. It also carries two boolean flags with no JSON annotation, so code that shows the
 * ad can record what the user clicked. No method validates or converts anything; every value
 * reaches callers as Gson produced it.
 */
package com.bridelix.ddsdk.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Top-level wrapper of the response. Gson builds it through the implicit no-argument constructor
 * and fills each field by reflection, so the setters are only needed when code builds or edits an
 * instance by hand.
 */
public class InterVideoBean {

    /**
     * Stays 0 when the key is absent. It also stays 0 when the key is JSON null, because Gson does
     * not assign null to a primitive field, so a missing status cannot be told apart from an
     * explicit 0.
     */
    @SerializedName("Status")
    private int Status;
    /**
     * Null when the key is absent. A numeric JSON value here is read as its text, since Gson's
     * string adapter accepts numbers.
     */
    @SerializedName("Info")
    private String Info;
    /**
     * Null when the key is missing or JSON null, so callers must check getData() before reading
     * any ad setting from it.
     */
    @SerializedName("Data")
    private DataDTO Data;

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

    /**
     * Returns the held object itself, so setters called on the result change what every other
     * holder of this bean sees.
     */
    public DataDTO getData() {
        return Data;
    }

    public void setData(DataDTO Data) {
        this.Data = Data;
    }

    /**
     * Payload of one ad. Most String fields come back null and most int fields 0 when the server
     * leaves a key out, so a missing value looks like an empty or zero one. Fields are grouped per
     * provider prefix as a switch (Is...), an app id and an ads type id, followed by creative,
     * timing and download details.
     */
    public static class DataDTO {

        /**
         * Kept as text even though the values read as sizes. A JSON number such as 1080 becomes
         * the string "1080", and callers must parse it before doing any arithmetic.
         */
        @SerializedName("WidthPixels")
        private String WidthPixels;
        @SerializedName("HeightPixels")
        private String HeightPixels;
        /**
         * The Java name drops the underscores of the JSON key "Ad_Show_Array". Renaming this field
         * is harmless as long as the annotation keeps the key. The value stays a single string;
         * nothing here splits it into an array.
         */
        @SerializedName("Ad_Show_Array")
        private String AdShowArray;
        /**
         * Switches are ints, while IsadShow, IsopenWeb, IsAppInfo and IsOwnApk further down are
         * Strings. A check against the number 1 works here, but those others have to be compared
         * with the string "1".
         */
        @SerializedName("IsCSJ")
        private int IsCSJ;
        /**
         * Gson's int reader also takes a quoted number, so "12" becomes 12. A non-numeric or
         * fractional value such as "abc" or 1.5 makes the whole parse fail rather than just this
         * field.
         */
        @SerializedName("CSJAPPID")
        private int CSJAPPID;
        /**
         * Ads type ids are Strings for most providers, so the value is taken as text whether the
         * server sends a number or a quoted string.
         */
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
        @SerializedName("MTGUnitID")
        private String MTGUnitID;
        @SerializedName("IsBQT")
        private int IsBQT;
        @SerializedName("BQTAPPID")
        private int BQTAPPID;
        /**
         * Unlike the other providers' ads type ids, this one is an int. A non-numeric value from
         * the server therefore fails the whole DataDTO parse, while the same value in CSJAdsTypeID
         * would be kept.
         */
        @SerializedName("BQTAdsTypeID")
        private int BQTAdsTypeID;
        @SerializedName("IsSMB")
        private int IsSMB;
        /**
         * Unlike the int app ids of the other providers, this one is a String, so leading zeros or
         * non-digit characters survive. It stays null, not 0, when absent.
         */
        @SerializedName("SMBAPPID")
        private String SMBAPPID;
        @SerializedName("SMBAdsTypeID")
        private String SMBAdsTypeID;
        @SerializedName("SMBAPPKEY")
        private String SMBAPPKEY;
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
        @SerializedName("BannerImgUrl")
        private String BannerImgUrl;
        @SerializedName("ImgUrl")
        private String ImgUrl;
        @SerializedName("IconImg")
        private String IconImg;
        @SerializedName("AdsVideoUrl")
        private String AdsVideoUrl;
        @SerializedName("Parameter")
        private String Parameter;
        @SerializedName("StatisticsUrl")
        private String StatisticsUrl;
        /**
         * CountDown and TimeInterval are Strings. Code that drives a timer must parse them and
         * decide what a null or empty value means.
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
         * SizeType and VideoTime are ints, so an absent key reads as 0, and 0 here is
         * indistinguishable from a missing value.
         */
        @SerializedName("SizeType")
        private int SizeType;
        @SerializedName("VideoTime")
        private int VideoTime;
        @SerializedName("IsOverdue")
        private int IsOverdue;
        /**
         * Declared as Object, so Gson picks the Java type from the JSON shape. A number such as 2
         * arrives as Double 2.0, text as String, an object as a map and an array as a list.
         * Callers therefore cannot cast straight to Integer.
         */
        @SerializedName("ShowType")
        private Object ShowType;
        @SerializedName("JumpType")
        private int JumpType;
        /**
         * Flag kept as a String, so "1", "0" and null are three distinct states, and the int
         * flags' compare-with-1 logic does not apply.
         */
        @SerializedName("IsadShow")
        private String IsadShow;
        @SerializedName("IsopenWeb")
        private String IsopenWeb;
        /**
         * IsKouLing and KouLingType are ints and default to 0 when absent. DeepURL, between them,
         * is a String and stays null instead.
         */
        @SerializedName("IsKouLing")
        private int IsKouLing;
        @SerializedName("DeepURL")
        private String DeepURL;
        @SerializedName("KouLingType")
        private int KouLingType;
        @SerializedName("VideoClickDesc")
        private String VideoClickDesc;
        /**
         * Int switch whose companion FeedbackUrl is a String, so a set switch with a null URL can
         * still arrive.
         */
        @SerializedName("FeedbackBut")
        private int FeedbackBut;
        @SerializedName("FeedbackUrl")
        private String FeedbackUrl;
        /**
         * A String flag like IsadShow. The app details that follow (name, developer, release date,
         * version and the permission, privacy and detail links) are all plain Strings and undergo
         * no format checks.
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
         * AdvertTypeID and GameTypeID are ints with the same quoted-number and failure rules as
         * the provider app ids.
         */
        @SerializedName("AdvertTypeID")
        private int AdvertTypeID;
        @SerializedName("GameTypeID")
        private int GameTypeID;
        @SerializedName("MID")
        private String MID;
        @SerializedName("IsOwnApk")
        private String IsOwnApk;
        @SerializedName("PackageName")
        private String PackageName;
        /**
         * Not annotated but not transient either, so Gson still serializes it and reads it back
         * under the Java name "isClickDialogCancel". The false initializer runs because Gson
         * creates the object through the no-argument constructor. A payload without that key
         * leaves the value false.
         */
        private boolean isClickDialogCancel = false;
        /**
         * Same rules as isClickDialogCancel. The two flags are separate, so both can be true if
         * code sets them both.
         */
        private boolean isClickDialogDownload = false;

        /**
         * Returns the raw string, which may be null. Callers have to parse the number and handle a
         * failure themselves.
         */
        public String getWidthPixels() {
            return WidthPixels;
        }

        public void setWidthPixels(String WidthPixels) {
            this.WidthPixels = WidthPixels;
        }

        public String getHeightPixels() {
            return HeightPixels;
        }

        public void setHeightPixels(String HeightPixels) {
            this.HeightPixels = HeightPixels;
        }

        public String getAdShowArray() {
            return AdShowArray;
        }

        public void setAdShowArray(String AdShowArray) {
            this.AdShowArray = AdShowArray;
        }

        public int getIsCSJ() {
            return IsCSJ;
        }

        public void setIsCSJ(int IsCSJ) {
            this.IsCSJ = IsCSJ;
        }

        /**
         * Returns 0 both when the key was absent and when the server sent 0.
         */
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

        public void setIsGDT(int IsGDT) {
            this.IsGDT = IsGDT;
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

        public void setIsMTG(int IsMTG) {
            this.IsMTG = IsMTG;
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

        public void setIsBQT(int IsBQT) {
            this.IsBQT = IsBQT;
        }

        public int getBQTAPPID() {
            return BQTAPPID;
        }

        public void setBQTAPPID(int BQTAPPID) {
            this.BQTAPPID = BQTAPPID;
        }

        /**
         * Returns an int, unlike the String ads type id getters of the other providers, so
         * comparisons must use the matching type.
         */
        public int getBQTAdsTypeID() {
            return BQTAdsTypeID;
        }

        public void setBQTAdsTypeID(int BQTAdsTypeID) {
            this.BQTAdsTypeID = BQTAdsTypeID;
        }

        public int getIsSMB() {
            return IsSMB;
        }

        public void setIsSMB(int IsSMB) {
            this.IsSMB = IsSMB;
        }

        public String getSMBAPPID() {
            return SMBAPPID;
        }

        public void setSMBAPPID(String SMBAPPID) {
            this.SMBAPPID = SMBAPPID;
        }

        public String getSMBAdsTypeID() {
            return SMBAdsTypeID;
        }

        public void setSMBAdsTypeID(String SMBAdsTypeID) {
            this.SMBAdsTypeID = SMBAdsTypeID;
        }

        public String getSMBAPPKEY() {
            return SMBAPPKEY;
        }

        public void setSMBAPPKEY(String SMBAPPKEY) {
            this.SMBAPPKEY = SMBAPPKEY;
        }

        public String getAdsId() {
            return AdsId;
        }

        public void setAdsId(String AdsId) {
            this.AdsId = AdsId;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getAdsName() {
            return AdsName;
        }

        public void setAdsName(String AdsName) {
            this.AdsName = AdsName;
        }

        public String getAdsUrl() {
            return AdsUrl;
        }

        public void setAdsUrl(String AdsUrl) {
            this.AdsUrl = AdsUrl;
        }

        public String getAppUrl() {
            return AppUrl;
        }

        public void setAppUrl(String AppUrl) {
            this.AppUrl = AppUrl;
        }

        public String getBannerImgUrl() {
            return BannerImgUrl;
        }

        public void setBannerImgUrl(String BannerImgUrl) {
            this.BannerImgUrl = BannerImgUrl;
        }

        public String getImgUrl() {
            return ImgUrl;
        }

        public void setImgUrl(String ImgUrl) {
            this.ImgUrl = ImgUrl;
        }

        public String getIconImg() {
            return IconImg;
        }

        public void setIconImg(String IconImg) {
            this.IconImg = IconImg;
        }

        public String getAdsVideoUrl() {
            return AdsVideoUrl;
        }

        public void setAdsVideoUrl(String AdsVideoUrl) {
            this.AdsVideoUrl = AdsVideoUrl;
        }

        public String getParameter() {
            return Parameter;
        }

        public void setParameter(String Parameter) {
            this.Parameter = Parameter;
        }

        public String getStatisticsUrl() {
            return StatisticsUrl;
        }

        public void setStatisticsUrl(String StatisticsUrl) {
            this.StatisticsUrl = StatisticsUrl;
        }

        public String getCountDown() {
            return CountDown;
        }

        public void setCountDown(String CountDown) {
            this.CountDown = CountDown;
        }

        public String getTimeInterval() {
            return TimeInterval;
        }

        public void setTimeInterval(String TimeInterval) {
            this.TimeInterval = TimeInterval;
        }

        public String getCloseType() {
            return CloseType;
        }

        public void setCloseType(String CloseType) {
            this.CloseType = CloseType;
        }

        public String getIsoPercent() {
            return IsoPercent;
        }

        public void setIsoPercent(String IsoPercent) {
            this.IsoPercent = IsoPercent;
        }

        public String getIsoUrl() {
            return IsoUrl;
        }

        public void setIsoUrl(String IsoUrl) {
            this.IsoUrl = IsoUrl;
        }

        public int getSizeType() {
            return SizeType;
        }

        public void setSizeType(int SizeType) {
            this.SizeType = SizeType;
        }

        public int getVideoTime() {
            return VideoTime;
        }

        public void setVideoTime(int VideoTime) {
            this.VideoTime = VideoTime;
        }

        public int getIsOverdue() {
            return IsOverdue;
        }

        public void setIsOverdue(int IsOverdue) {
            this.IsOverdue = IsOverdue;
        }

        /**
         * Returns whatever type Gson chose, so callers should check with instanceof or use
         * Number.intValue(). For example, a payload value of 1 comes back as Double 1.0, and
         * ((Number) getShowType()).intValue() yields 1.
         */
        public Object getShowType() {
            return ShowType;
        }

        /**
         * Accepts any object, so a value set here may have a different type than what Gson would
         * produce from JSON, and readers must handle both.
         */
        public void setShowType(Object ShowType) {
            this.ShowType = ShowType;
        }

        public int getJumpType() {
            return JumpType;
        }

        public void setJumpType(int JumpType) {
            this.JumpType = JumpType;
        }

        public String getIsadShow() {
            return IsadShow;
        }

        public void setIsadShow(String IsadShow) {
            this.IsadShow = IsadShow;
        }

        public String getIsopenWeb() {
            return IsopenWeb;
        }

        public void setIsopenWeb(String IsopenWeb) {
            this.IsopenWeb = IsopenWeb;
        }

        public int getIsKouLing() {
            return IsKouLing;
        }

        public void setIsKouLing(int IsKouLing) {
            this.IsKouLing = IsKouLing;
        }

        public String getDeepURL() {
            return DeepURL;
        }

        public void setDeepURL(String DeepURL) {
            this.DeepURL = DeepURL;
        }

        public int getKouLingType() {
            return KouLingType;
        }

        public void setKouLingType(int KouLingType) {
            this.KouLingType = KouLingType;
        }

        public String getVideoClickDesc() {
            return VideoClickDesc;
        }

        public void setVideoClickDesc(String VideoClickDesc) {
            this.VideoClickDesc = VideoClickDesc;
        }

        public int getFeedbackBut() {
            return FeedbackBut;
        }

        public void setFeedbackBut(int FeedbackBut) {
            this.FeedbackBut = FeedbackBut;
        }

        public String getFeedbackUrl() {
            return FeedbackUrl;
        }

        public void setFeedbackUrl(String FeedbackUrl) {
            this.FeedbackUrl = FeedbackUrl;
        }

        public String getIsAppInfo() {
            return IsAppInfo;
        }

        public void setIsAppInfo(String IsAppInfo) {
            this.IsAppInfo = IsAppInfo;
        }

        public String getAppApkName() {
            return AppApkName;
        }

        public void setAppApkName(String AppApkName) {
            this.AppApkName = AppApkName;
        }

        public String getDeveloper() {
            return Developer;
        }

        public void setDeveloper(String Developer) {
            this.Developer = Developer;
        }

        public String getReleaseDate() {
            return ReleaseDate;
        }

        public void setReleaseDate(String ReleaseDate) {
            this.ReleaseDate = ReleaseDate;
        }

        public String getApkVersion() {
            return ApkVersion;
        }

        public void setApkVersion(String ApkVersion) {
            this.ApkVersion = ApkVersion;
        }

        public String getPermissionUrl() {
            return PermissionUrl;
        }

        public void setPermissionUrl(String PermissionUrl) {
            this.PermissionUrl = PermissionUrl;
        }

        public String getPrivacyUrl() {
            return PrivacyUrl;
        }

        public void setPrivacyUrl(String PrivacyUrl) {
            this.PrivacyUrl = PrivacyUrl;
        }

        public String getDetailUrl() {
            return DetailUrl;
        }

        public void setDetailUrl(String DetailUrl) {
            this.DetailUrl = DetailUrl;
        }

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

        public String getMID() {
            return MID;
        }

        public void setMID(String MID) {
            this.MID = MID;
        }

        public String getIsOwnApk() {
            return IsOwnApk;
        }

        public void setIsOwnApk(String IsOwnApk) {
            this.IsOwnApk = IsOwnApk;
        }

        public String getPackageName() {
            return PackageName;
        }

        public void setPackageName(String PackageName) {
            this.PackageName = PackageName;
        }

        /**
         * Named in the JavaBean style for booleans, so the getter drops the field's "is" prefix
         * from neither end and the setter is setClickDialogCancel.
         */
        public boolean isClickDialogCancel() {
            return isClickDialogCancel;
        }

        /**
         * Changes only this in-memory instance. The flag is sent to the server only if code
         * serializes the bean again.
         */
        public void setClickDialogCancel(boolean clickDialogCancel) {
            isClickDialogCancel = clickDialogCancel;
        }

        public boolean isClickDialogDownload() {
            return isClickDialogDownload;
        }

        /**
         * Works like setClickDialogCancel. Nothing here resets either flag, so a reused DataDTO
         * keeps the last value that was set.
         */
        public void setClickDialogDownload(boolean clickDialogDownload) {
            isClickDialogDownload = clickDialogDownload;
        }
    }
}

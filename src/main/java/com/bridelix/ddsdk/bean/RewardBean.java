/*
 * Maps a JSON object with a numeric status, an info string and a nested data object onto Java
 * fields that Gson fills by reflection, using the key given in each @SerializedName rather than
 * the field name. The nested DataDTO holds a flat set of per-group switches, app IDs and type IDs,
 * display settings, links and app details, plus three boolean flags that carry no @SerializedName
 * and start false. No method parses, checks or converts anything: every getter returns its stored
 * field and every setter overwrites it, so each value is exactly what the JSON held or what a
 * caller last set. Keys absent from the JSON leave int fields at 0, boolean flags at false and
 * reference fields at null.
 */
package com.bridelix.ddsdk.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Gson builds this with its no-argument constructor and then writes the fields directly, so the
 * setters are not called during parsing and any logic added to them will not run on parsed
 * objects.
 */
public class RewardBean {

    /**
     * A JSON null or a missing "Status" leaves this at 0, so a 0 cannot be told apart from an
     * absent key; a quoted number such as "1" is still read as 1 by Gson's int adapter, while
     * non-numeric text makes the whole parse fail.
     */
    @SerializedName("Status")
    private int Status;
    /**
     * Kept as the raw text from the JSON; null when the key is absent.
     */
    @SerializedName("Info")
    private String Info;
    /**
     * Null when the JSON has no "Data" key or sets it to null, so callers must check it before
     * reading any nested value.
     */
    @SerializedName("Data")
    private DataDTO Data;

    /**
     * Returns the raw code as parsed; no value is given a meaning here, so any success test
     * belongs to the caller.
     */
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

    public DataDTO getData() {
        return Data;
    }

    public void setData(DataDTO Data) {
        this.Data = Data;
    }

    /**
     * Static, so Gson can create it without an enclosing RewardBean instance.
     */
    public static class DataDTO {

        /**
         * Pixel sizes are held as strings; Gson's string adapter also accepts a bare JSON number,
         * so "WidthPixels": 1080 is stored as "1080", and callers must parse it before doing
         * arithmetic.
         */
        @SerializedName("WidthPixels")
        private String WidthPixels;
        @SerializedName("HeightPixels")
        private String HeightPixels;
        /**
         * The JSON key Ad_Show_Array differs from the field name, so changing the annotation value
         * changes which key is read; the value is held as one string, so a JSON array under this
         * key fails to parse as a String.
         */
        @SerializedName("Ad_Show_Array")
        private String AdShowArray;
        /**
         * Each group below has the same shape, an int switch, an int app ID and a type ID, but the
         * type ID is a String for CSJ, GDT and MTG and an int for BQT and SMB, so code handling
         * them together must convert.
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
        @SerializedName("MTGUnitID")
        private String MTGUnitID;
        @SerializedName("IsBQT")
        private int IsBQT;
        @SerializedName("BQTAPPID")
        private int BQTAPPID;
        @SerializedName("BQTAdsTypeID")
        private int BQTAdsTypeID;
        @SerializedName("IsSMB")
        private int IsSMB;
        @SerializedName("SMBAPPID")
        private int SMBAPPID;
        @SerializedName("SMBAdsTypeID")
        private int SMBAdsTypeID;
        /**
         * Held as an int, so a value that is not a whole number within int range fails parsing
         * instead of being stored as text.
         */
        @SerializedName("SMBAPPKEY")
        private int SMBAPPKEY;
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
        /**
         * Kept as one piece of text; nothing here splits or decodes it.
         */
        @SerializedName("Parameter")
        private String Parameter;
        @SerializedName("StatisticsUrl") //曝光统计请求地址
        private String StatisticsUrl;
        /**
         * CountDown and TimeInterval are strings, so a caller needing a number must parse them and
         * handle null or non-numeric text itself.
         */
        @SerializedName("CountDown")
        private String CountDown;
        @SerializedName("TimeInterval")
        private String TimeInterval;
        @SerializedName("CloseType") //关闭方式
        private String CloseType;
        @SerializedName("IsoPercent")
        private String IsoPercent;
        @SerializedName("IsoUrl")
        private String IsoUrl;
        /**
         * SizeType, VideoTime and IsOverdue are ints, unlike the string-valued settings above, so
         * a fractional JSON value such as 15.5 makes parsing fail instead of being truncated to
         * 15.
         */
        @SerializedName("SizeType")
        private int SizeType;
        @SerializedName("VideoTime")
        private int VideoTime;
        @SerializedName("IsOverdue")
        private int IsOverdue;
        /**
         * Declared as Object, so Gson picks the Java type from the JSON value: a number such as 2
         * becomes the Double 2.0, text a String, an object a map and an array a list, and callers
         * must check the type before casting.
         */
        @SerializedName("ShowType")
        private Object ShowType;
        @SerializedName("JumpType")
        private int JumpType;
        /**
         * IsadShow and IsopenWeb are strings while JumpType beside them is an int, so any check on
         * these two compares text, not numbers.
         */
        @SerializedName("IsadShow")
        private String IsadShow;
        @SerializedName("IsopenWeb")
        private String IsopenWeb;
        @SerializedName("IsKouLing")
        private int IsKouLing;
        @SerializedName("DeepURL")
        private String DeepURL;
        @SerializedName("KouLingType")
        private int KouLingType;
        @SerializedName("VideoClickDesc")
        private String VideoClickDesc;
        @SerializedName("FeedbackBut")
        private int FeedbackBut;
        @SerializedName("FeedbackUrl")
        private String FeedbackUrl;
        @SerializedName("IsAppInfo") //应用信息
        private String IsAppInfo;
        @SerializedName("AppApkName")
        private String AppApkName;
        @SerializedName("Developer") //应用开发者
        private String Developer;
        @SerializedName("ReleaseDate")
        private String ReleaseDate;
        @SerializedName("ApkVersion")
        private String ApkVersion;
        @SerializedName("PermissionUrl") //权限介绍H5
        private String PermissionUrl;
        @SerializedName("PrivacyUrl")    //隐私协议H5
        private String PrivacyUrl;
        @SerializedName("DetailUrl") //应用信息详情H5
        private String DetailUrl;
        /**
         * AdvertTypeID and GameTypeID are ints while MID and IsOwnApk after them are strings; a
         * quoted number still parses into the ints, but text such as "abc" makes the whole parse
         * fail.
         */
        @SerializedName("AdvertTypeID")
        private int AdvertTypeID;
        @SerializedName("GameTypeID")
        private int GameTypeID;
        @SerializedName("MID")
        private String MID;
        @SerializedName("IsOwnApk")
        private String IsOwnApk;

        public boolean isClicked() {
            return isClicked;
        }

        public void setClicked(boolean clicked) {
            isClicked = clicked;
        }

        /**
         * The initializer runs because Gson uses the implicit no-argument constructor, so a parsed
         * object starts with this flag false unless the JSON holds an isClickDialogCancel key.
         */
        private boolean isClickDialogCancel=false;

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

        /**
         * Declared after the accessors that use them, which Java allows because a field is in
         * scope across the whole class body; both start false.
         */
        private boolean isClickDialogDownload=false;
        private boolean isClicked=false;

        /**
         * Placed after the client flags but mapped like the other keys; it is separate from
         * AppApkName, and neither is checked against the other here.
         */
        @SerializedName("PackageName")
        private String PackageName;

        /**
         * Every accessor from here on is a plain get or set of one field, with no conversion, copy
         * or null check.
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

        /**
         * The parameter name differs from the field only in case, so the bare assignment writes
         * the field without this; the other setters written this way work the same.
         */
        public void setIsMTG(int isMTG) {
            IsMTG = isMTG;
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
         * Returns an int, unlike getCSJAdsTypeID, getGDTAdsTypeID and getMTGAdsTypeID, which
         * return String.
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

        public void setIsSMB(int isSMB) {
            IsSMB = isSMB;
        }

        public int getSMBAPPID() {
            return SMBAPPID;
        }

        public void setSMBAPPID(int SMBAPPID) {
            this.SMBAPPID = SMBAPPID;
        }

        public int getSMBAdsTypeID() {
            return SMBAdsTypeID;
        }

        public void setSMBAdsTypeID(int SMBAdsTypeID) {
            this.SMBAdsTypeID = SMBAdsTypeID;
        }

        public int getSMBAPPKEY() {
            return SMBAPPKEY;
        }

        public void setSMBAPPKEY(int SMBAPPKEY) {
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

        public void setStatisticsUrl(String statisticsUrl) {
            StatisticsUrl = statisticsUrl;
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

        public void setTimeInterval(String timeInterval) {
            TimeInterval = timeInterval;
        }

        public String getCloseType() {
            return CloseType;
        }

        public void setCloseType(String closeType) {
            CloseType = closeType;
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

        public void setSizeType(int sizeType) {
            SizeType = sizeType;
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

        public void setIsOverdue(int isOverdue) {
            IsOverdue = isOverdue;
        }

        /**
         * Returns whatever Gson built, so casting a parsed number to Integer throws a
         * ClassCastException because it is a Double.
         */
        public Object getShowType() {
            return ShowType;
        }

        /**
         * Accepts any object, and when Gson serializes this bean the value is written in whatever
         * JSON form its runtime type produces.
         */
        public void setShowType(Object showType) {
            ShowType = showType;
        }

        public int getJumpType() {
            return JumpType;
        }

        public void setJumpType(int jumpType) {
            JumpType = jumpType;
        }

        public String getIsadShow() {
            return IsadShow;
        }

        public void setIsadShow(String isadShow) {
            IsadShow = isadShow;
        }

        public String getIsopenWeb() {
            return IsopenWeb;
        }

        public void setIsopenWeb(String isopenWeb) {
            IsopenWeb = isopenWeb;
        }

        public int getIsKouLing() {
            return IsKouLing;
        }

        public void setIsKouLing(int isKouLing) {
            IsKouLing = isKouLing;
        }

        public String getDeepURL() {
            return DeepURL;
        }

        public void setDeepURL(String deepURL) {
            DeepURL = deepURL;
        }

        public int getKouLingType() {
            return KouLingType;
        }

        public void setKouLingType(int kouLingType) {
            KouLingType = kouLingType;
        }

        public String getVideoClickDesc() {
            return VideoClickDesc;
        }

        public void setVideoClickDesc(String videoClickDesc) {
            VideoClickDesc = videoClickDesc;
        }

        public int getFeedbackBut() {
            return FeedbackBut;
        }

        public void setFeedbackBut(int feedbackBut) {
            FeedbackBut = feedbackBut;
        }

        public String getFeedbackUrl() {
            return FeedbackUrl;
        }

        public void setFeedbackUrl(String feedbackUrl) {
            FeedbackUrl = feedbackUrl;
        }

        public String getIsAppInfo() {
            return IsAppInfo;
        }

        public void setIsAppInfo(String isAppInfo) {
            IsAppInfo = isAppInfo;
        }

        public String getAppApkName() {
            return AppApkName;
        }

        public void setAppApkName(String appApkName) {
            AppApkName = appApkName;
        }

        public String getDeveloper() {
            return Developer;
        }

        public void setDeveloper(String developer) {
            Developer = developer;
        }

        public String getReleaseDate() {
            return ReleaseDate;
        }

        public void setReleaseDate(String releaseDate) {
            ReleaseDate = releaseDate;
        }

        public String getApkVersion() {
            return ApkVersion;
        }

        public void setApkVersion(String apkVersion) {
            ApkVersion = apkVersion;
        }

        public String getPermissionUrl() {
            return PermissionUrl;
        }

        public void setPermissionUrl(String permissionUrl) {
            PermissionUrl = permissionUrl;
        }

        public String getPrivacyUrl() {
            return PrivacyUrl;
        }

        public void setPrivacyUrl(String privacyUrl) {
            PrivacyUrl = privacyUrl;
        }

        public String getDetailUrl() {
            return DetailUrl;
        }

        public void setDetailUrl(String detailUrl) {
            DetailUrl = detailUrl;
        }

        public int getAdvertTypeID() {
            return AdvertTypeID;
        }

        public void setAdvertTypeID(int advertTypeID) {
            AdvertTypeID = advertTypeID;
        }

        public int getGameTypeID() {
            return GameTypeID;
        }

        public void setGameTypeID(int gameTypeID) {
            GameTypeID = gameTypeID;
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

        public void setIsOwnApk(String isOwnApk) {
            IsOwnApk = isOwnApk;
        }

        public String getPackageName() {
            return PackageName;
        }

        /**
         * Stores the reference passed in as is, null included, like every setter in this class.
         */
        public void setPackageName(String PackageName) {
            this.PackageName = PackageName;
        }
    }
}

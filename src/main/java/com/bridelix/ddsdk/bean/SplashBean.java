/*
 * Holds one parsed JSON reply: an envelope with Status, Info and Data, where Data carries display
 * sizes, link targets, app details and per-provider settings for one splash item. Gson's
 * SerializedName annotations bind each JSON key to a field, so the annotation strings must match
 * the reply exactly, while the Java field names can change freely. Besides the parsed values,
 * DataDTO keeps four boolean flags with setters, so one instance holds both server data and click
 * state that callers record later. There is no logic beyond getters and setters.
 */
package com.bridelix.ddsdk.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Gson fills these fields by reflection. Keys absent from the JSON leave Status at 0 and Info and
 * Data at null, so callers must check getData() for null before reading any nested setting.
 */
public class SplashBean {
    /**
     * Declared int, so Gson's int adapter also accepts a quoted number such as "1". Non-numeric
     * text or a value above 2147483647 makes the whole parse fail with a JsonSyntaxException.
     */
    @SerializedName("Status")
    private int Status;
    @SerializedName("Info")
    private String Info;
    @SerializedName("Data")
    private DataDTO Data;

    /**
     * Returns 0 both when the reply sends 0 and when the key is absent, so the two cases cannot be
     * told apart here.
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

    /**
     * Null when the reply has no Data key or sends null for it; every nested getter below needs a
     * non-null result first.
     */
    public DataDTO getData() {
        return Data;
    }

    public void setData(DataDTO Data) {
        this.Data = Data;
    }

    /**
     * Static nested, so Gson can construct it through its implicit no-arg constructor without an
     * enclosing SplashBean; a non-static inner class would need an outer instance that Gson does
     * not supply.
     */
    public static class DataDTO {
        /**
         * Kept as String even though the value is a size, so callers must convert it themselves.
         * Gson stores a JSON number here as its text: 1080 becomes "1080", and 1080.0 becomes
         * "1080.0", which Integer.parseInt would reject.
         */
        @SerializedName("WidthPixels")
        private String WidthPixels;
        @SerializedName("HeightPixels")
        private String HeightPixels;
        /**
         * The Java name differs from the JSON key Ad_Show_Array, and only the annotation links
         * them. The field is a String, so the reply must send text here; a JSON array at this key
         * fails the parse, because Gson's String adapter does not read arrays.
         */
        @SerializedName("Ad_Show_Array")
        private String AdShowArray;
        /**
         * The five provider flags IsCSJ, IsGDT, IsMTG, IsBQT and IsSMB are all ints, each reading
         * 0 when its key is absent.
         */
        @SerializedName("IsCSJ")
        private int IsCSJ;
        /**
         * App IDs are ints, so an ID containing letters or exceeding the int range aborts parsing
         * of the whole reply, not just this field.
         */
        @SerializedName("CSJAPPID")
        private int CSJAPPID;
        /**
         * CSJ, GDT and MTG keep their ads-type ID as a String, while BQTAdsTypeID and SMBAdsTypeID
         * are ints. Code that handles providers uniformly has to convert per field.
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
        /**
         * Among the five provider groups, only MTG has a unit ID field and only SMB has an APPKEY
         * field.
         */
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
         * An int like the other numeric IDs, so a key sent as text with non-digits fails the
         * parse.
         */
        @SerializedName("SMBAPPKEY")
        private int SMBAPPKEY;
        @SerializedName("AdsId")
        private String AdsId;
        @SerializedName("Title")
        private String Title;
        @SerializedName("AdsName")
        private boolean AdsName;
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
         * CountDown and TimeInterval arrive as Strings; any arithmetic needs an explicit parse
         * with its own handling of null or non-numeric text.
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
         * SizeType and the other int fields read 0 when their key is absent, so 0 should not be
         * treated as a value chosen by the server.
         */
        @SerializedName("SizeType")
        private int SizeType;
        @SerializedName("IsOverdue")
        private int IsOverdue;
        /**
         * The Is-prefixed flags are mixed types. IsadShow, IsopenWeb, IsAppInfo and IsOwnApk are
         * Strings, while IsOverdue and IsKouLing are ints, so each needs its own comparison style.
         */
        @SerializedName("IsadShow")
        private String IsadShow;
        @SerializedName("IsopenWeb")
        private String IsopenWeb;
        @SerializedName("IsKouLing")
        private int IsKouLing;
        /**
         * DeepURL and the other URL fields are kept as raw strings; nothing here checks their
         * format, and each is null when its key is absent.
         */
        @SerializedName("DeepURL")
        private String DeepURL;
        @SerializedName("KouLingType")
        private int KouLingType;
        @SerializedName("JumpType")
        private int JumpType;
        @SerializedName("FeedbackBut")
        private int FeedbackBut;
        @SerializedName("FeedbackUrl")
        private String FeedbackUrl;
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
        @SerializedName("AdvertTypeID")
        private int AdvertTypeID;
        @SerializedName("GameTypeID")
        private int GameTypeID;
        @SerializedName("MID")
        private String MID;
        @SerializedName("IsOwnApk")
        private String IsOwnApk;
        /**
         * Declared last among the parsed fields. Its setter parameter differs only in case, so the
         * plain assignment writes the field without needing this.
         */
        @SerializedName("PackageName")
        private String PackageName;
        public String getPackageName() {
            return PackageName;
        }

        public void setPackageName(String packageName) {
            PackageName = packageName;
        }
        /**
         * Reads a field declared further down. Java allows this because instance methods may use
         * any field of the class, whatever its textual position.
         */
        public boolean isClicked() {
            return isClicked;
        }

        public void setClicked(boolean clicked) {
            isClicked = clicked;
        }
        /**
         * Paired with isClickDialogDownload. Each flag is stored separately, so setting one does
         * not clear the other.
         */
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
         * The four click flags carry no SerializedName. Their false initialisers run inside the
         * no-arg constructor Gson calls, so a reply lacking these keys leaves them false. Under
         * Gson's default field naming, a key spelled exactly like one of these field names would
         * still overwrite it during parsing.
         */
        private boolean isClickDialogCancel = false;
        private boolean isClickDialogDownload = false;
        private boolean isClicked = false;
        /**
         * Kept separate from isClicked, so each flag is read and written on its own; changing one
         * leaves the other as it was.
         */
        public boolean isClickAg() {
            return isClickAg;
        }

        public void setClickAg(boolean clickAg) {
            isClickAg = clickAg;
        }
        private boolean isClickAg = false;
        /**
         * Returns the raw text, or null when the key was absent; convert before use as a number.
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
         * Returns an int, unlike getCSJAdsTypeID and getGDTAdsTypeID, which return Strings.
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

        /**
         * The boolean field gets an is-prefixed getter while its setter keeps the set prefix.
         * Gson's boolean adapter also reads a quoted "true" or "false" here.
         */
        public boolean isAdsName() {
            return AdsName;
        }

        public void setAdsName(boolean AdsName) {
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

        /**
         * The value is returned exactly as received; any percent value inside it must be parsed by
         * the caller.
         */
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

        /**
         * An int flag, so compare it numerically; absence of the key reads as 0.
         */
        public int getIsOverdue() {
            return IsOverdue;
        }

        public void setIsOverdue(int IsOverdue) {
            this.IsOverdue = IsOverdue;
        }

        /**
         * A String flag, so compare with equals rather than ==, since == on Strings tests
         * identity, not content.
         */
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

        /**
         * An int flag read alongside getKouLingType; both default to 0 when the reply omits them.
         */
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

        /**
         * An int selector; a reply without JumpType yields 0 here.
         */
        public int getJumpType() {
            return JumpType;
        }

        public void setJumpType(int JumpType) {
            this.JumpType = JumpType;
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

        /**
         * Like getIsadShow, returns text, so a null check must come before any equals call on the
         * result.
         */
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

        /**
         * AdvertTypeID and GameTypeID are ints, so quoted digits parse but any other text aborts
         * the whole reply.
         */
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

        /**
         * Returns the string as received, or null when the reply omits MID.
         */
        public String getMID() {
            return MID;
        }

        public void setMID(String MID) {
            this.MID = MID;
        }

        /**
         * A String flag like IsAppInfo; a null result means the key was absent, so call equals on
         * a constant rather than on this value.
         */
        public String getIsOwnApk() {
            return IsOwnApk;
        }

        public void setIsOwnApk(String IsOwnApk) {
            this.IsOwnApk = IsOwnApk;
        }
    }
}

/*
 * Holds device and app details as one Gson-mapped object; every field has a getter and setter that
 * only return or assign it, and the @SerializedName strings fix the JSON keys that are written or
 * read. Most measurements are kept as Strings, so they appear as JSON strings, while BatteryLevel,
 * TotalDiskSpace and UsedDiskSpace are numbers. The class fills in no value itself except the
 * default of IsDDSDK.
 */
package com.bridelix.ddsdk.bean;

import com.google.gson.annotations.SerializedName;

public class ClientInfoBean {
    @SerializedName("IDFA")
    private String IDFA;//Android ID
    @SerializedName("DeviceName")
    private String DeviceName;//设备名称
    @SerializedName("SystemName")
    private String SystemName;//系统名称
    @SerializedName("SystemVersion")
    private String SystemVersion;//系统版本
    /**
     * The key is spelled "AppVerion" exactly as in the annotation. Gson writes and reads that
     * spelling, so correcting it would change the JSON key.
     */
    @SerializedName("AppVerion")
    private String AppVerion;//应用版本

    private @SerializedName("BatteryLevel")
    int BatteryLevel;//电量
    private @SerializedName("AppName")
    String AppName;

    private @SerializedName("DeviceModel")
    String DeviceModel;//设备型号

    private @SerializedName("CarrierName")
    String CarrierName;
    private @SerializedName("WifiName")
    String WifiName;
    private @SerializedName("GravityX")
    String GravityX;
    private @SerializedName("GravityY")
    String GravityY;
    private @SerializedName("GravityZ")
    String GravityZ;
    /**
     * A long holds values above 2147483647, which an int cannot. The unit is whatever the caller
     * stores.
     */
    private @SerializedName("TotalDiskSpace")
    long TotalDiskSpace;
    private @SerializedName("UsedDiskSpace")
    long UsedDiskSpace;
    /**
     * Screen size is stored as a String, so a width of 1080 is written as "1080" rather than as
     * the number 1080.
     */
    private @SerializedName("WidthPixels")
    String WidthPixels;//屏幕横向像素
    private @SerializedName("HeightPixels")
    String HeightPixels;//屏幕纵向像素
    private @SerializedName("NetState")
    String NetState;
    private @SerializedName("BundleIdentifier")
    String BundleIdentifier;//应用包名

    /**
     * With a default Gson instance, String fields left null here and elsewhere are omitted from
     * the output, whereas unset int and long fields are written as 0.
     */
    private @SerializedName("sdk")
    String sdk;//系统api sdk

    private @SerializedName("ramsize")
    String ramsize;//系统ram大小

    /**
     * The key is "deviceID" in lower camel case, separate from the "IDFA" key above, so both keys
     * appear side by side in the JSON.
     */
    private @SerializedName("deviceID")
    String deviceID;//androidID

    private @SerializedName("mt")
    String mt;//设备型号


    private @SerializedName("CarrierNo")
    String CarrierNo;//运营商代号
    /**
     * The lowercase key "ag" differs from the capitalised keys around it, and Gson matches it
     * exactly as written.
     */
    private @SerializedName("ag")
    String ag;//方向
    /**
     * Defaults to the string "0", not a boolean. Gson builds this class through its no-argument
     * constructor, so this initializer runs and a parsed object keeps "0" when the key is absent.
     * setIsDDSDK replaces it with any string, including null.
     */
    private @SerializedName("IsDDSDK")
    String IsDDSDK="0";

    public String getIsDDSDK() {
        return IsDDSDK;
    }

    public void setIsDDSDK(String isDDSDK) {
        IsDDSDK = isDDSDK;
    }

    public String getAg() {
        return ag;
    }

    public void setAg(String ag) {
        this.ag = ag;
    }

    public String getCarrierNo() {
        return CarrierNo;
    }

    public void setCarrierNo(String carrierNo) {
        CarrierNo = carrierNo;
    }

    public String getSdk() {
        return sdk;
    }

    public void setSdk(String sdk) {
        this.sdk = sdk;
    }

    public String getRamsize() {
        return ramsize;
    }

    public void setRamsize(String ramsize) {
        this.ramsize = ramsize;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public String getMt() {
        return mt;
    }

    public void setMt(String mt) {
        this.mt = mt;
    }

    public String getWidthPixels() {
        return WidthPixels;
    }

    public void setWidthPixels(String widthPixels) {
        WidthPixels = widthPixels;
    }

    public String getHeightPixels() {
        return HeightPixels;
    }

    public void setHeightPixels(String heightPixels) {
        HeightPixels = heightPixels;
    }

    public String getNetState() {
        return NetState;
    }

    public void setNetState(String netState) {
        NetState = netState;
    }

    public String getBundleIdentifier() {
        return BundleIdentifier;
    }

    public void setBundleIdentifier(String bundleIdentifier) {
        BundleIdentifier = bundleIdentifier;
    }

    public String getIDFA() {
        return IDFA;
    }

    public void setIDFA(String IDFA) {
        this.IDFA = IDFA;
    }

    public String getDeviceName() {
        return DeviceName;
    }

    public void setDeviceName(String deviceName) {
        DeviceName = deviceName;
    }

    public String getSystemName() {
        return SystemName;
    }

    public void setSystemName(String systemName) {
        SystemName = systemName;
    }

    public String getSystemVersion() {
        return SystemVersion;
    }

    public void setSystemVersion(String systemVersion) {
        SystemVersion = systemVersion;
    }

    public String getAppVerion() {
        return AppVerion;
    }

    public void setAppVerion(String appVerion) {
        AppVerion = appVerion;
    }

    public int getBatteryLevel() {
        return BatteryLevel;
    }

    public void setBatteryLevel(int batteryLevel) {
        BatteryLevel = batteryLevel;
    }

    public String getAppName() {
        return AppName;
    }

    public void setAppName(String appName) {
        AppName = appName;
    }

    public String getDeviceModel() {
        return DeviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        DeviceModel = deviceModel;
    }

    public String getCarrierName() {
        return CarrierName;
    }

    public void setCarrierName(String carrierName) {
        CarrierName = carrierName;
    }

    public String getWifiName() {
        return WifiName;
    }

    public void setWifiName(String wifiName) {
        WifiName = wifiName;
    }

    public String getGravityX() {
        return GravityX;
    }

    public void setGravityX(String gravityX) {
        GravityX = gravityX;
    }

    public String getGravityY() {
        return GravityY;
    }

    public void setGravityY(String gravityY) {
        GravityY = gravityY;
    }

    public String getGravityZ() {
        return GravityZ;
    }

    public void setGravityZ(String gravityZ) {
        GravityZ = gravityZ;
    }

    public long getTotalDiskSpace() {
        return TotalDiskSpace;
    }

    public void setTotalDiskSpace(long totalDiskSpace) {
        TotalDiskSpace = totalDiskSpace;
    }

    public long getUsedDiskSpace() {
        return UsedDiskSpace;
    }

    public void setUsedDiskSpace(long usedDiskSpace) {
        UsedDiskSpace = usedDiskSpace;
    }
}

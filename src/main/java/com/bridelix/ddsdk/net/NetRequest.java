/*
 * Holds the endpoint URLs the SDK requests, each built by appending a script path to one of two
 * base hosts: one for count statistics and one for the ad API. Changing a host constant moves
 * every endpoint built from it.
 */
package com.bridelix.ddsdk.net;

public class NetRequest {

    private static final String zkkHost = "https://zkk.stats-host.example";

    public static final String zkkCountAlive = zkkHost + "/count_alive.php";
    public static final String zkkCountNew = zkkHost + "/count_new.php";
    public static final String zkkCountOpen = zkkHost + "/count_open.php";
    public static final String zkkCountStay = zkkHost + "/count_stay.php";

    /**
     * This base includes a version path segment, so all ad endpoints below share it.
     */
    private static final String host = "https://appsdk.ad-host.example/android/4.1";

    public static final String banner = host + "/InsertionScreenImg.php";
    public static final String splash = host + "/OpenScreenImg.php";
    public static final String flow = host + "/InformationStreamImg.php";
    public static final String flowVideo = host + "/InformationStreamVideo.php";
    public static final String interVideo = host + "/InsertionScreenVideo.php";
    public static final String rewardVideo = host + "/IncentiveVideo.php";
    public static final String splashVideo = host + "/OpenScreenVideo.php";

}

/*
 * Opens WebViewAc directly with a url extra and checks how the landing page behaves. It loads the
 * url, lets the user follow a link, open the current page in a browser, go back and close, and it
 * hands apk downloads to the app updater's DownloadService. Page history is simulated through
 * ShadowWebView, which has no real renderer.
 */
package com.bridelix.ddsdk;

import android.content.Intent;

import com.bridelix.ddsdk.activity.WebViewAc;
import com.king.app.updater.UpdateConfig;
import com.king.app.updater.service.DownloadService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 10: the landing page that an ad's click opens. */
public class WebViewAcTest extends AdTestBase {

    private static WebViewAc open(String url) {
        // The url extra names the page that WebViewAc loads once it is set up.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewAc.class).putExtra("url", url);
        return Robolectric.buildActivity(WebViewAc.class, intent).setup().get();
    }

    @Test
    public void loadsThePageAndItsButtonsAct() {
        init();
        String url = server.baseUrl() + "/landing.html";
        WebViewAc ac = open(url);
        ShadowWebView web = shadowOf(ac.webView);
        assertEquals(url, web.getLastLoadedUrl());

        // the user follows a link on the page, opens it in the browser, then goes back
        String link = url + "?page=2";
        // The client is handed the link as if the user followed it. The shadow keeps no history of
        // its own, so entries are pushed by hand to make getUrl and the back button act as after a
        // real navigation.
        web.getWebViewClient().shouldOverrideUrlLoading(ac.webView, link);
        web.pushEntryToHistory(url);   // the renderer's history
        web.pushEntryToHistory(link);
        assertEquals(link, ac.webView.getUrl());
        // ivOpen sends the page currently shown, not the first url, to an ACTION_VIEW intent.
        ac.ivOpen.performClick();
        Intent browser = shadowOf(ac).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(link, browser.getDataString());

        // ivBack steps back in the page history while there is history, and leaves the activity
        // open.
        ac.ivBack.performClick();
        assertEquals(url, ac.webView.getUrl());
        assertFalse(ac.isFinishing());

        ac.ivClose.performClick();
        assertTrue(ac.isFinishing());
    }

    @Test
    public void apkLinksStartTheDownload() {
        init();
        String apk = server.baseUrl() + "/game.apk";
        // a download from the page
        WebViewAc ac = open(server.baseUrl() + "/landing.html");
        // Calls the download listener that WebViewAc set on its view, with an apk mime type. This
        // starts the download service and shows a toast, and the page stays open.
        shadowOf(ac.webView).getDownloadListener().onDownloadStart(apk, "", "", "application/vnd.android.package-archive", 10);
        assertDownloadStarted(apk);
        assertEquals("开始下载…", ShadowToast.getTextOfLatestToast());
        assertFalse(ac.isFinishing());

        // an apk as the page's url: downloads and leaves
        ac = open(apk);
        assertDownloadStarted(apk);
        assertTrue(ac.isFinishing());
    }

    private static void assertDownloadStarted(String url) {
        // DownloadService gets the UpdateConfig as a parcelable extra under app_update_config, and
        // the test reads the url from that config.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
        assertEquals(url, ((UpdateConfig) service.getParcelableExtra("app_update_config")).getUrl());
    }
}

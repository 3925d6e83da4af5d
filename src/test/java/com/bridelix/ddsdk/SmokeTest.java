package com.bridelix.ddsdk;

import com.bridelix.ddsdk.ad.DdSdkSplashAd;
import com.bridelix.ddsdk.base.DdSdkHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import adserver.AdServer;
import example.FrescoOnJvm;
import example.Host;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FrescoOnJvm.class)
public class SmokeTest {
    @Test
    public void splash() throws Exception {
        AdServer server = new AdServer(new File("example/data"));
        Host.init(server, null, null, true);
        Host.HostActivity ac = Host.start(Host.HostActivity.class);
        List<String> calls = new ArrayList<>();
        new DdSdkSplashAd().show(ac.frame, ac, new DdSdkSplashAd.CountdownCallback() {
            public void show() { calls.add("show"); }
            public void click() { calls.add("click"); }
            public void finishCountdown() { calls.add("finish"); }
            public void error(String s) { calls.add("error " + s); }
        });
        boolean ok = Host.waitFor(() -> calls.contains("finish") || calls.stream().anyMatch(c -> c.startsWith("error")), 15000);
        System.out.println("CALLS " + calls + " " + server.requests());
        assertTrue(calls.toString(), calls.contains("show"));
    }
}

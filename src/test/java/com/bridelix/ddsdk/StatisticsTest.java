/*
 * Drives the statistics utilities through their files on disk: each test writes the JSON file
 * whose path ZkkUtil or AGUtil keeps in its static filePath, calls the utility's init, then reads
 * the file back or inspects what the test server received. Start and alive counts are checked
 * through the file's countOpen, isPostAlive and date fields, and through the decrypted "p" field
 * of the count_open.php and count_alive.php requests. The AG ledger is checked through getAgValue
 * and through the "ag" entry of a flow ad request's ClientInfo. server, init, decrypt, call and
 * waitFor are inherited from AdTestBase.
 */
package com.bridelix.ddsdk;

import android.view.View;

import com.bridelix.ddsdk.ad.DdSdkFlowAd;
import com.bridelix.ddsdk.util.AGUtil;
import com.bridelix.ddsdk.util.ZkkUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import example.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 13: ZkkUtil's start and alive counters across days, AGUtil's ledger sent as "ag". */
public class StatisticsTest extends AdTestBase {

    /**
     * Reads the private static filePath through Robolectric's reflection helper, so the test
     * writes to exactly the file the utility reads.
     */
    private static File stat(Class<?> util) {
        return new File((String) ReflectionHelpers.getStaticField(util, "filePath"));
    }

    /**
     * Formats a time as yyyyMMdd in the default time zone, the same shape as the date field the
     * tests compare against.
     */
    private static String day(long ms) {
        return new SimpleDateFormat("yyyyMMdd").format(new Date(ms));
    }

    private static void write(File f, String json) throws Exception {
        Files.write(f.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Writes a ZkkUtil state file with countStay fixed at 0. For example, zkk(f, today, true, 2)
     * means two starts today with alive already posted.
     */
    private static void zkk(File f, String date, boolean alivePosted, int opens) throws Exception {
        write(f, "{\"date\":\"" + date + "\",\"isPostAlive\":" + alivePosted + ",\"countOpen\":" + opens + ",\"countStay\":0}");
    }

    /**
     * Any read or parse failure yields an empty JsonObject, so a poll made while the utility
     * rewrites the file sees a missing field instead of an exception. String.valueOf on that
     * missing field gives "null", not "true".
     */
    private static JsonObject read(File f) {
        try {
            return new Gson().fromJson(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8), JsonObject.class);
        } catch (Exception e) {
            return new JsonObject();
        }
    }

    /** The CountOpen value of each count_open request, decrypted. */
    private List<String> opens() throws Exception {
        List<String> found = new ArrayList<>();
        for (adserver.AdServer.Request r : server.requests("count_open.php"))
            found.add(decrypt(r.fields.get("p")).get("CountOpen"));
        return found;
    }

    @Test
    public void zkkCountsStartsAndAliveAcrossDays() throws Exception {
        init();
        File f = stat(ZkkUtil.class);
        long now = System.currentTimeMillis();

        // the day's 3rd start, alive already posted: the count goes up, nothing is posted
        zkk(f, day(now), true, 2);
        ZkkUtil.init();
        // The count is already in the file right after init returns, so this is asserted without
        // waiting.
        assertEquals(3, read(f).get("countOpen").getAsInt());

        // the day's 5th start, alive not yet posted: both are posted, alive marked as done
        zkk(f, day(now), false, 4);
        ZkkUtil.init();
        // The alive post is not awaited by init, so the test polls the file for up to 5000 ms
        // until isPostAlive turns true.
        assertTrue(Host.waitFor(() -> "true".equals(String.valueOf(read(f).get("isPostAlive"))), 5000));
        assertEquals(Arrays.asList("CountOpen5"), opens());
        assertEquals(1, server.requests("count_alive.php").size());

        // a file from yesterday: alive is posted, the file starts over and this is today's 2nd start
        zkk(f, day(now - 86400000L), true, 7);
        ZkkUtil.init();
        assertTrue(Host.waitFor(() -> 2 == server.requests("count_alive.php").size() && 2 == server.requests("count_open.php").size(), 5000));
        assertEquals(Arrays.asList("CountOpen5", "CountOpen2"), opens());
        assertEquals(day(now), read(f).get("date").getAsString());
        assertEquals(2, read(f).get("countOpen").getAsInt());
        // The second alive report, the one made for the stale file, carries the app id in its
        // decrypted AppID field.
        assertEquals("10001", decrypt(server.requests("count_alive.php").get(1).fields.get("p")).get("AppID"));
    }

    @Test
    public void emptyOrBrokenStatisticsFilesStartOver() throws Exception {
        init();
        File zkk = stat(ZkkUtil.class), ag = stat(AGUtil.class);
        // Both an empty file and a truncated object must be treated as if no file existed.
        for (String broken : new String[]{"", "{"}) {
            write(zkk, broken);
            ZkkUtil.init();   // a first start's file again
            assertEquals(day(System.currentTimeMillis()), read(zkk).get("date").getAsString());
            assertEquals(1, read(zkk).get("countOpen").getAsInt());

            write(ag, broken);
            AGUtil.init();
            AGUtil.addPv(1, 2);
            // A single addPv(1, 2) gives the key "1-2-PV" with count 1, which shows that nothing
            // survived from the broken file.
            assertEquals("{\"1-2-PV\":1}", AGUtil.getAgValue());
        }
    }

    @Test
    public void agLedgerIsKeptAndSentWithTheNextAdRequest() throws Exception {
        init();
        // An empty data array is a readable ledger with no entries, so the counts below start from
        // zero.
        write(stat(AGUtil.class), "{\"data\": []}");
        AGUtil.init();
        AGUtil.addPv(1, 2);
        AGUtil.addPv(1, 2);
        // A click is counted under its own "1-2-Click" key, separate from the PV count for the
        // same pair.
        AGUtil.addClick(1, 2);
        AGUtil.addPv(3, 4);
        AGUtil.init(); // a restart reads the ledger back

        Host.HostActivity host = Host.start(Host.HostActivity.class);
        // The test waits only for show, because by then the InformationStreamImg.php request
        // carrying the ledger has been sent.
        new DdSdkFlowAd().getFlowViews(host, 1, new DdSdkFlowAd.FlowCallback() {
            public void error(String msg) { call("error"); }
            public void getFlowView(View view) { host.frame.addView(view); }
            public void show() { call("show"); }
        });
        assertTrue(waitFor("show", 5000));
        JsonObject info = new Gson().fromJson(server.requests("InformationStreamImg.php").get(0).fields.get("ClientInfo"), JsonObject.class);
        // Keys keep the order in which they were first added: two PVs and one click for 1-2, then
        // one PV for 3-4. ag is a JSON string nested inside ClientInfo, hence getAsString.
        assertEquals("{\"1-2-PV\":2,\"1-2-Click\":1,\"3-4-PV\":1}", info.get("ag").getAsString());
    }
}

package com.bridelix.ddsdk;

import com.bridelix.ddsdk.base.DdSdkHelper;
import com.bridelix.ddsdk.csj.TTAdManagerHolder;
import com.bridelix.ddsdk.util.ZkkUtil;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import adserver.AdServer;
import example.FrescoOnJvm;
import example.Host;

/**
 * Shared set-up: a stand-in ad server on a copy of example/data that each test may change, the
 * library's static state as a fresh process has it, and a log of the callbacks a test receives.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FrescoOnJvm.class)
public abstract class AdTestBase {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    protected AdServer server;
    protected File data;
    protected final List<String> calls = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // Each test edits its own copy, so reply() and file() changes never reach example/data or
        // a later test.
        data = tmp.newFolder("data");
        // listFiles() returns null when example/data is missing from the working folder, and the
        // loop then throws a NullPointerException.
        for (File f : new File("example/data").listFiles())
            Files.copy(f.toPath(), new File(data, f.getName()).toPath());
        server = new AdServer(data);
        // Earlier tests' stay timers (one per init, never stopped) may have rewritten ZkkUtil's
        // file while an init read it; each test starts from a first start, as a new install does.
        if (null != DdSdkHelper.app)
            new File((String) ReflectionHelpers.getStaticField(ZkkUtil.class, "filePath")).delete();
        DdSdkHelper.isInit = false;
        DdSdkHelper.isPermissionFinish = false;
        DdSdkHelper.isHaveThirdPartySDK = false;
        DdSdkHelper.isInitThirdPartySDKOk = false;
        TTAdManagerHolder.sInit = false;
    }

    @After
    public void stopServer() {
        // The temporary folder is removed by its rule after this runs.
        server.stop();
    }

    /** DdSdkHelper.init with the host's own permission flow and no third-party ids. */
    protected void init() {
        Host.init(server, null, null, true);
    }

    /** Records a callback by name. */
    protected void call(String name) {
        calls.add(name);
    }

    /** Live java.util.Timer threads: a timer that is only emptied, never cancelled, stays. */
    protected static long timers() {
        // Counts only threads with java.util.Timer's default "Timer-N" names, so named timers and
        // other pools are not counted.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.isAlive() && t.getName().startsWith("Timer-")).count();
    }

    protected boolean waitFor(String call, long ms) {
        return Host.waitFor(() -> calls.contains(call), ms);
    }

    /** Sets fields of the ad in a reply file (the first one where Data is a list). */
    protected void reply(String file, Object... keyValues) throws Exception {
        File f = new File(data, file);
        JsonObject root = new Gson().fromJson(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8), JsonObject.class);
        JsonElement d = root.get("Data");
        // Data may be a list, in which case its first element is edited, or a single object; any
        // other shape throws.
        JsonObject ad = d.isJsonArray() ? ((JsonArray) d).get(0).getAsJsonObject() : d.getAsJsonObject();
        // keyValues alternate key and value. An odd count throws ArrayIndexOutOfBoundsException,
        // and a non-String key throws ClassCastException. Values go through Gson, so "1" becomes a
        // JSON string and 1 a number.
        for (int i = 0; i < keyValues.length; i += 2)
            ad.add((String) keyValues[i], new Gson().toJsonTree(keyValues[i + 1]));
        Files.write(f.toPath(), root.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Replaces a whole file of the server's folder. */
    protected void file(String name, String content) throws Exception {
        Files.write(new File(data, name).toPath(), content.getBytes(StandardCharsets.UTF_8));
    }

    /** The fields of a DES-encrypted `p`, decrypted with today's MMdd + "apkM" key. */
    protected static Map<String, String> decrypt(String p) throws Exception {
        // The key depends on the local date when this is called, so a report encrypted on one day
        // fails to decrypt on the next. Four digits and "apkM" make exactly the 8 bytes a DES key
        // takes.
        String key = new SimpleDateFormat("MMdd").format(new Date()) + "apkM";
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes(StandardCharsets.UTF_8))));
        String plain = new String(cipher.doFinal(Base64.getDecoder().decode(p)), StandardCharsets.UTF_8);
        Map<String, String> fields = new LinkedHashMap<>();
        // Splits at the first '=' only, so a value may itself hold '='. A pair without '=' makes
        // substring throw, values are not URL-decoded, and a repeated key keeps its last value.
        for (String pair : plain.split("&")) {
            int eq = pair.indexOf('=');
            fields.put(pair.substring(0, eq), pair.substring(eq + 1));
        }
        return fields;
    }
}

/*
 * Keeps per-app usage counters in a JSON file in the app cache folder and reports milestones to
 * remote endpoints through OkGo POST requests. init() reads or creates the file, resets it when
 * its stored yyyyMMdd date is not today, counts this launch, and starts a one-second timer that
 * counts foreground seconds. The static fields file, bean and countStay are shared by init, the
 * timer thread and network callbacks, and are saved by rewriting the whole bean. Each request
 * sends one parameter "p": a signed query string, DES-encrypted with a key built from today's MMdd
 * date. init() must run first, because the other methods use the file and bean it sets.
 */
package com.bridelix.ddsdk.util;

import android.annotation.SuppressLint;
import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.bridelix.ddsdk.base.DdSdkHelper;
import com.bridelix.ddsdk.bean.ZkkBean;
import com.bridelix.ddsdk.net.NetRequest;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 质检工具
 */
public class ZkkUtil {
    /**
     * Resolved once when the class loads, from DdSdkHelper.app, so the application must already be
     * set when ZkkUtil is first referenced.
     */
    private static final String folderPath = DdSdkHelper.app.getCacheDir().getPath();//质检文件夹路径
    /**
     * The appId prefix gives each app id its own counter file in the shared cache folder.
     */
    private static final String filePath = folderPath + File.separator + DdSdkHelper.appId + "data.dat";

    private static File file;
    /**
     * In-memory copy of the file. Changes to it are saved only when a writeFileJson call follows,
     * since that method serializes the whole object.
     */
    private static ZkkBean bean;
    /**
     * Foreground seconds for the day. It is restored from the file in init and incremented once
     * per foreground timer tick.
     */
    private static int countStay = 0;
    private static Timer timerStay;//停留计时器

    @SuppressLint("SimpleDateFormat")
    public static void init() {

        File folderFile = new File(folderPath);
        // mkdirs also returns false when the folder already exists, so the failure log covers the
        // usual case too.
        if (folderFile.mkdirs()) {
            LogUtil.log("创建质检文件夹成功");
        } else {
            LogUtil.log("创建质检文件夹失败: 已存在或未给权限");
        }

        file = new File(filePath);
        if (file.exists()) {//质检文件存在
            try {
                // Gson returns null for empty content, and the null check below handles that the
                // same way as a parse error.
                bean = new Gson().fromJson(getFileJson(), ZkkBean.class);
            } catch (JsonSyntaxException e) {
                bean = null;
            }
            // After the delete the file no longer exists, so the recursive call takes the
            // first-launch branch and starts the timer. Returning here stops this pass from
            // running on and starting a second timer.
            if (null == bean && file.delete()) {//质检文件为空或已损坏：删除后按第一次启动重建
                init();
                return;
            }

            // The comparison uses calendar days in the device's default time zone.
            SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
            String currentSystemTime = df.format(System.currentTimeMillis());//系统日期
            LogUtil.log("读取日期: " + bean.getDate() + ", 实际日期: " + currentSystemTime);

            if (!bean.getDate().equals(currentSystemTime)) { //如果当前系统日期不等于质检文件日期，第二天0点之后
                LogUtil.log("日期不匹配，写入默认数据并重新计算");
                // Rewrites the file with defaults: countOpen 1, countStay 0, isPostAlive true. The
                // open count read back is 1, so this launch stores and reports 2.
                writeCountNewFileJson(file);//写入初始数据
                // If this request succeeds, its callback sets isPostAlive and rewrites the file.
                postCountAlive(); //请求count_alive接口
                try {
                    // Re-reading the file replaces bean with the freshly written defaults.
                    bean = new Gson().fromJson(getFileJson(), ZkkBean.class);
                } catch (JsonSyntaxException e) {
                    createCountNewFile();
                }
            }

            // A stored false makes this launch send the alive request again.
            if (!bean.isIsPostAlive()) {//如果isPostAlive为false
                postCountAlive();//请求count_alive接口
            } else {
                LogUtil.log("isPostAlive 为 true，今日不再上报");
            }

            try {//防止报错
                countStay = bean.getCountStay();//获取保存的停留时长
            } catch (Exception e) {
                countStay = 0;
            }

            // Increment, report, then save, so the file holds the count that was just reported.
            int countOpen = bean.getCountOpen(); //从质检文件取当前的启动次数
            countOpen++;
            bean.setCountOpen(countOpen);
            postCountOpen(countOpen);//请求count_open接口
            writeFileJson(file);//写入文件
            LogUtil.log("启动次数: " + countOpen);

        } else {//质检文件不存在，第一次启动
            // On a first launch the defaults already record one open, so no count_open request is
            // made on this path.
            createCountNewFile();//创建质检文件并写入数据
            try {
                bean = new Gson().fromJson(getFileJson(), ZkkBean.class);
            } catch (JsonSyntaxException e) {
            }
        }

        startTimer();//启动计时器
    }

    //请求count_open接口
    private static void postCountOpen(int countOpen) {
        String CountOpen;
        // Only these launch counts send a request. For example, the 3rd launch returns here, and
        // counts above 50 never match again.
        if (2 == countOpen) {
            CountOpen = "CountOpen2";
        } else if (5 == countOpen) {
            CountOpen = "CountOpen5";
        } else if (9 == countOpen) {
            CountOpen = "CountOpen9";
        } else if (19 == countOpen) {
            CountOpen = "CountOpen19";
        } else if (49 == countOpen) {
            CountOpen = "CountOpen49";
        } else if (50 == countOpen) {
            CountOpen = "CountOpen50";
        } else {
            LogUtil.log("启动次数: return");
            return;
        }

        // The response is ignored, and a failed request is not retried.
        OkGo.<String>post(NetRequest.zkkCountOpen)//启动请求
                .params("p", getCountOpenP(CountOpen))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                    }
                });
    }

    //获取请求count_open接口传递的p
    @SuppressLint("SimpleDateFormat")
    private static String getCountOpenP(String CountOpen) {
        // Seconds since the epoch as a decimal string. It is used both in the signature and in the
        // plain fields.
        String CurrentTime = System.currentTimeMillis() / 1000L + "";//时间戳，秒
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMdd");
        String date1 = dateFormat.format(date);
        // The MMdd date plus a fixed suffix serves as the encryption key and is also part of the
        // signature input.
        String dateApkM = date1 + "apkM";
        // The signature input joins "0", the appId, the date key and the timestamp, with no
        // separators.
        String CheckKey = CheckKeyUtil.getCheckKey("0" + DdSdkHelper.appId + dateApkM + CurrentTime);

        // Fields are joined like a URL query, and the values are not URL-encoded.
        String p_not_encrypt = "AppID=" + DdSdkHelper.appId
                + "&FeeTypeID=0"
                + "&CountOpen=" + CountOpen
                + "&CurrentTime=" + CurrentTime
                + "&CheckKey=" + CheckKey;

        return DesUtil.encrypt(p_not_encrypt, dateApkM);
    }

    //写入默认数据
    private static void createCountNewFile() {
        try {
            // createNewFile returns false if the file already exists. In that case no defaults are
            // written and count_new is not sent.
            if (file.createNewFile()) {
                LogUtil.log("创建质检文件成功");
                writeCountNewFileJson(file);
                postCountNew();//请求count_new
            } else {
                LogUtil.log("创建质检文件夹失败");
            }
        } catch (IOException e) {
            LogUtil.log("创建质检文件夹失败: " + e);
        }
    }

    @SuppressLint("SimpleDateFormat")
    private static void writeCountNewFileJson(File file) {
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
        String currentSystemTime = df.format(System.currentTimeMillis());//系统日期

        try {
            FileWriter fw = new FileWriter(file);
            BufferedWriter bw = new BufferedWriter(fw);
            // The date is written without quotes, so it is stored as a JSON number. init compares
            // it with today's date as text through getDate.
            bw.write("{" +
                    "\"date\": " + currentSystemTime +
                    ", \"isPostAlive\": true" +
                    ", \"countOpen\": 1" +
                    ", \"countStay\": 0" +
                    "}");
            bw.close();
            LogUtil.log("写入默认数据质检文件成功");
        } catch (IOException e) {
            LogUtil.log("写入默认数据质检文件失败: " + e);
        }
    }

    @SuppressLint("SimpleDateFormat")
    private static synchronized void writeFileJson(File file) {
        try {
            FileWriter fw = new FileWriter(file);
            BufferedWriter bw = new BufferedWriter(fw);
            bw.write(new Gson().toJson(bean));
            bw.close();
            LogUtil.log("更新质检文件成功");
        } catch (IOException e) {
            LogUtil.log("更新质检文件失败: " + e);
        }
    }

    //请求count_new接口
    private static void postCountNew() {
        OkGo.<String>post(NetRequest.zkkCountNew)//初始化请求
                .params("p", getCountNewAndAliveP())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                    }
                });
    }

    //请求count_alive接口
    private static void postCountAlive() {
        OkGo.<String>post(NetRequest.zkkCountAlive)//活跃请求
                .params("p", getCountNewAndAliveP())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Marks today's alive report as done, so later launches on the same day
                        // skip it.
                        bean.setIsPostAlive(true);
                        writeFileJson(file);
                    }
                });
    }


    //获取请求count_new、count_alive接口传递的p
    @SuppressLint("SimpleDateFormat")
    private static String getCountNewAndAliveP() {
        String CurrentTime = System.currentTimeMillis() / 1000L + "";//时间戳，秒
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMdd");
        String date1 = dateFormat.format(date);
        String dateApkM = date1 + "apkM";
        String CheckKey = CheckKeyUtil.getCheckKey("0" + DdSdkHelper.appId + dateApkM + CurrentTime);

        // Same shape as the count_open string, except that the device model replaces the counter
        // field.
        String p_not_encrypt = "AppID=" + DdSdkHelper.appId
                + "&FeeTypeID=0"
                + "&DeviceName=" + Build.MODEL
                + "&CurrentTime=" + CurrentTime
                + "&CheckKey=" + CheckKey;
        return DesUtil.encrypt(p_not_encrypt, dateApkM);
    }

    //获取质检文件内容
    private static String getFileJson() {
        StringBuilder content = new StringBuilder();
        // Reads from filePath directly rather than the static file field, so it also works before
        // init assigns that field.
        File file = new File(filePath);
        if (file.isDirectory()) {
            LogUtil.log("错误: 质检文件是目录");
        } else {
            try {
                InputStream instream = new FileInputStream(file);
                InputStreamReader inputreader = new InputStreamReader(instream);
                BufferedReader buffreader = new BufferedReader(inputreader);
                String line;
                while ((line = buffreader.readLine()) != null) {
                    // A newline is added after each line. Gson ignores it as whitespace.
                    content.append(line).append("\n");
                }
                instream.close();
            } catch (FileNotFoundException e) {
                LogUtil.log("错误: 质检文件不存在");
            } catch (IOException e) {
                LogUtil.log("错误: " + e.getMessage());
            }
        }

        // Returns an empty string when the path is a folder, is missing or cannot be read.
        return content.toString();
    }

    private static void startTimer() {
        LogUtil.log("开启计时器");
        // A repeated init would otherwise leave two timers counting the same seconds.
        if (null != timerStay) {//再次初始化时停掉上一个计时器
            timerStay.cancel();
        }
        timerStay = new Timer();
        // The first tick comes after 1 ms, then one every 1000 ms. Background ticks do nothing, so
        // countStay counts only foreground seconds.
        timerStay.schedule(new TimerTask() {
            @Override
            public void run() {
                if (ToolsUtil.isAppOnForeground()) { //存在于前台
                    countStay++;
                    postCountStay();

                    // The tick that reaches 3601 cancels the timer, so counting stops after an
                    // hour of foreground time in this process.
                    if (countStay > 3600) {
                        timerStay.cancel();
                    }
                }
            }
        }, 1, 1000);
    }

    //请求count_stay接口
    private static void postCountStay() {
        String CountStay;
        // Only milestone values are saved. For example, a restart at 45 seconds resumes from the
        // 30 stored at the CountStay30 milestone.
        if (3 == countStay) {
            CountStay = "CountStay3";
        } else if (10 == countStay) {
            CountStay = "CountStay10";
        } else if (30 == countStay) {
            CountStay = "CountStay30";
        } else if (60 == countStay) {
            CountStay = "CountStay60";
        } else if (180 == countStay) {
            CountStay = "CountStay180";
        } else if (600 == countStay) {
            CountStay = "CountStay600";
        } else if (1800 == countStay) {
            CountStay = "CountStay1800";
        } else if (3600 == countStay) {
            CountStay = "CountStay3600";
        } else {
            return;
        }

        // Saved before the request is sent, so the stored value advances even if the request
        // fails.
        bean.setCountStay(countStay);
        writeFileJson(file);
        OkGo.<String>post(NetRequest.zkkCountStay)
                .params("p", getCountStayP(CountStay))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                    }
                });
    }

    //获取请求count_stay接口传递的p
    @SuppressLint("SimpleDateFormat")
    private static String getCountStayP(String CountStay) {
        String CurrentTime = System.currentTimeMillis() / 1000L + "";//时间戳，秒
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMdd");
        String date1 = dateFormat.format(date);
        String dateApkM = date1 + "apkM";
        String CheckKey = CheckKeyUtil.getCheckKey("0" + DdSdkHelper.appId + dateApkM + CurrentTime);

        // Same fields as the count_open string, with CountStay in place of CountOpen.
        String p_not_encrypt = "AppID=" + DdSdkHelper.appId
                + "&FeeTypeID=0"
                + "&CountStay=" + CountStay
                + "&CurrentTime=" + CurrentTime
                + "&CheckKey=" + CheckKey;
        return DesUtil.encrypt(p_not_encrypt, dateApkM);
    }
}

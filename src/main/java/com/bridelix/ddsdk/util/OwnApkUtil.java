/*
 * Stores, for each apk name, an activation callback address in its own file in the app cache
 * folder. init derives the file name, turns the click callback into the activation callback by
 * swapping the script name, and then overwrites the file or creates it with that text.
 */
package com.bridelix.ddsdk.util;

import android.annotation.SuppressLint;

import com.bridelix.ddsdk.base.DdSdkHelper;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * 按 apk 名字记录对应的激活回调地址
 */
public class OwnApkUtil {
    private static final String folderPath = DdSdkHelper.app.getCacheDir().getPath();// 文件夹路径
    /**
     * filePath and file are shared statics, so each init call points them at the latest apk.
     */
    private static String filePath;// 文件路径
    private static File file;

    /**
     * 初始化埋点文件并写入回调地址
     *
     * @param name      apk 名字
     * @param clickBack 点击回调
     */
    @SuppressLint("SimpleDateFormat")
    public static void init(String name, String clickBack) {
        // One file per apk: "game.apk" maps to "game.dat" inside the cache folder.
        filePath = folderPath + File.separator + name.replace(".apk", "") + ".dat";// 文件名
        // 创建文件夹
        if (new File(folderPath).mkdirs()) {
            LogUtil.log("创建埋点文件夹成功");
        } else {
            LogUtil.log("创建埋点文件夹失败: 已存在或未给权限");
        }
        // 是否存在文件，不存在就新建一个
        file = new File(filePath);
        if (file.exists()) {
            // Example: a callback ending in sdk_feedback.php?x=1 becomes one ending in
            // active_callback_app.php?x=1; text without that name is stored unchanged.
            writeFile(file, clickBack.replace("sdk_feedback.php", "active_callback_app.php"));
        } else {
            createCountNewFile(clickBack.replace("sdk_feedback.php", "active_callback_app.php"));
        }
    }

    /**
     * 创建游戏埋点文件
     */
    private static void createCountNewFile(String clickBack) {
        try {
            // createNewFile returns false if the file appeared in the meantime; then nothing is
            // written.
            if (file.createNewFile()) {
                LogUtil.log("创建游戏埋点文件成功");
                writeFile(file, clickBack);
            } else LogUtil.log("创建游戏埋点文件夹失败");
        } catch (IOException e) {
            LogUtil.log("创建游戏埋点文件夹失败: " + e);
        }
    }

    /**
     * 写文件
     */
    @SuppressLint("SimpleDateFormat")
    private static void writeFile(File file, String data) {
        try {
            // FileWriter without append truncates the file, so an earlier address is replaced, not
            // added to.
            FileWriter fw = new FileWriter(file);
            BufferedWriter bw = new BufferedWriter(fw);
            bw.write(data);
            bw.close();
            LogUtil.log("写入游戏埋点文件成功");
        } catch (IOException e) {
            LogUtil.log("写入游戏埋点文件失败: " + e);
        }
    }
}

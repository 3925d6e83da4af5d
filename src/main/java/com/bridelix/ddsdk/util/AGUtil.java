/*
 * Keeps per-ad-type, per-game-type view and click counts in a JSON file in the app cache folder
 * and mirrors them in the static bean. init creates or repairs the file and loads it; addPv and
 * addClick change the in-memory counts, then rewrite the whole file, after which writeFile reloads
 * bean from disk. getAgValue turns the counts into a flat JSON object for the client info payload,
 * and runs init itself while bean is still null. Both paths are fixed when the class loads, so
 * DdSdkHelper.app and appId must already be set by then.
 */
package com.bridelix.ddsdk.util;

import android.annotation.SuppressLint;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.bridelix.ddsdk.base.DdSdkHelper;
import com.bridelix.ddsdk.bean.AGBean;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 这里做埋点统计
 */
public class AGUtil {
    private static final String folderPath = DdSdkHelper.app.getCacheDir().getPath();// 文件夹路径
    /**
     * The file is the app id plus "statistics.dat", inside the cache folder.
     */
    private static final String filePath = folderPath + File.separator + DdSdkHelper.appId + "statistics.dat";// 文件路径
    /**
     * Set by init; writeFile, addPv and addClick all reuse it, so init must run before them.
     */
    private static File file;
    /**
     * In-memory copy of the file, replaced by a fresh parse after each successful write; addPv and
     * addClick read it without a null check, so it must be loaded first.
     */
    private static AGBean bean;

    /**
     * 初始化统计文件
     */
    @SuppressLint("SimpleDateFormat")
    public static void init() {
        // 创建文件夹
        if (new File(folderPath).mkdirs()) {
            LogUtil.log("创建统计文件夹成功");
        } else {
            LogUtil.log("创建统计文件夹失败: 已存在或未给权限");
        }
        // 是否存在文件，不存在就新建一个
        file = new File(filePath);
        if (file.exists()) {
            // A file that exists is parsed as it stands; if it is empty or broken, it is seeded
            // again with an empty data list, as a new file is.
            try {
                bean = new Gson().fromJson(getFileJson(), AGBean.class);
            } catch (JsonSyntaxException e) {
                bean = null;
            }
            if (null == bean) writeFile(file, "{\"data\": []}");
        } else {
            createCountNewFile();
        }
    }

    /**
     * 创建统计文件
     */
    private static void createCountNewFile() {
        try {
            if (file.createNewFile()) {
                LogUtil.log("创建统计文件成功");
                writeFile(file, "{\"data\": []}");
            } else LogUtil.log("创建统计文件夹失败");
        } catch (IOException e) {
            LogUtil.log("创建统计文件夹失败: " + e);
        }
    }

    /**
     * 写文件
     */
    @SuppressLint("SimpleDateFormat")
    private static void writeFile(File file, String data) {
        try {
            FileWriter fw = new FileWriter(file);
            BufferedWriter bw = new BufferedWriter(fw);
            bw.write(data);
            bw.close();
            // Re-reading right after the write keeps bean equal to what is on disk; if the write
            // throws, bean keeps its previous value.
            bean = new Gson().fromJson(getFileJson(), AGBean.class);
            LogUtil.log("写入统计文件成功");
        } catch (IOException e) {
            LogUtil.log("写入统计文件失败: " + e);
        }
    }

    /**
     * 读取统计文件内容
     */
    private static String getFileJson() {
        // Each line gets its newline back; for a missing file or a directory the result is the
        // empty string, which Gson parses to null.
        StringBuilder str = new StringBuilder();
        File file = new File(filePath);
        if (file.isDirectory()) {
            LogUtil.log("错误: 统计文件是目录");
        } else {
            try {
                InputStream is = new FileInputStream(file);
                InputStreamReader isr = new InputStreamReader(is);
                BufferedReader br = new BufferedReader(isr);
                String line;
                while ((line = br.readLine()) != null) {
                    str.append(line).append("\n");
                }
                is.close();
            } catch (FileNotFoundException e) {
                LogUtil.log("错误: 统计文件不存在");
            } catch (IOException e) {
                LogUtil.log("错误: " + e.getMessage());
            }
        }
        LogUtil.log("AGUtil: " + str.toString());
        return str.toString();
    }

    /**
     * 记录PV
     *
     * @param adTypeId   广告类型ID
     * @param gameTypeId 游戏类型ID
     */
    public static void addPv(int adTypeId, int gameTypeId) {
        // Linear search for the first record whose two ids both match; only that record is
        // counted. Example: with record 3-5 at pv 2, addPv(3, 5) sets it to 3 and rewrites the
        // file.
        for (int i = 0; i < bean.getData().size(); i++) {
            if (bean.getData().get(i).getAdvertTypeID() == adTypeId && bean.getData().get(i).getGameTypeID() == gameTypeId) {
                int pv = bean.getData().get(i).getPvCount();
                pv++;
                bean.getData().get(i).setPvCount(pv);
                writeFile(file, new Gson().toJson(bean));
                return;
            }
        }
        // 新增
        AGBean.DataDTO dataDTO = new AGBean.DataDTO();
        dataDTO.setAdvertTypeID(adTypeId);
        dataDTO.setGameTypeID(gameTypeId);
        dataDTO.setPvCount(1);
        dataDTO.setClickCount(0);
        bean.getData().add(dataDTO);
        writeFile(file, new Gson().toJson(bean));
    }

    /**
     * 记录点击
     *
     * @param adTypeId   广告类型ID
     * @param gameTypeId 游戏类型ID
     */
    public static void addClick(int adTypeId, int gameTypeId) {
        for (int i = 0; i < bean.getData().size(); i++) {
            if (bean.getData().get(i).getAdvertTypeID() == adTypeId && bean.getData().get(i).getGameTypeID() == gameTypeId) {
                int click = bean.getData().get(i).getClickCount();
                click++;
                bean.getData().get(i).setClickCount(click);
                writeFile(file, new Gson().toJson(bean));
                return;
            }
        }
        // 新增
        AGBean.DataDTO dataDTO = new AGBean.DataDTO();
        dataDTO.setAdvertTypeID(adTypeId);
        dataDTO.setGameTypeID(gameTypeId);
        // A first click on a new pair also counts one view, so its PV starts at 1 as well.
        dataDTO.setPvCount(1);
        dataDTO.setClickCount(1);
        bean.getData().add(dataDTO);
        writeFile(file, new Gson().toJson(bean));
    }

    /**
     * 获取按广告类型和游戏类型汇总的统计数据
     */
    public static String getAgValue() {
        StringBuilder value = new StringBuilder();
        // Before the file is loaded the counts are unknown: init is run for later calls and this
        // call returns the empty string.
        if (null == bean) {
            init();
            return "";
        }
        value.append("{");
        // Zero counts are left out. Example: record 3-5 with pv 2 and click 0 gives "3-5-PV":2;
        // with click 1 it also adds "3-5-Click":1.
        for (int i = 0; i < bean.getData().size(); i++) {
            if (bean.getData().get(i).getPvCount() > 0) {
                value.append("\"").append(bean.getData().get(i).getAdvertTypeID()).append("-").append(bean.getData().get(i).getGameTypeID()).append("-PV\":").append(bean.getData().get(i).getPvCount()).append(",");
            }
            if (bean.getData().get(i).getClickCount() > 0) {
                value.append("\"").append(bean.getData().get(i).getAdvertTypeID()).append("-").append(bean.getData().get(i).getGameTypeID()).append("-Click\":").append(bean.getData().get(i).getClickCount()).append(",");
            }
        }
        value.append("}");
        // Every entry ends in a comma, so dropping the one before the brace leaves valid JSON;
        // with no entries the result is {}.
        return value.toString().replace(",}", "}");
    }
}

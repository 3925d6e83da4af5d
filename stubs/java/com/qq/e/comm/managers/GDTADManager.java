// Plain stand-in for the GDT (Tencent Guangdiantong) ad SDK, written from the library's calls; not the real SDK.
package com.qq.e.comm.managers;

import android.content.Context;
import android.text.TextUtils;

public class GDTADManager {

    private static final GDTADManager INSTANCE = new GDTADManager();

    private GDTADManager() {
    }

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    // 有 appId 即初始化成功（true），为空则失败（false）
    public boolean initWith(Context context, String appId) {
        return !TextUtils.isEmpty(appId);
    }
}

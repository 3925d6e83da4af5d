package com.bridelix.ddsdk.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.bridelix.ddsdk.base.BaseActivity;
import com.bridelix.ddsdk.base.DdSdkHelper;
import com.bridelix.ddsdk.util.AGUtil;
import com.bridelix.ddsdk.util.ZkkUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限申请页面:申请清单里的危险权限,无论结果如何都开启统计并标记权限完毕,然后关闭
 */
public class DdSdkPermissionAc extends BaseActivity {
    private static final int REQUEST_CODE = 1;
    // 清单声明的危险权限
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 6.0 以下安装时已授权
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> list = new ArrayList<>();
            for (String permission : PERMISSIONS) {
                // Asks only for the permissions that are missing. With nothing missing, the page
                // finishes at once.
                if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    list.add(permission);
                }
            }
            if (!list.isEmpty()) {
                requestPermissions(list.toArray(new String[0]), REQUEST_CODE);
                return;
            }
        }
        permissionFinish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Finishes whatever the result or request code, so a denial still turns statistics on.
        permissionFinish();
    }

    // 权限获取完毕:开启统计
    private void permissionFinish() {
        // The inits run only while the flag is unset, even if this page opens again. finish is
        // always called.
        if (!DdSdkHelper.isPermissionFinish) {
            ZkkUtil.init();
            AGUtil.init();
            DdSdkHelper.isPermissionFinish = true;
        }
        finish();
    }
}

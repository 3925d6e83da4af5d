/*
 * Resolves an ad link for the web-view activity. getAdsUrlContent downloads the text found at the
 * jump URL, and handleAdsUrlContent treats that text as the next target. http or https text
 * containing ".apk" starts an AppUpdater download, other http or https text loads in the
 * activity's WebView, and anything else is opened as an app scheme. Every path except the WebView
 * load finishes the activity.
 */
package com.bridelix.ddsdk.model;

import com.king.app.updater.AppUpdater;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.bridelix.ddsdk.activity.WebViewAc;
import com.bridelix.ddsdk.util.ToastUtil;
import com.bridelix.ddsdk.util.ToolsUtil;

public class WebViewModel {
    private final WebViewAc ac;
    private static final String TAG = "DdSdkLog";

    public WebViewModel(WebViewAc ac) {
        this.ac = ac;
    }

    /**
     * 获得link文件内容
     */
    public void getAdsUrlContent(String jumpUrl) {
        OkGo.<String>get(jumpUrl)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The response body is passed on unchanged as the target.
                        handleAdsUrlContent(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtil.show("链接加载失败");
                        ac.finish();
                    }
                });
    }

    public void handleAdsUrlContent(String content) {
        // These are substring tests anywhere in the text, not prefix tests.
        if (content.contains("http://") || content.contains("https://")) {
            if (content.contains(".apk")) {
                ToastUtil.show("开始下载…");
                new AppUpdater(ac, content).start();
                ac.finish();
            } else {
                ac.webView.loadUrl(content);
            }
        } else {
            // Text without an http or https part is treated as an app scheme, and the activity
            // closes afterwards.
            ToolsUtil.startAppWithScheme(ac, content);
            ac.finish();
        }
    }
}

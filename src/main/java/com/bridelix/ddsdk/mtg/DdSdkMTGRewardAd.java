/*
 * Loads a Mintegral reward video for the given placement and unit, then plays it from inside the
 * listener once the video is ready. The handler is created, the listener is attached, and load()
 * is called last, so every later step runs in the listener callbacks. Show and quality reports go
 * out when the ad appears, and a click report goes out on each click. The host activity is
 * finished when the video fails to load, fails to show, or is closed.
 */
package com.bridelix.ddsdk.mtg;

import android.app.Activity;

import com.mintegral.msdk.out.MTGRewardVideoHandler;
import com.mintegral.msdk.out.RewardVideoListener;
import com.bridelix.ddsdk.model.DdSdkReportModel;
import com.bridelix.ddsdk.util.LogUtil;

/**
 * 激励广告
 */
public class DdSdkMTGRewardAd {

    /**
     * All string arguments are captured by the listener and used only when its callbacks fire, so
     * ac must remain usable until then, because the failure and close paths call finish on it.
     */
    public void show(String placement_id,
                     final String unit_id,
                     final String statisticsUrl,
                     final String parameter,
                     final String iosUrl,
                     final String adsId,
                     final String isoPercent,
                     final Activity ac) {

        //激励广告接口
        final MTGRewardVideoHandler mMBRewardVideoHandler = new MTGRewardVideoHandler(ac, placement_id, unit_id);
        //激励视频监听
        mMBRewardVideoHandler.setRewardVideoListener(new RewardVideoListener() {
            //视频素材加载成功
            public void onLoadSuccess(String placementId, String unitId) {
                LogUtil.log("MTGRewardVideoHandler onLoadSuccess.");
            }

            //视频素材准备成功
            public void onVideoLoadSuccess(String placementId, String unitId) {
                LogUtil.log("MTGRewardVideoHandler onVideoLoadSuccess.");
                // Playback starts here rather than right after load(), and only if the handler
                // reports ready; if it is not ready, this callback neither shows the ad nor
                // finishes the activity.
                if (mMBRewardVideoHandler.isReady()) {
                    mMBRewardVideoHandler.show("");
                }
            }

            //视频播放加载失败
            public void onVideoLoadFail(String errorMsg) {
                LogUtil.log("MTGRewardVideoHandler onVideoLoadFail: " + errorMsg);
                // Load failure, show failure and close all finish ac, so the activity ends with
                // the ad whether it played or failed.
                ac.finish();
            }

            //视频播放失败
            public void onShowFail(String errorMsg) {
                LogUtil.log("MTGRewardVideoHandler onShowFail: " + errorMsg);
                ac.finish();
            }

            //视频播放成功，展示广告
            public void onAdShow() {
                LogUtil.log("MTGRewardVideoHandler onAdShow.");
                DdSdkReportModel.reportShow(statisticsUrl, parameter);
                // The quality report uses the same format code as the click report below, so both
                // reports for this ad type carry the same code.
                DdSdkReportModel.reportQuality(iosUrl, "24", isoPercent, ac);
            }

            //视频播放关闭
            public void onAdClose(boolean b, String rewardName, float rewardAmount) {
                LogUtil.log("MTGRewardVideoHandler onAdClose.");
                ac.finish();
            }

            //视频广告点击
            public void onVideoAdClicked(String placementId, String unitId) {
                LogUtil.log("MTGRewardVideoHandler onVideoAdClicked.");
                // This is reported on every click callback with no clicked flag, unlike the flow
                // ads, and the six zeros fill the same trailing positions the other ad types pass.
                DdSdkReportModel.reportClick(statisticsUrl, parameter, iosUrl, "24", adsId, 0, 0, 0, 0, 0, 0, ac);
            }

            //视频播放完成
            public void onVideoComplete(String placementId, String unitId) {
                LogUtil.log("MTGRewardVideoHandler onVideoComplete.");
            }

            //endcard展示
            public void onEndcardShow(String s, String s1) {
                LogUtil.log("MTGRewardVideoHandler onEndcardShow.");
            }
        });

        //加载视频资源
        mMBRewardVideoHandler.load();
    }
}

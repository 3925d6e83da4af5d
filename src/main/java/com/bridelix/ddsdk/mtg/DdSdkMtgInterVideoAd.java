/*
 * Loads a Mintegral interstitial video and plays it as soon as the video is ready, finishing the
 * host activity when the ad fails or closes. Unlike the other formats here, the format code sent
 * with the quality, click and close reports comes from the caller through adFormat. The handler is
 * built, given a listener, and then loaded. Playback and every report happen inside the listener.
 */
package com.bridelix.ddsdk.mtg;

import android.app.Activity;

import com.mintegral.msdk.interstitialvideo.out.InterstitialVideoListener;
import com.mintegral.msdk.interstitialvideo.out.MTGInterstitialVideoHandler;
import com.bridelix.ddsdk.model.DdSdkReportModel;
import com.bridelix.ddsdk.util.LogUtil;

/**
 * 插页视频广告
 */
public class DdSdkMtgInterVideoAd {

    public void show(String placement_id,
                     final String unit_id,
                     final String statisticsUrl,
                     final String parameter,
                     final String iosUrl,
                     final String adsId,
                     final String isoPercent,
                     final String adFormat,
                     final Activity ac) {
        
        // The handler is final so that the listener can call show on it from onVideoLoadSuccess.
        final MTGInterstitialVideoHandler mbInterstitalVideoHandler = new MTGInterstitialVideoHandler(ac, placement_id, unit_id);
        mbInterstitalVideoHandler.setInterstitialVideoListener(new InterstitialVideoListener() {
            public void onLoadSuccess(String placementId, String unitId) {
                LogUtil.log("MTG MTGInterstitialVideoHandler onLoadSuccess.");
            }

            public void onVideoLoadSuccess(String placementId, String unitId) {
                LogUtil.log("MTG MTGInterstitialVideoHandler onVideoLoadSuccess.");
                // show() is called without a readiness check, unlike the reward video, which
                // checks isReady first.
                mbInterstitalVideoHandler.show();
            }

            public void onVideoLoadFail(String errorMsg) {
                LogUtil.log("MTG MTGInterstitialVideoHandler onVideoLoadFail: " + errorMsg);
                // Load failure, show failure and plain close all finish ac; completion, end card
                // and reward close only log.
                ac.finish();
            }

            public void onShowFail(String errorMsg) {
                LogUtil.log("MTG MTGInterstitialVideoHandler onShowFail: " + errorMsg);
                ac.finish();
            }

            public void onAdShow() {
                LogUtil.log("MTG MTGInterstitialVideoHandler onAdShow.");
                DdSdkReportModel.reportShow(statisticsUrl, parameter);
                DdSdkReportModel.reportQuality(iosUrl, adFormat, isoPercent, ac);
            }

            public void onAdClose(boolean b) {
                LogUtil.log("MTG MTGInterstitialVideoHandler onAdClose.");
                // The close report is issued before ac.finish() is requested, with the same
                // adFormat as the show and click reports.
                DdSdkReportModel.reportClose(iosUrl, adFormat, adsId, 0, 0, 0, 0, 0, 0, ac);
                ac.finish();
            }

            public void onVideoAdClicked(String placementId, String unitId) {
                LogUtil.log("MTG MTGInterstitialVideoHandler onVideoAdClicked.");
                DdSdkReportModel.reportClick(statisticsUrl, parameter, iosUrl, adFormat, adsId, 0, 0, 0, 0, 0, 0, ac);
            }

            public void onVideoComplete(String placementId, String unitId) {
                LogUtil.log("MTG MTGInterstitialVideoHandler onVideoComplete.");
            }

            // This callback only logs; the plain onAdClose path is the one that reports and
            // finishes the activity.
            public void onAdCloseWithIVReward(boolean b, int i) {
                LogUtil.log("MTG MTGInterstitialVideoHandler onAdCloseWithIVReward.");
            }

            public void onEndcardShow(String s, String s1) {
                LogUtil.log("MTG MTGInterstitialVideoHandler onEndcardShow.");
            }
        });
        // load() follows setInterstitialVideoListener, because playback is triggered from that
        // listener.
        mbInterstitalVideoHandler.load();
    }
}

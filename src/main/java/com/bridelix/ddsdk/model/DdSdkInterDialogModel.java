/*
 * Fetches one interstitial ad for a DdSdkInterDialog and either hands it to one of two other ad
 * classes or renders it inside the dialog itself. post sends a signed request; handle parses the
 * reply, copies a few fields into public state and chooses the path. On the self-rendered path it
 * wires the dialog's views, and a tap on the image runs checkIsShowDownloadDialog, then adClick,
 * then deepLink. All outcomes are reported through the static DdSdkInterAd.callback, and
 * touchX/touchY must be set by the caller before a click for the click report to carry the touch
 * point.
 */
package com.bridelix.ddsdk.model;

import android.content.Intent;
import android.os.Parcel;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.king.app.updater.AppUpdater;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.bridelix.ddsdk.activity.WebViewAc;
import com.bridelix.ddsdk.ad.DdSdkInterAd;
import com.bridelix.ddsdk.base.DdSdkHelper;
import com.bridelix.ddsdk.bean.InterBean;
import com.bridelix.ddsdk.csj.DdSdkCsjInterAd;
import com.bridelix.ddsdk.dialog.DdSdkDownloadDialog;
import com.bridelix.ddsdk.dialog.DdSdkInterDialog;
import com.bridelix.ddsdk.dialog.DdSdkReportDialog;
import com.bridelix.ddsdk.gdt.DdSdkGdtInterAd;
import com.bridelix.ddsdk.net.NetRequest;
import com.bridelix.ddsdk.util.AGUtil;
import com.bridelix.ddsdk.util.CheckBeanUtil;
import com.bridelix.ddsdk.util.CheckKeyUtil;
import com.bridelix.ddsdk.util.ClientBeanUtil;
import com.bridelix.ddsdk.util.ImageUtil;
import com.bridelix.ddsdk.util.LogUtil;
import com.bridelix.ddsdk.util.OwnApkUtil;
import com.bridelix.ddsdk.util.ToastUtil;
import com.bridelix.ddsdk.util.ToolsUtil;

public class DdSdkInterDialogModel {
	/**
	 * Owning dialog; its ac, ly, iv, tvFeedback and tvLogo fields are read and written throughout.
	 */
	private final DdSdkInterDialog dg;
	public String statisticsUrl, parameter, iosUrl, adsId;
	public float touchX = 0, touchY = 0;
	public boolean isOtherAd = false;

	/**
	 * The dialog must already be attached to an activity, because post and every click path use
	 * dg.ac.
	 */
	public DdSdkInterDialogModel(DdSdkInterDialog dg) {
		this.dg = dg;
		dg.ac = dg.getActivity();
	}

	/**
	 * isSecond_get_sdk only chooses which client-info variant is sent. The check key hashes
	 * userId+appId+appKey+time, and the same time string is sent as CurrentTime, so both must come
	 * from one clock read.
	 */
	public void post(boolean isSecond_get_sdk) {
		String currentTime = System.currentTimeMillis() + "";
		String checkKey = CheckKeyUtil.getCheckKey(DdSdkHelper.userId + DdSdkHelper.appId + DdSdkHelper.appKey + currentTime);
		String clientInfo = "";
		if (isSecond_get_sdk) {
			clientInfo = ClientBeanUtil.getClientInfoWithSecondAd(dg.ac);
		} else {
			clientInfo = ClientBeanUtil.getClientInfo(dg.ac);
		}
		OkGo.<String>post(NetRequest.banner)
				.params("UserID", DdSdkHelper.userId)
				.params("AppID", DdSdkHelper.appId)
				.params("ShowType", 1)
				.params("CurrentTime", currentTime)
				.params("CheckKey", checkKey)
				.params("WidthPixels", ToolsUtil.getWidth(dg.ac))
				.params("HeightPixels", ToolsUtil.getHeight(dg.ac))
				.params("System", 0)
				.params("NetState", ToolsUtil.getNetWorkType(dg.ac))
				.params("BundleIdentifier", dg.ac.getPackageName())
				.params("is_s", 1)
				.params("is_android", 1)
				.params("IsIphonex", 0)
				.params("AppName", ToolsUtil.getAppName(dg.ac))
				.params("SDKVersion", DdSdkHelper.version)
				.params("ClientInfo", clientInfo)
				.execute(new StringCallback() {
					@Override
					public void onSuccess(Response<String> response) {
						handle(response.body());
					}

					@Override
					public void onError(Response<String> response) {
						// Network failure ends the request here; the dialog is left open.
						super.onError(response);
						LogUtil.log("请求网络失败");
						DdSdkInterAd.callback.error("请求网络失败");
					}
				});
	}

	private void handle(String requestSuc) {
		// Two gates: CheckBeanUtil must accept the raw text, then Gson must parse it. Either
		// failure reports an error and leaves the dialog untouched.
		if (!CheckBeanUtil.check(requestSuc)) {
			DdSdkInterAd.callback.error("解析插屏数据失败");
			return;
		}
		InterBean bean;
		try {
			bean = new Gson().fromJson(requestSuc, InterBean.class);
		} catch (JsonSyntaxException e) {
			LogUtil.log("插屏数据解析失败");
			DdSdkInterAd.callback.error("解析插屏数据失败");
			return;
		}
		statisticsUrl = bean.getData().getStatisticsUrl();
		parameter = bean.getData().getParameter();
		iosUrl = bean.getData().getIsoUrl();
		adsId = bean.getData().getAdsId();
		// IsCSJ is checked before IsGDT, so if both are 1 only the CSJ path runs. In both branches
		// isOtherAd is set and this dialog is dismissed at once, so the other ad class owns
		// display and callbacks from then on.
		if (1 == bean.getData().getIsCSJ()) {
			isOtherAd = true;
			new DdSdkCsjInterAd().show(
						bean.getData().getCSJAdsTypeID(),
						bean.getData().getStatisticsUrl(),
						bean.getData().getParameter(),
						bean.getData().getIsoUrl(),
						bean.getData().getAdsId(),
						bean.getData().getIsoPercent(),
						dg.ac,
						DdSdkInterAd.callback,
						new OtherInterCallback() {
			
						@Override
						public void adError() {
							DdSdkInterAd.callback.error("插屏广告加载失败");
						}
			
						@Override
						public void makeDdSdkInterDialogDismiss() {
				
						}
					}
						);
			dg.dismiss();
			return;
		}
		if (1 == bean.getData().getIsGDT()) {
			isOtherAd = true;
			new DdSdkGdtInterAd().show(
						bean.getData().getGDTAdsTypeID(),
						bean.getData().getStatisticsUrl(),
						bean.getData().getParameter(),
						bean.getData().getIsoUrl(),
						bean.getData().getAdsId(),
						bean.getData().getIsoPercent(),
						dg.ac,
						DdSdkInterAd.callback,
						new OtherInterCallback() {
			
						@Override
						public void adError() {
							DdSdkInterAd.callback.error("插屏广告加载失败");
						}
			
						@Override
						public void makeDdSdkInterDialogDismiss() {
				
						}
					}
						);
			dg.dismiss();
			return;
		}
		// Self-rendered path: the layout is shown before the image is known to load.
		dg.ly.setVisibility(View.VISIBLE);
		// Feedback only appears when JumpType is 0 and FeedbackBut is 1. One tap opens the report
		// dialog and hides the button, so it can be used once per show.
		if (0 == bean.getData().getJumpType() && 1 == bean.getData().getFeedbackBut()) {
			dg.tvFeedback.setVisibility(View.VISIBLE);
			dg.tvFeedback.setOnClickListener(view -> {
			DdSdkReportDialog.init(bean.getData().getFeedbackUrl()).show(dg.ac.getFragmentManager(), "");
			dg.tvFeedback.setVisibility(View.GONE);
		});
		}
		// Any "0" anywhere in IsadShow hides the logo; for example "10" hides it as well.
		if (bean.getData().getIsadShow().contains("0")) {
			dg.tvLogo.setVisibility(View.GONE);
		} else {
			dg.tvLogo.setVisibility(View.VISIBLE);
		}
		// The click listener is attached before the image URL is checked. If PackageName is set
		// and the app opens, nothing else happens: no click report and no callback. The
		// download-dialog path runs only when no package is given or opening fails.
		dg.iv.setOnClickListener(view -> {
			if (null != bean.getData().getPackageName() && bean.getData().getPackageName().length() > 0) {
				boolean isSucOpenPackage = ToolsUtil.openAppByPackageName(bean.getData().getPackageName(), dg.ac);
				if (!isSucOpenPackage) {
					checkIsShowDownloadDialog(bean);
				}
			} else {
				checkIsShowDownloadDialog(bean);
			}
		});
		// A null or empty image URL reports an error and skips loading, so callback.show never
		// fires.
		if (null == bean.getData().getImgUrl() || bean.getData().getImgUrl().length() <= 0) {
			DdSdkInterAd.callback.error("插屏图片加载失败");
			return;
		}
		ImageUtil.load(dg.iv, bean.getData().getImgUrl(), new ImageUtil.ImageLoaderListener() {
			@Override
			public void onLoadSuccess() {
				AGUtil.addPv(bean.getData().getAdvertTypeID(), bean.getData().getGameTypeID());
				DdSdkReportModel.reportShow(bean.getData().getStatisticsUrl(), bean.getData().getParameter());
				DdSdkReportModel.reportQuality(bean.getData().getIsoUrl(), "16", bean.getData().getIsoPercent(), dg.ac);
				DdSdkInterAd.callback.show();
			}

			@Override
			public void onLoadFailed() {
				DdSdkInterAd.callback.error("插屏图片加载失败");
			}
		});

	}

	private void deepLink(InterBean bean) {
		// With IsKouLing 1, the trimmed DeepURL is copied to the clipboard and the app is started
		// by KouLingType. Otherwise the untrimmed DeepURL is launched as a scheme. A blank or
		// all-whitespace DeepURL does nothing in either case.
		if (1 == bean.getData().getIsKouLing()) {
			if (bean.getData().getDeepURL().trim().length() > 0) {
				ToolsUtil.copyToClipBoard(bean.getData().getDeepURL().trim(), dg.ac);
				ToolsUtil.startAppWithKouLingType(dg.ac, bean.getData().getKouLingType());
			}
		} else {
			if (bean.getData().getDeepURL().trim().length() > 0) {
				ToolsUtil.startAppWithScheme(dg.ac, bean.getData().getDeepURL(), bean.getData().getKouLingType());
			}
		}
	}

	private void checkIsShowDownloadDialog(InterBean bean) {
		// IsAppInfo "1" shows an app-info download dialog first; any other value goes straight to
		// adClick.
		if (bean.getData().getIsAppInfo().equals("1")) {
			DdSdkDownloadDialog.init(bean.getData().getIconImg(),
					bean.getData().getAppApkName(),
					bean.getData().getDeveloper(),
					bean.getData().getReleaseDate(),
					bean.getData().getApkVersion(),
					bean.getData().getPermissionUrl(),
					bean.getData().getPrivacyUrl(),
					bean.getData().getDetailUrl(),
					bean.getData().getIsoUrl(),
					"16",
					bean.getData().getAdsId(),
					bean.getData().getMID(),
					bean.getData().isClickDialogCancel(),
					bean.getData().isClickDialogDownload(),
					new DdSdkDownloadDialog.Next() {
						@Override
						public void download() {
							adClick(bean, dg.iv);
							bean.getData().setClickDialogDownload(true);
						}

						@Override
						public void cancel() {
							bean.getData().setClickDialogCancel(true);
						}

						@Override
						public int describeContents() {
							return 0;
						}

						@Override
						public void writeToParcel(Parcel parcel, int i) {

						}
					}).show(dg.ac.getFragmentManager(), "");
		} else {
			adClick(bean, dg.iv);
		}
	}


	private void adClick(InterBean bean, View v) {
		// isClickAg limits the AG click count to one per bean, however many taps or paths follow.
		if (!bean.getData().isClickAg()) {
			AGUtil.addClick(bean.getData().getAdvertTypeID(), bean.getData().getGameTypeID());
			bean.getData().setClickAg(true);
		}
		if (bean.getData().getAdsUrl().contains("http://") || bean.getData().getAdsUrl().contains("https://")) {
			// A ".apk" anywhere in the URL starts a download. Other URLs run deepLink first and
			// then open either the default browser (IsopenWeb "0") or WebViewAc. Every branch
			// sends the same click report, with the view's position and size plus touchX/touchY,
			// and then calls callback.click.
			if (bean.getData().getAdsUrl().contains(".apk")) {
				ToastUtil.show("开始下载…");
				new AppUpdater(dg.ac, bean.getData().getAdsUrl()).start();
				// For the SDK's own APK, the file name taken from the URL is registered with the
				// feedback URL.
				if (bean.getData().getIsOwnApk().equals("1")) {
					OwnApkUtil.init(ToolsUtil.getDownloadUrlFileName(bean.getData().getAdsUrl()), bean.getData().getFeedbackUrl());
				}
				DdSdkReportModel.reportClick(bean.getData().getStatisticsUrl(),
						bean.getData().getParameter(),
						bean.getData().getIsoUrl(),
						"16",
						bean.getData().getAdsId(),
						v.getLeft(),
						v.getTop(),
						touchX,
						touchY,
						v.getWidth(),
						v.getHeight(), dg.ac);
				DdSdkInterAd.callback.click();

			} else {
				if (bean.getData().getIsopenWeb().equals("0")) {
					deepLink(bean);
					ToolsUtil.openWithDefaultBrowser(bean.getData().getAdsUrl(), dg.ac);
					DdSdkReportModel.reportClick(bean.getData().getStatisticsUrl(),
							bean.getData().getParameter(),
							bean.getData().getIsoUrl(),
							"16",
							bean.getData().getAdsId(),
							v.getLeft(),
							v.getTop(),
							touchX,
							touchY,
							v.getWidth(),
							v.getHeight(), dg.ac);
					DdSdkInterAd.callback.click();

				} else {
					deepLink(bean);
					dg.ac.startActivity(new Intent(dg.ac, WebViewAc.class)
							.putExtra("url", bean.getData().getAdsUrl())
					);
					DdSdkReportModel.reportClick(bean.getData().getStatisticsUrl(),
							bean.getData().getParameter(),
							bean.getData().getIsoUrl(),
							"16",
							bean.getData().getAdsId(),
							v.getLeft(),
							v.getTop(),
							touchX,
							touchY,
							v.getWidth(),
							v.getHeight(), dg.ac);
					DdSdkInterAd.callback.click();

				}
			}

		}
	}

	/**
	 * Passed to the other ad classes. adError forwards a load failure to DdSdkInterAd.callback,
	 * and makeDdSdkInterDialogDismiss is left empty because handle already dismisses the dialog.
	 */
	public interface OtherInterCallback {
		void adError();
		void makeDdSdkInterDialogDismiss();
	}
	
}

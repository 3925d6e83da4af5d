/*
 * Loads one feed ad, builds its view for a chosen layout type, and wires clicks, impression
 * reporting and the download or browse flow. getFlowViews stores the activity, type and callback,
 * then posts a request through a DdSdkFlowAdModel that holds this object. createView and the
 * setFlowType*Data methods rely on the stored ac, type and view, so they only work after
 * getFlowViews has set them. Each fill method ends by attaching the click handling and a polling
 * impression timer. A click either launches an installed app by package name or reaches adClick,
 * possibly through a download dialog. adClick then downloads an apk, opens a browser or opens
 * WebViewAc, reporting the click once per data object.
 */
package com.bridelix.ddsdk.ad;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.king.app.updater.AppUpdater;
import com.bridelix.ddsdk.R;
import com.bridelix.ddsdk.activity.WebViewAc;
import com.bridelix.ddsdk.bean.FlowBean;
import com.bridelix.ddsdk.dialog.DdSdkDownloadDialog;
import com.bridelix.ddsdk.dialog.DdSdkReportDialog;
import com.bridelix.ddsdk.model.DdSdkFlowAdModel;
import com.bridelix.ddsdk.model.DdSdkReportModel;
import com.bridelix.ddsdk.util.AGUtil;
import com.bridelix.ddsdk.util.ImageUtil;
import com.bridelix.ddsdk.util.OwnApkUtil;
import com.bridelix.ddsdk.util.ToastUtil;
import com.bridelix.ddsdk.util.ToolsUtil;

import java.util.Timer;
import java.util.TimerTask;

public class DdSdkFlowAd
{

    public View view;
    public FlowCallback callback;
    public Activity ac;

    /**
     * Overwritten by getFlowViews. Values other than 1, 3, 4, 6 and 9 make createView produce an
     * error TextView instead of an ad layout.
     */
    public int type = 1;

    private DdSdkFlowAdModel model;

    public void getFlowViews(Activity ac, int type, FlowCallback callback)
    {
        // Each call creates a fresh model, so touch coordinates from an earlier load are not
        // carried over.
        this.model = new DdSdkFlowAdModel(this);
        this.callback = callback;
        this.ac = ac;
        this.type = type;
        model.post(false);
    }

    public void createView()
    {
        if (1 == type)
        {
            view = LayoutInflater.from(ac).inflate(R.layout.item_flow_1, null);
        } else if (4 == type)
        {
            view = LayoutInflater.from(ac).inflate(R.layout.item_flow_4, null);
        } else if (6 == type)
        {
            view = LayoutInflater.from(ac).inflate(R.layout.item_flow_6, null);
        } else if (3 == type)
        {
            view = LayoutInflater.from(ac).inflate(R.layout.item_flow_3, null);
        } else if (9 == type)
        {
            view = LayoutInflater.from(ac).inflate(R.layout.item_flow_9, null);
        } else
        {
            // This TextView has none of the ids the fill methods look up, so those methods only
            // pair with the matching inflated layouts.
            view = new TextView(ac);
            ((TextView) view).setText("信息流类型设置错误");
        }
    }

    public void setFlowType1Data(FlowBean.DataDTO d)
    {
        SimpleDraweeView iv = view.findViewById(R.id.iv);
        ImageView ivLogo = view.findViewById(R.id.ivLogo);
        ImageView ivReport = view.findViewById(R.id.ivReport);
        SimpleDraweeView ivIcon = view.findViewById(R.id.ivIcon);

        // The report icon is made visible only when the jump type is 0 and the feedback button is
        // 1. Otherwise it keeps its layout visibility, though the click listener below is attached
        // either way.
        if (0 == d.getJumpType() && 1 == d.getFeedbackBut())
        {
            ivReport.setVisibility(View.VISIBLE);
        }
        ivReport.setOnClickListener(v -> {
            DdSdkReportDialog.init(d.getFeedbackUrl()).show(ac.getFragmentManager(),"");
            // Hiding the icon after opening the dialog stops the report dialog from being opened
            // again from this view.
            ivReport.setVisibility(View.GONE);
        });

        ImageUtil.load(iv, d.getImgUrl(), null);
        ImageUtil.load(ivIcon, d.getIconImg(), new ImageUtil.ImageLoaderListener()
        {
            @Override
            public void onLoadSuccess()
            {

            }

            @Override
            public void onLoadFailed()
            {
                // Falls back to the bundled logo when the icon url fails to load.
                ImageUtil.loadMipmap(ivIcon, R.mipmap.ic_logo);
            }
        });
        ((TextView) view.findViewById(R.id.tv1)).setText(d.getTitle());
        ((TextView) view.findViewById(R.id.tv2)).setText(d.getAdsName());

        // This is a substring test, so any value containing a 0 character, such as "10", hides the
        // logo.
        if (d.getIsadShow().contains("0"))
        {
            ivLogo.setVisibility(View.GONE);
        } else
        {
            ivLogo.setVisibility(View.VISIBLE);
        }

        setOnAdClick(d, view);
        setShowReport(d, view);
    }

    public void setFlowType4Data(FlowBean.DataDTO d)
    {
        ImageUtil.load(view.findViewById(R.id.iv), d.getImgUrl(), null);
        ((TextView) view.findViewById(R.id.tv1)).setText(d.getTitle());

        setOnAdClick(d, view);
        setShowReport(d, view);
    }

    public void setFlowType6Data(FlowBean.DataDTO d)
    {
        ImageUtil.load(view.findViewById(R.id.iv), d.getImgUrl(), null);
        ((TextView) view.findViewById(R.id.tv1)).setText(d.getTitle());

        setOnAdClick(d, view);
        setShowReport(d, view);
    }

    public void setFlowType3Data(FlowBean.DataDTO d)
    {
        // Type 3 reverses type 1's order: the ads name goes in tv1 and the title in tv2.
        ImageUtil.load(view.findViewById(R.id.iv), d.getImgUrl(), null);
        ((TextView) view.findViewById(R.id.tv1)).setText(d.getAdsName());
        ((TextView) view.findViewById(R.id.tv2)).setText(d.getTitle());

        setOnAdClick(d, view);
        setShowReport(d, view);
    }

    public void setFlowType9Data(FlowBean.DataDTO d)
    {
        // Type 9 shows only the image, with no text.
        ImageUtil.load(view.findViewById(R.id.iv), d.getImgUrl(), null);

        setOnAdClick(d, view);
        setShowReport(d, view);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setOnAdClick(FlowBean.DataDTO d, View view)
    {
        // Records where the finger went down so the click report can include the touch point. The
        // listener returns false so the click listener still fires.
        view.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN)
            {
                model.touchX = event.getX();
                model.touchY = event.getY();
            }
            return false;
        });
        view.setOnClickListener(v -> {
            // A null or empty package name skips the launch attempt. If openAppByPackageName
            // returns true, no dialog, AG click or click report happens for that tap.
            if (null != d.getPackageName() /*判断对象是否为空*/ &&
                    d.getPackageName().length() > 0 /*判断当前长度大于0*/)
            {
                if (!ToolsUtil.openAppByPackageName(d.getPackageName(), ac))
                {
                    checkIsShowDownloadDialog(d, view);
                }
            } else
            {
                checkIsShowDownloadDialog(d, view);
            }
        });
    }

    private void setShowReport(FlowBean.DataDTO data, View adView)
    {
        // Polls every 500 ms after a 500 ms delay on a timer thread. For example, a view that
        // becomes visible at 1.2 s is detected on the 1.5 s tick. The timer then cancels itself
        // and posts the PV, show and quality reports plus callback.show to the UI thread, so one
        // fill reports its impression at most once. If the activity is destroyed first, polling
        // stops without a report.
        Timer timer = new Timer();
        timer.schedule(new TimerTask()
        {
            @Override
            public void run()
            {
                if (adView.isShown())
                {
                    timer.cancel();
                    ac.runOnUiThread(() -> {
                        AGUtil.addPv(data.getAdvertTypeID(), data.getGameTypeID());
                        DdSdkReportModel.reportFlowShow(data.getStatisticsUrl(), data.getParameter());
                        DdSdkReportModel.reportQuality(data.getIsoUrl(), "19", data.getIsoPercent(), ac);
                        callback.show();
                    });
                } else if (ac.isDestroyed())
                {
                    timer.cancel(); // 页面已销毁，不再等待展示
                }
            }
        }, 500, 500);
    }

    private void checkIsShowDownloadDialog(FlowBean.DataDTO d, View view)
    {
        // When isAppInfo is "1", the app-details dialog comes first and adClick runs only if the
        // user picks download. The dialog flags stored on d are passed in and set by the
        // callbacks, so they persist across later clicks on the same data.
        if (d.getIsAppInfo().equals("1"))
        {
            DdSdkDownloadDialog.init(d.getIconImg(),
                    d.getAppApkName(),
                    d.getDeveloper(),
                    d.getReleaseDate(),
                    d.getApkVersion(),
                    d.getPermissionUrl(),
                    d.getPrivacyUrl(),
                    d.getDetailUrl(),
                    d.getIsoUrl(),
                    "19",
                    d.getAdsId(),
                    d.getMID(),
                    d.isClickDialogCancel(),
                    d.isClickDialogDownload(),
                    new DdSdkDownloadDialog.Next()
                    {
                        public int describeContents()
                        {
                            return 0;
                        }

                        // Writes nothing, so this callback carries no state when parceled.
                        public void writeToParcel(Parcel parcel, int flags)
                        {

                        }

                        @Override
                        public void download()
                        {
                            d.setClickDialogDownload(true);
                            adClick(d, view);
                        }

                        @Override
                        public void cancel()
                        {
                            d.setClickDialogCancel(true);
                        }
                    }).show(ac.getFragmentManager(),"");
        } else
        {
            adClick(d, view);
        }
    }

    private void adClick(FlowBean.DataDTO d, View adView)
    {
        // The AG click is counted once per data object through the clickAg flag, however often the
        // ad is tapped.
        if (!d.isClickAg())
        {
            AGUtil.addClick(d.getAdvertTypeID(), d.getGameTypeID());
            d.setClickAg(true);
        }

        if (d.getAdsUrl().contains("http://") || d.getAdsUrl().contains("https://"))
        {
            if (d.getAdsUrl().contains(".apk"))
            {
                ToastUtil.show("开始下载…");
                new AppUpdater(ac, d.getAdsUrl()).start();

                // For the advertiser's own apk, the file name taken from the url is registered
                // together with the feedback url.
                if (d.getIsOwnApk().equals("1"))
                    OwnApkUtil.init(ToolsUtil.getDownloadUrlFileName(d.getAdsUrl()), d.getFeedbackUrl());

                // Each branch reports the click once per data object through isClicked. The report
                // carries the view's position and size and the last ACTION_DOWN point.
                if (!d.isClicked())
                {
                    DdSdkReportModel.reportFlowClick(d.getStatisticsUrl(), d.getParameter(),
                            d.getIsoUrl(), "19", d.getAdsId(),
                            adView.getLeft(), adView.getTop(),
                            model.touchX, model.touchY,
                            adView.getWidth(), adView.getHeight(), ac);
                    d.setClicked(true);
                }
            } else
            {
                // An isopenWeb value of "0" opens the external browser. Any other value opens
                // WebViewAc without isNeed2Request, so WebViewAc handles the url directly. Both
                // branches call deepLink first.
                if (d.getIsopenWeb().equals("0"))
                {
                    model.deepLink(d);
                    ToolsUtil.openWithDefaultBrowser(d.getAdsUrl(), ac);

                    if (!d.isClicked())
                    {
                        DdSdkReportModel.reportFlowClick(d.getStatisticsUrl(), d.getParameter(),
                                d.getIsoUrl(), "19", d.getAdsId(),
                                adView.getLeft(), adView.getTop(),
                                model.touchX, model.touchY,
                                adView.getWidth(), adView.getHeight(), ac);
                        d.setClicked(true);
                    }

                } else
                {
                    model.deepLink(d);
                    ac.startActivity(new Intent(ac, WebViewAc.class).putExtra("url", d.getAdsUrl()));

                    if (!d.isClicked())
                    {
                        DdSdkReportModel.reportFlowClick(d.getStatisticsUrl(), d.getParameter(),
                                d.getIsoUrl(), "19", d.getAdsId(),
                                adView.getLeft(), adView.getTop(),
                                model.touchX, model.touchY,
                                adView.getWidth(), adView.getHeight(), ac);
                        d.setClicked(true);
                    }
                }
            }
        }
    }

    /**
     * In this class only show is invoked, on the UI thread after the impression reports have been
     * sent.
     */
    public interface FlowCallback
    {
        void error(String msg);
        void getFlowView(View view);
        void show();
    }

}

/*
 * Shows an app's download details and turns the user's choice into at most one report and one
 * callback. init packs every value and the Next callback into the argument Bundle; onCreate reads
 * them back and onCreateView builds the view once. The download button, the cancel button, and a
 * back press or outside tap each go through report, which is skipped when init was told that
 * action was already reported, and then through Next. The permission, privacy and detail links
 * open in WebViewAc and leave the dialog open.
 */
package com.bridelix.ddsdk.dialog;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bridelix.ddsdk.R;
import com.bridelix.ddsdk.activity.WebViewAc;
import com.bridelix.ddsdk.base.BaseDialogFragment;
import com.bridelix.ddsdk.model.DdSdkReportModel;
import com.bridelix.ddsdk.util.ImageUtil;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 应用下载信息弹窗：展示应用信息，由用户选择下载或取消
 */
public class DdSdkDownloadDialog extends BaseDialogFragment implements View.OnClickListener {

    // 下载或取消的回调
    public interface Next extends Parcelable {
        /**
         * Called by the download button after its report.
         */
        void download();

        void cancel();
    }

    private View view;
    private View btnCancel;
    /**
     * Starts as an empty Bundle so getString and getBoolean return their defaults when the dialog
     * has no arguments.
     */
    private Bundle args = new Bundle();
    private Next next;
    // 按钮按下的位置
    private float touchX = 0;
    /**
     * Both stay 0 until a button is pressed, so a cancel by back press before any touch reports
     * 0,0.
     */
    private float touchY = 0;

    /**
     * 初始化下载弹窗
     *
     * @param isClickDialogCancel   取消是否已上报过
     * @param isClickDialogDownload 下载是否已上报过
     *
     * @return DdSdkDownloadDialog
     */
    public static DdSdkDownloadDialog init(String iconImg, String appApkName, String developer, String releaseDate, String apkVersion,
                                           String permissionUrl, String privacyUrl, String detailUrl, String isoUrl, String ft,
                                           String adsId, String mid, boolean isClickDialogCancel, boolean isClickDialogDownload, Next next) {

        // Values travel in the arguments, not in fields, so the system can restore them when it
        // recreates the fragment.
        DdSdkDownloadDialog dialog = new DdSdkDownloadDialog();
        Bundle bundle = new Bundle();
        bundle.putString("iconImg", iconImg);
        bundle.putString("appApkName", appApkName);
        bundle.putString("developer", developer);
        bundle.putString("releaseDate", releaseDate);
        bundle.putString("apkVersion", apkVersion);
        bundle.putString("permissionUrl", permissionUrl);
        bundle.putString("privacyUrl", privacyUrl);
        bundle.putString("detailUrl", detailUrl);
        bundle.putString("isoUrl", isoUrl);
        bundle.putString("ft", ft);
        bundle.putString("adsId", adsId);
        bundle.putString("mid", mid);
        bundle.putBoolean("isClickDialogCancel", isClickDialogCancel);
        bundle.putBoolean("isClickDialogDownload", isClickDialogDownload);
        // This putParcelable is the reason Next must be Parcelable.
        bundle.putParcelable("next", next);
        dialog.setArguments(bundle);
        return dialog;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogTheme);
        if (null != getArguments()) {
            args = getArguments();
            next = args.getParcelable("next");
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The view is inflated and filled only once and then reused; initFragment runs on every
        // call.
        if (null == view) {
            // 加载视图
            view = inflater.inflate(R.layout.dg_ddsdk_download, container, false);
            initView();
        }

        initFragment(view);
        return view;

    }


    // 初始化控件
    @SuppressLint("ClickableViewAccessibility")
    private void initView() {

        String iconImg = args.getString("iconImg", "");
        // The icon loads only for a non-empty URL; text fields show empty values for absent
        // arguments.
        if (null != iconImg && iconImg.length() > 0) {
            ImageUtil.load(view.findViewById(R.id.ivIcon), iconImg, null);
        }
        ((TextView) view.findViewById(R.id.tvAppName)).setText(args.getString("appApkName", ""));
        ((TextView) view.findViewById(R.id.tvDeveloper)).setText("开发者：" + args.getString("developer", ""));
        ((TextView) view.findViewById(R.id.tvReleaseDate)).setText("更新时间：" + args.getString("releaseDate", ""));
        ((TextView) view.findViewById(R.id.tvApkVersion)).setText("版本：" + args.getString("apkVersion", ""));

        View btnDownload = view.findViewById(R.id.btnDownload);
        btnCancel = view.findViewById(R.id.btnCancel);
        // 记录按钮按下的位置，供上报使用
        View.OnTouchListener touchListener = (v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                touchX = event.getX();
                touchY = event.getY();
            }
            return false;
        };
        // Returning false lets the click through; the stored down point goes into report.
        btnDownload.setOnTouchListener(touchListener);
        btnCancel.setOnTouchListener(touchListener);

        initOnClick(this, btnDownload, btnCancel, view.findViewById(R.id.tvPermission),
                view.findViewById(R.id.tvPrivacy), view.findViewById(R.id.tvDetail));

    }

    // 处理点击事件
    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.btnDownload) {
            // isClickDialogDownload is the value given to init and is never changed here, so this
            // dialog reports download only if the caller had not reported it before.
            if (!args.getBoolean("isClickDialogDownload")) {
                report(v, "1");
            }
            if (null != next) next.download();
            dismiss();
        } else if (id == R.id.btnCancel) {
            // dismiss does not call onCancel, so the cancel button reports cancel only once.
            cancel(v);
            dismiss();
        } else if (id == R.id.tvPermission) {
            openUrl(args.getString("permissionUrl"));
        } else if (id == R.id.tvPrivacy) {
            openUrl(args.getString("privacyUrl"));
        } else if (id == R.id.tvDetail) {
            openUrl(args.getString("detailUrl"));
        }

    }

    // 返回键或点击外部关闭，视为取消
    @Override
    public void onCancel(DialogInterface dialog) {

        // Back or an outside tap reports against the cancel button's geometry.
        super.onCancel(dialog);
        cancel(btnCancel);

    }

    // 取消：上报（未上报过时）并回调
    private void cancel(View v) {

        if (!args.getBoolean("isClickDialogCancel")) {
            report(v, "2");
        }
        if (null != next) next.cancel();

    }

    // 上报下载弹窗的操作，downType：1-下载，2-取消
    private void report(View v, String downType) {

        // Sends the view's left, top and size with the last touch point, plus the ids passed to
        // init.
        DdSdkReportModel.reportDownloadZkk(args.getString("isoUrl"), args.getString("ft"), args.getString("adsId"),
                v.getLeft(), v.getTop(), touchX, touchY, v.getWidth(), v.getHeight(), args.getString("mid"), downType, getActivity());

    }

    // 在 WebViewAc 中打开链接
    private void openUrl(String url) {

        // Does nothing for a null or empty link, or when the fragment is no longer attached to an
        // activity.
        if (null == url || url.length() == 0 || null == getActivity()) {
            return;
        }
        startActivity(new Intent(getActivity(), WebViewAc.class).putExtra("url", url));

    }

}

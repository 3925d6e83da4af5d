/*
 * Shows an interstitial image ad in a full-screen dialog fragment with a transparent window. The
 * image margin comes from the fragment arguments, and the image aspect ratio follows the screen
 * orientation. A close button appears after two seconds. Its touch point and its position and size
 * are recorded, so that a close report can be sent on dismissal. The static close callback on
 * DdSdkInterAd then runs.
 */
package com.bridelix.ddsdk.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bridelix.ddsdk.R;
import com.bridelix.ddsdk.ad.DdSdkInterAd;
import com.bridelix.ddsdk.base.BaseDialogFragment;
import com.bridelix.ddsdk.model.DdSdkInterDialogModel;
import com.bridelix.ddsdk.model.DdSdkReportModel;
import com.bridelix.ddsdk.util.ToolsUtil;

/**
 * 插屏弹窗组件
 */
public class DdSdkInterDialog extends BaseDialogFragment implements View.OnClickListener {

    // 声明视图和数据对象
    private View view;
    /**
     * Created with the view and used to request the ad data. It holds the touch coordinates
     * written by the close button's touch listener, which onDismiss later reads for the report.
     */
    private DdSdkInterDialogModel model;
    // 声明记录关闭按钮位置和大小的变量
    private int closeLeft = 0;
    /**
     * These stay 0 unless the dialog is closed through the close button, so any other dismissal
     * reports zeros.
     */
    private int closeTop = 0;
    private int closeWidth = 0;
    private int closeHeight = 0;
    // 声明记录边距的变量
    private float margin = 24;

    /**
     * initView passes this to ToolsUtil for the screen size, and onDismiss passes it to the close
     * report, so it must be set before the view is created.
     */
    public Activity ac;
    public SimpleDraweeView iv;
    public ImageView ivClose;
    public View ly;
    public TextView tvLogo;
    public TextView tvFeedback;

    /**
     * 初始化插屏弹窗
     *
     * @param margin 边距
     *
     * @return DdSdkInterDialog
     */
    public static DdSdkInterDialog init(Float margin) {

        DdSdkInterDialog dialog = new DdSdkInterDialog();
        Bundle bundle = new Bundle();
        // The Float argument is unboxed here, so a null margin cannot be passed.
        bundle.putFloat("margin", margin);
        dialog.setArguments(bundle);
        return dialog;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogTheme);

    }

    @SuppressLint("ClickableViewAccessibility")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 设置对话框背景色透明
        if (null != getDialog()) {
            if (null != getDialog().getWindow()) {
                getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }

        // The view is cached, so inflation, model setup and the data request happen once per
        // instance; later calls only rerun initFragment.
        if (null == view) {
            // 加载视图
            view = inflater.inflate(R.layout.dg_ddsdk_inter, container, false);
            // 初始化数据对象
            model = new DdSdkInterDialogModel(this);

            if (null != getArguments()) {
                // 获取边距
                margin = getArguments().getFloat("margin");
                // 防错处理
                if (margin < 0) {
                    margin = 24;
                } else if (margin > 48) {
                    margin = 24;
                }
            }
            // 加载视图
            findView();
            initView();
            initOnClick(this, iv, ivClose);
            // 请求数据
            model.post(false);
        }

        initFragment(view);
        return view;

    }

    // 加载控件
    private void findView() {

        iv = view.findViewById(R.id.iv);
        ly = view.findViewById(R.id.ly);
        ivClose = view.findViewById(R.id.ivClose);
        tvLogo = view.findViewById(R.id.tvLogo);
        tvFeedback = view.findViewById(R.id.tvFeedback);

    }

    // 初始化控件
    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        // 设置图片布局
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) iv.getLayoutParams();
        // 边距
        layoutParams.bottomMargin = ToolsUtil.dp2px(margin);
        layoutParams.leftMargin = ToolsUtil.dp2px(margin);
        layoutParams.topMargin = ToolsUtil.dp2px(margin);
        layoutParams.rightMargin = ToolsUtil.dp2px(margin);
        // 比例
        if (ToolsUtil.getWidth(ac) < ToolsUtil.getHeight(ac)) {
            // A portrait screen gets a tall 2:3 image; when width equals height, the landscape
            // ratio is used.
            layoutParams.dimensionRatio = "640:960";
        } else {
            layoutParams.dimensionRatio = "960:640";
        }
        iv.setLayoutParams(layoutParams);
        // 两秒延迟显示关闭按钮
        new Handler().postDelayed(() -> ivClose.setVisibility(View.VISIBLE), 2000);
        // 设置触摸监听
        ivClose.setOnTouchListener((view, event) -> {

            // The ACTION_DOWN coordinates are relative to the close button and are stored before
            // onClick runs.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                model.touchX = event.getX();
                model.touchY = event.getY();

            }
            return false;// 如果返回true，onCLick不会被调用
        });

    }

    // 处理点击事件
    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.ivClose) {
            // 获取关闭按钮位置和大小
            closeLeft = view.getLeft();
            closeTop = view.getTop();
            closeWidth = view.getWidth();
            closeHeight = view.getHeight();
            dismiss();

        }

    }

    // 处理对话框关闭事件
    @Override
    public void onDismiss(DialogInterface dialogInterface) {

        super.onDismiss(dialogInterface);
        // 上报关闭广告事件
        if (!model.isOtherAd) {
            DdSdkReportModel.reportClose(model.iosUrl, "16", model.adsId, closeLeft, closeTop, model.touchX, model.touchY, closeWidth, closeHeight, ac);
        }
        // 回调关闭广告
        DdSdkInterAd.callback.close();

    }

}

/*
 * Lets the user mark an ad as not interesting. A tap on btnDislike sends reportDislike to the
 * feedback URL, and a tap on either button then closes the dialog. The URL comes from init through
 * the fragment arguments.
 */
package com.bridelix.ddsdk.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bridelix.ddsdk.R;
import com.bridelix.ddsdk.base.BaseDialogFragment;
import com.bridelix.ddsdk.model.DdSdkReportModel;

/**
 * 广告反馈弹窗：用户选择“不感兴趣”后上报
 */
public class DdSdkReportDialog extends BaseDialogFragment implements View.OnClickListener {

    private View view;
    /**
     * Stays empty when no arguments were set.
     */
    private String feedbackUrl = "";

    /**
     * 初始化反馈弹窗
     *
     * @param feedbackUrl 反馈上报地址
     *
     * @return DdSdkReportDialog
     */
    public static DdSdkReportDialog init(String feedbackUrl) {

        DdSdkReportDialog dialog = new DdSdkReportDialog();
        Bundle bundle = new Bundle();
        bundle.putString("feedbackUrl", feedbackUrl);
        dialog.setArguments(bundle);
        return dialog;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogTheme);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if (null == view) {
            // 加载视图
            view = inflater.inflate(R.layout.dg_ddsdk_report, container, false);
            // Arguments are read only while the view is first built.
            if (null != getArguments()) {
                feedbackUrl = getArguments().getString("feedbackUrl", "");
            }
            initOnClick(this, view.findViewById(R.id.btnDislike), view.findViewById(R.id.btnReportClose));
        }

        initFragment(view);
        return view;

    }


    // 处理点击事件
    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.btnDislike) {
            // 上报不感兴趣
            DdSdkReportModel.reportDislike(feedbackUrl);
        }
        // btnReportClose only dismisses.
        dismiss();

    }

}

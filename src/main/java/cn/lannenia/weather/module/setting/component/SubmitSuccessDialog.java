/*
 * Confirmation dialog shown after a submission. onCreate inflates the success layout into the base
 * dialog's contentLayout and gives its container a white background with 15dp rounded corners.
 * When the dialog is attached, contentLayout is resized from the base class's width and height
 * ratios. Tapping submit dismisses the dialog and then runs the positive callback if one is set.
 */
package cn.lannenia.weather.module.setting.component;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lannenia.weather.R;
import cn.lannenia.weather.common.widget.dialog.BaseDialog;
import cn.lannenia.wlweather.util.DensityUtils;

public class SubmitSuccessDialog extends BaseDialog {
    @BindView(R.id.ll_container)
    LinearLayout mContainer;

    public SubmitSuccessDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A widthRatio of 0 means wrap content; any other value is a fraction of the screen width,
        // for example 0.8 × 1080 = 864px.
        int width = widthRatio == 0 ? FrameLayout.LayoutParams.WRAP_CONTENT : (int) (widthRatio * screenMetrics.widthPixels);
        // A heightRatio of 0 means wrap content and 1 means exactly mMaxHeight; any other value
        // scales mMaxHeight, for example 0.5 × 1600 = 800px.
        int height = heightRatio == 0 ? FrameLayout.LayoutParams.WRAP_CONTENT : (int) (heightRatio == 1 ? mMaxHeight : heightRatio * mMaxHeight);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        contentLayout.setLayoutParams(layoutParams);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View layout = inflater.inflate(R.layout.dialog_submit_success, null);
        this.setCancelable(true);
        contentLayout.addView(layout);
        // The first size given here is replaced by the layout params set in onAttachedToWindow.
        setContentView(contentLayout, new ViewGroup.LayoutParams(screenMetrics.widthPixels, (int) mMaxHeight));
        // Binding against the inflated layout finds mContainer, which the next lines need before
        // they set its background.
        ButterKnife.bind(this, layout);
        int cornerRadius = DensityUtils.dp2px(getContext(), 15.0f);
        mContainer.setBackground(createRoundedBackground(Color.parseColor("#ffffff"), cornerRadius));
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        // The dialog is dismissed before the callback runs, so the callback never sees it still on
        // screen.
        dismiss();
        if (positiveCallback != null) {
            positiveCallback.onAction();
        }
    }
}

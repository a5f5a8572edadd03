package cn.lannenia.weather.common.widget.dialog;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lannenia.weather.R;

/**
 * Desc: 通用弹窗
 */

public class NormalDialog extends BaseDialog {
    /**
     * These fields are filled by NormalDialog_ViewBinding. Each one must exist in the layout with
     * the matching view type.
     */
    @BindView(R.id.title)
    TextView mTitleText;
    @BindView(R.id.content)
    TextView mContentText;
    @BindView(R.id.tv_cancel_dialog)
    Button mLeftBtn;
    @BindView(R.id.tv_ok_dialog)
    Button mRightBtn;
    @BindView(R.id.rl_phone_out_calendar_warn)
    ConstraintLayout container;


    protected NormalDialog(Context context) {
        super(context);
    }

    /**
     * The left (cancel) button runs negativeCallback. It stays inert unless setButtons got two
     * callbacks.
     */
    @OnClick(R.id.tv_cancel_dialog)
    void onLeftBtnClick() {
        if (negativeCallback != null) {
            negativeCallback.onAction();
        }
    }

    /**
     * The right (ok) button runs positiveCallback, the first callback passed to setButtons.
     * Nothing happens when it is null.
     */
    @OnClick(R.id.tv_ok_dialog)
    void onRightBtnClick() {
        if (positiveCallback != null) {
            positiveCallback.onAction();
        }
    }

}

/*
 * A dialog that inflates its own layout into the base dialog's content container and routes both
 * button taps through onViewClicked. Every tap closes the dialog first and then calls the
 * listener, if one is set. Exactly one callback runs per tap. The setter returns the dialog so it
 * can be chained before showing.
 */
package cn.lannenia.weather.module.weather.component.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import cn.lannenia.weather.R;
import cn.lannenia.weather.common.widget.dialog.BaseDialog;

/**
 * Explains why the location permission is wanted before it is requested. The confirm button hands
 * on to the listener, which makes the request; cancel only tells the listener.
 */
public class LocationDialog extends BaseDialog {

    /**
     * Receives the user's choice; exactly one method runs per tap, always after the dialog is
     * dismissed.
     */
    public interface OnDialogActionListener {
        void onDialogCancelled();

        void onDialogConfirmed();
    }

    private OnDialogActionListener mListener;

    public LocationDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Returns this, so the setter can be chained. Setting it again replaces the earlier listener.
     */
    public LocationDialog setOnDialogActionListener(OnDialogActionListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_location, null);
        // contentLayout and applyLayoutParams come from BaseDialog. The inflated view is added to
        // contentLayout before contentLayout becomes the content view.
        contentLayout.addView(view);
        setContentView(contentLayout);
        applyLayoutParams();
        // The two buttons are wired by LocationDialog_ViewBinding to onViewClicked.
        ButterKnife.bind(this, view);
    }

    /**
     * Any view other than the confirm button counts as cancel. With no listener set, a tap only
     * closes the dialog.
     */
    public void onViewClicked(View view) {
        dismiss();
        if (mListener == null) return;
        if (view.getId() == R.id.tv_location_confirm) {
            mListener.onDialogConfirmed();
        } else {
            mListener.onDialogCancelled();
        }
    }
}

/*
 * Displays one life-index entry in a fixed-width dialog, with its name as the title and its
 * description as the body. showLifeIndex builds the dialog, fills it through bindIndex, then shows
 * it on the activity.
 */
package cn.lannenia.weather.module.weather.component.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lannenia.weather.R;
import cn.lannenia.weather.module.weather.model.bean.WeatherIndexBean;
import cn.lannenia.wlweather.dialog2.FixedWidthDialog;

/**
 * 生活指数详情弹窗
 */

public class LifeIndexDialog extends FixedWidthDialog {

    @BindView(R.id.index_desc_txt)
    TextView mIndexDescTxt;
    @BindView(R.id.index_title_txt)
    TextView mIndexTitleTxt;

    public LifeIndexDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.dialog_life_index);
        // Must come after setContentView, because ButterKnife looks the two text views up in the
        // content that call just set.
        ButterKnife.bind(this);
    }

    /**
     * 显示生活指数弹窗
     */
    public static void showLifeIndex(Activity activity, WeatherIndexBean indexBean) {
        // A null activity or bean shows nothing and raises no error.
        if (activity == null || indexBean == null) {
            return;
        }
        LifeIndexDialog lifeIndexDialog = new LifeIndexDialog(activity);
        lifeIndexDialog.bindIndex(indexBean);
        lifeIndexDialog.show(activity);
    }

    public void bindIndex(WeatherIndexBean indexBean) {
        // A null bean leaves the title and description showing whatever they held before.
        if (indexBean == null) {
            return;
        }
        mIndexTitleTxt.setText(indexBean.name);
        mIndexDescTxt.setText(indexBean.desc);
    }
}

/*
 * Handles a tap on one life-index row: the row's bean decides whether a web page or a detail
 * dialog opens, and the row's ad layout is then told about the click.
 */
package cn.lannenia.weather.module.weather.component.adapter;

import android.app.Activity;
import android.view.View;

import cn.lannenia.weather.module.main.ui.WebViewActivity;
import cn.lannenia.weather.module.weather.component.widget.dialog.LifeIndexDialog;
import cn.lannenia.weather.module.weather.model.bean.WeatherIndexBean;
import cn.lannenia.wlweather.util.StringUtils;

class LifeIndexClickListener implements View.OnClickListener {
    final LifeIndexAdapter adapter;
    final WeatherIndexBean indexBean;
    final LifeIndexAdapter.IndexHolder holder;

    LifeIndexClickListener(LifeIndexAdapter adapter, WeatherIndexBean indexBean, LifeIndexAdapter.IndexHolder holder) {
        this.adapter = adapter;
        this.indexBean = indexBean;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // A non-empty link wins; otherwise the dialog shows the bean itself, and the cast needs
        // the adapter's context to be an Activity or it throws ClassCastException.
        if (!StringUtils.isNull(indexBean.link)) {
            WebViewActivity.start(adapter.mContext, indexBean.link);
        } else {
            LifeIndexDialog.showLifeIndex((Activity) adapter.mContext, indexBean);
        }
        // Runs after either branch, so the click is reported whether the page or the dialog
        // opened.
        holder.mAdLayout.reportClickIfReady();
    }
}

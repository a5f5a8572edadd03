/*
 * BaseQuickAdapter for weekly weather anomalies; the base class inflates
 * item_weather_anomaly_layout for each row, and convert writes the anomaly's value and name into
 * it and loads its icon.
 */
package cn.lannenia.weather.module.weather.component.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.ralvitor.image.ImageConfig;
import cn.lannenia.weather.R;
import cn.lannenia.weather.module.weather.model.bean.WeatherAnomalyBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 天气异常adapter.
 */
public class WeatherAnomalyAdapter extends BaseQuickAdapter<WeatherAnomalyBean.WeeklyAnomaly, BaseViewHolder> {


    public WeatherAnomalyAdapter(@Nullable List<WeatherAnomalyBean.WeeklyAnomaly> data) {
        super(R.layout.item_weather_anomaly_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WeatherAnomalyBean.WeeklyAnomaly item) {
        // String.valueOf turns the value into text; setText returns the holder, so the calls can
        // be chained.
        helper.setText(R.id.txt_value, String.valueOf(item.value))
                .setText(R.id.rtv_anomaly_title, item.name);
        ImageView imageView = helper.getView(R.id.iv_anomaly_icon);
        ImageConfig.getInstance().load(mContext, imageView, item.icon);
    }
}

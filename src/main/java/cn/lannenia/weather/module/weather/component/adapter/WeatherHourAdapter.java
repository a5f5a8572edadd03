/*
 * Shows hourly forecast entries as fixed-width rows, each with a weather icon, an air-quality
 * label, wind text and the hour. The caller supplies the day's weather through setWeather, and its
 * sunrise and sunset hours decide whether each hour gets a day or a night icon. Without that call,
 * or if the times cannot be read, every hour counts as night.
 */
package cn.lannenia.weather.module.weather.component.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ralvitor.logger.Logger;
import cn.lannenia.weather.R;
import cn.lannenia.weather.module.weather.component.widget.AqiTextView;
import cn.lannenia.weather.module.weather.component.widget.WindTextView;
import cn.lannenia.weather.module.weather.model.bean.WeatherBean;
import cn.lannenia.weather.module.weather.model.bean.WeatherHourFc;
import cn.lannenia.weather.module.weather.model.bean.WeathersBean;
import cn.lannenia.wlweather.adapter.BaseRecyclerAdapter;
import cn.lannenia.wlweather.adapter.BaseRecyclerHolder;
import cn.lannenia.wlweather.util.DensityUtils;

public class WeatherHourAdapter extends BaseRecyclerAdapter<WeatherHourFc> {
    /**
     * Source of the sunrise and sunset times; setting it does not by itself rebind rows already on
     * screen.
     */
    private WeatherBean weatherBean;
    private int itemWidth;

    public WeatherHourAdapter(Context context) {
        super(context);
        // Same width as the daily forecast rows: screen width less 16dp, split six ways.
        itemWidth = (int) ((DensityUtils.getInstance().getScreenWidth() - context.getResources().getDimensionPixelSize(R.dimen.dimen_16dp) * 1.0f) / 6.0f);
    }

    /**
     * Compares whole hours only: with sunrise 05:48 and sunset 19:12, sr is 5 and ss is 19, so
     * hours 5 through 18 are daytime and hour 19 is not.
     */
    private boolean isDaytime(int hour) {
        try {
            if (weatherBean != null) {
                String sunrise = weatherBean.sunrise.split(":")[0];
                String sunset = weatherBean.sunset.split(":")[0];

                int sr = Integer.parseInt(sunrise);
                int ss = Integer.parseInt(sunset);
                return (hour >= sr && hour < ss);
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
        return false;
    }

    public void setWeather(WeatherBean weatherBean) {
        this.weatherBean = weatherBean;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHourItem((HourHolder) holder, getItem(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HourHolder(mLayoutInflater.inflate(R.layout.item_weather_hour,
                parent, false), mItemClickListener);
    }

    private void bindHourItem(HourHolder holder, WeatherHourFc item) {
        if (holder == null || item == null) {
            return;
        }
        // The item's hour decides whether the icon lookup below picks a day or a night icon.
        boolean isDaytime = isDaytime(item.getHourFromData());
        holder.mHourTypeImg.setImageResource(WeathersBean.WeatherIcon[WeathersBean.getWeatherIconIdPosition(item.type, item.type_desc, isDaytime)]);
        holder.mHourAqiTxt.setAqiText(item.aqi_level, item.aqi_level_name);
        holder.mHourWindTxt.setWind(item.wd, item.wp);
        holder.mHourTimeTxt.setText(item.getHourFromDataStr());
    }

    class HourHolder extends BaseRecyclerHolder {
        @BindView(R.id.item_hour_aqi_txt)
        AqiTextView mHourAqiTxt;
        @BindView(R.id.item_hour_type_img)
        ImageView mHourTypeImg;
        @BindView(R.id.item_hour_time_txt)
        TextView mHourTimeTxt;
        @BindView(R.id.item_hour_wind_txt)
        WindTextView mHourWindTxt;

        public HourHolder(View itemView, BaseRecyclerAdapter.OnItemClickListener listener) {
            super(itemView, listener);
            ButterKnife.bind(this, itemView);
            //设置宽度
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            params.width = itemWidth;
            itemView.setLayoutParams(params);
        }
    }
}

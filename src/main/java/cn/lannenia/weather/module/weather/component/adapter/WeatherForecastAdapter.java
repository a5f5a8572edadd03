/*
 * Shows daily forecast entries as fixed-width rows, each labelled today, yesterday or a weekday,
 * with a date, day and night icons and texts, wind and an air-quality label. The constructor
 * captures today's and yesterday's date strings and a row width once. onCreateViewHolder inflates
 * a row whose holder applies that width, and onBindViewHolder fills it through bindForecastItem.
 * The date strings are never refreshed, so they stay as they were when the adapter was created.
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

import cn.lannenia.weather.R;
import cn.lannenia.weather.module.weather.component.widget.AqiTextView;
import cn.lannenia.weather.module.weather.model.bean.WeatherBean;
import cn.lannenia.weather.module.weather.model.bean.WeathersBean;
import cn.lannenia.wlweather.adapter.BaseRecyclerAdapter;
import cn.lannenia.wlweather.adapter.BaseRecyclerHolder;
import cn.lannenia.wlweather.util.DateUtils;
import cn.lannenia.wlweather.util.DensityUtils;
import cn.lannenia.wlweather.util.StringUtils;

public class WeatherForecastAdapter extends BaseRecyclerAdapter<WeatherBean> {
    /**
     * Width in pixels given to every row: screen width minus 16dp, divided by six, so six rows
     * span the screen.
     */
    private int itemWidth;
    /**
     * Both dates use the yyyyMMdd pattern so they can be compared as plain strings against
     * item.date.
     */
    private String todayDate;
    private String yesterdayDate;

    public WeatherForecastAdapter(Context context) {
        super(context);
        todayDate = DateUtils.formatMillis(System.currentTimeMillis(), "yyyyMMdd");
        // 1000 * 60 * 60 * 24 is 86,400,000 ms, one day, so this formats the instant exactly one
        // day before now.
        yesterdayDate = DateUtils.formatMillis(System.currentTimeMillis() - (1000 * 60 * 60 * 24), "yyyyMMdd");
        // Worked example: a 1080 px screen with 16dp equal to 48 px gives (1080 - 48) / 6 = 172
        // px, with any fraction dropped by the int cast.
        itemWidth = (int) ((DensityUtils.getInstance().getScreenWidth() - context.getResources().getDimensionPixelSize(R.dimen.dimen_16dp) * 1.0f) / 6.0f);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindForecastItem((ForecastHolder) holder, getItem(position), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_weather_forecast, parent, false);
        return new ForecastHolder(view, mItemClickListener);
    }

    private void bindForecastItem(ForecastHolder holder, WeatherBean item, int pos) {
        // A null holder or item leaves the row untouched, so a recycled row would keep its
        // previous contents.
        if (holder == null || item == null) {
            return;
        }
        // The air-quality label is hidden when there is no level name, and GONE also frees its
        // space in the row.
        if (!StringUtils.isNull(item.aqi_level_name)) {
            holder.mForecastAqiTxt.setAqiText(item.aqi_level, item.aqi_level_name);
            holder.mForecastAqiTxt.setVisibility(View.VISIBLE);
        } else {
            holder.mForecastAqiTxt.setVisibility(View.GONE);
        }
        // Today and yesterday get fixed string labels; any other date shows its weekday.
        if (StringUtils.equals(item.date, todayDate)) {
            holder.mForecastWeekTxt.setText(R.string.today);
        } else if (StringUtils.equals(item.date, yesterdayDate)) {
            holder.mForecastWeekTxt.setText(R.string.yesterday);
        } else {
            holder.mForecastWeekTxt.setText(DateUtils.weekdayOf(item.date));
        }
        holder.mForecastDateTxt.setText(DateUtils.formatAsMonthDay(item.date));

        // Both halves are needed because the row shows day and night side by side; if either is
        // missing, every weather field is blanked so a recycled row shows nothing stale.
        if (item.day != null && item.night != null) {
            holder.mForecastWindTxt.setText(item.day.wd);
            holder.mForecastWindLevelTxt.setText(item.day.wp);
            // The last argument is true for day and false for night, letting the lookup pick a
            // matching icon; the returned position indexes the WeatherIcon array.
            holder.mForecastDayTypeImg.setImageResource
                    (WeathersBean.WeatherIcon[WeathersBean.getWeatherIconIdPosition(item.day.type, item.day.wthr, true)]);
            holder.mForecastDayTypeTxt.setText(item.day.wthr);
            holder.mForecastNightTypeImg.setImageResource
                    (WeathersBean.WeatherIcon[WeathersBean.getWeatherIconIdPosition(item.night.type, item.night.wthr, false)]);
            holder.mForecastNightTypeTxt.setText(item.night.wthr);
        } else {
            holder.mForecastWindTxt.setText("");
            holder.mForecastWindLevelTxt.setText("");
            holder.mForecastDayTypeImg.setImageDrawable(null);
            holder.mForecastDayTypeTxt.setText("");
            holder.mForecastNightTypeImg.setImageDrawable(null);
            holder.mForecastNightTypeTxt.setText("");
        }

        // The first entry is drawn at 60% opacity and all others fully opaque; both cases are set
        // because rows are reused across positions.
        if (pos == 0) {
            holder.itemView.setAlpha(0.6f);
        } else {
            holder.itemView.setAlpha(1f);
        }
    }

    class ForecastHolder extends BaseRecyclerHolder {
        @BindView(R.id.item_forecast_day_type_img)
        ImageView mForecastDayTypeImg;
        @BindView(R.id.item_forecast_night_type_img)
        ImageView mForecastNightTypeImg;
        @BindView(R.id.item_forecast_aqi_txt)
        AqiTextView mForecastAqiTxt;
        @BindView(R.id.item_forecast_week_txt)
        TextView mForecastWeekTxt;
        @BindView(R.id.item_forecast_date_txt)
        TextView mForecastDateTxt;
        @BindView(R.id.item_forecast_day_type_txt)
        TextView mForecastDayTypeTxt;
        @BindView(R.id.item_forecast_night_type_txt)
        TextView mForecastNightTypeTxt;
        @BindView(R.id.item_forecast_wind_txt)
        TextView mForecastWindTxt;
        @BindView(R.id.item_forecast_wind_level_txt)
        TextView mForecastWindLevelTxt;

        public ForecastHolder(View itemView, BaseRecyclerAdapter.OnItemClickListener listener) {
            super(itemView, listener);
            ButterKnife.bind(this, itemView);
            //设置宽度
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            // Reads the outer adapter's itemWidth, which is why the holder is an inner, non-static
            // class.
            params.width = itemWidth;
            itemView.setLayoutParams(params);
        }
    }
}

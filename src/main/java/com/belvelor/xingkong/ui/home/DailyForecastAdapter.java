/*
 * Binds one day of a multi-day forecast to a list row. Each row gets a day label, the date, the
 * maximum and minimum temperatures, a temperature bar, day, night and wind icons, and an
 * air-quality label. Rows 0 to 2 get fixed labels, while later rows show a weekday derived from
 * the date.
 */
package com.belvelor.xingkong.ui.home;

import android.support.annotation.NonNull;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lannenia.wlweather.adapter.BaseItemAdapter;
import cn.lannenia.wlweather.adapter.ItemViewHolder;
import cn.lannenia.wlweather.adconfig.AdConfigHolder;
import com.belvelor.xingkong.moduel.mvp.bean.response.CityDailyResponse;
import com.belvelor.xingkong.myweather.R;
import com.belvelor.xingkong.utils.AirGradeViewUtils;
import com.belvelor.xingkong.utils.DateUtils;
import com.belvelor.xingkong.utils.GsonUtils;
import cn.ralvitor.logger.Logger;
import com.belvelor.xingkong.widget.MiddleProgressBar.MiddleProgressBar;

public class DailyForecastAdapter extends BaseItemAdapter<CityDailyResponse.DataBean> {
    @Override
    @NonNull
    public int getLayoutId() {
        return R.layout.hfsdk_adapter_item_daily;
    }
    @Override
    public void bindItem(@NonNull ItemViewHolder holder, @NonNull CityDailyResponse.DataBean data, int position) {
        // This logs the whole day bean as JSON on every bind, including rebinds while scrolling.
        Logger.info("获取城市15日成功item:" + GsonUtils.toJsonOrThrow(data));
        // Labels follow position, not the date. Rows 0, 1 and 2 read yesterday, today and
        // tomorrow, so those labels match the dates only when the list begins with the day before
        // today.
        switch (position){
            case 0:
                holder.setText(R.id.tv_week,"昨天");
                break;
            case 1:
                holder.setText(R.id.tv_week,"今天");
                break;
            case 2:
                holder.setText(R.id.tv_week,"明天");
                break;
            default:
                // From position 3 onward, the label comes from the bean's own date through
                // DateUtils.getWeekdayName.
                holder.setText(R.id.tv_week,DateUtils.getWeekdayName(data.getDate()));
        }
        // The bean's date is expected as yyyy-MM-dd and is shown as MM/dd, keeping only month and
        // day.
        holder.setText(R.id.tv_date,DateUtils.convertDateFormat(data.getDate(),"yyyy-MM-dd","MM/dd"));
        holder.setText(R.id.tv_maxTemp,data.getMaxTemp()+"°");
        holder.setText(R.id.tv_minTemp,data.getMinTemp()+"°");
        MiddleProgressBar middleProgressBar=(MiddleProgressBar)holder.getView(R.id.pb_temp);
        middleProgressBar.setBarConfig(72, 5, 2);
        middleProgressBar.setTempRange(holder.getConvertView().getContext(),data.getOutsideTopHight(),data.getOutsideBottomHight(),data.getMaxTemp(),data.getMinTemp());
        AdConfigHolder.getInstance().loadImage(holder.getConvertView().getContext(),data.getDayIconUrl(),(ImageView) holder.getView(R.id.iv_day));
        AdConfigHolder.getInstance().loadImage(holder.getConvertView().getContext(),data.getNightIconUrl(),(ImageView) holder.getView(R.id.iv_day_night));
        AdConfigHolder.getInstance().loadImage(holder.getConvertView().getContext(),data.getWindIcon(),(ImageView) holder.getView(R.id.iv_windIcon));
        // The air-quality value and the level index both go to AirGradeViewUtils, which fills the
        // tv_winp text view.
        AirGradeViewUtils.setAirGradeView(holder.getConvertView().getContext(), data.getAqi(), (TextView) holder.getView(R.id.tv_winp), data.getLevelIndex());
    }
}

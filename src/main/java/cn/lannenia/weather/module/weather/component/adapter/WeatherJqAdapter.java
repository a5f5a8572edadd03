/*
 * Lists entries showing a name, a feature text, a distance text and a date split into separate day
 * and month labels. onCreateViewHolder inflates each row, and onBindViewHolder passes the entry at
 * that position to bindJieQiItem. Unlike the hourly and daily adapters, rows keep the width their
 * layout gives them.
 */
package cn.lannenia.weather.module.weather.component.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ralvitor.logger.Logger;
import cn.lannenia.weather.R;
import cn.lannenia.weather.module.weather.model.bean.WeatherJieQiBean;
import cn.lannenia.wlweather.adapter.BaseRecyclerAdapter;
import cn.lannenia.wlweather.adapter.BaseRecyclerHolder;
import cn.lannenia.wlweather.util.DateUtils;
import cn.lannenia.wlweather.util.StringUtils;

import java.util.Calendar;

public class WeatherJqAdapter extends BaseRecyclerAdapter<WeatherJieQiBean> {

    public WeatherJqAdapter(Context context) {
        super(context);
    }

    private void bindJieQiItem(JieQiHolder holder, WeatherJieQiBean item) {
        if (holder == null || item == null) {
            return;
        }
        holder.mDateTypeTxt.setText(item.name);
        holder.mDateDescTxt.setText(item.feature);
        holder.mDateDistanceTxt.setText(item.date_desc);
        // The three texts above are set before this block, so a date that fails to parse only
        // leaves the day and month views unchanged, and the error is logged.
        try {
            // With an empty date, the day and month views keep whatever a recycled row showed
            // before.
            if (!StringUtils.isNull(item.date)) {
                long time = DateUtils.parseToMillis(item.date, "yyyyMMdd");
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(time);
                // Calendar months count from zero, hence the +1: March comes back as 2 and is
                // shown as 3.
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                holder.mDateDayTxt.setText(StringUtils.formatTwoDigits(day));
                holder.mDateMonthTxt.setText(mContext.getString(R.string.text_month, month));
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The entry at this position is passed as is; a null entry is skipped by bindJieQiItem.
        bindJieQiItem((JieQiHolder) holder, getData().get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new JieQiHolder(mLayoutInflater.inflate(R.layout.item_weather_jieqi,
                parent, false), mItemClickListener);
    }

    class JieQiHolder extends BaseRecyclerHolder {
        @BindView(R.id.item_jq_day_txt)
        TextView mDateDayTxt;
        @BindView(R.id.item_jq_month_txt)
        TextView mDateMonthTxt;
        @BindView(R.id.item_jq_distance_txt)
        TextView mDateDistanceTxt;
        @BindView(R.id.item_jq_type_txt)
        TextView mDateTypeTxt;
        @BindView(R.id.item_jq_desc_txt)
        TextView mDateDescTxt;

        public JieQiHolder(View itemView, BaseRecyclerAdapter.OnItemClickListener listener) {
            super(itemView, listener);
            ButterKnife.bind(this, itemView);
        }
    }
}

/*
 * RecyclerView adapter for disaster alarms, one card per WeatherAlarmBean showing its large icon,
 * its detail text and its publish time. The base adapter supplies the data list, context, inflater
 * and item click listener. onCreateViewHolder wraps each inflated row in an AlarmHolder, and
 * onBindViewHolder fills that holder from the item at its position.
 */
package cn.lannenia.weather.module.weather.component.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import cn.ralvitor.image.ImageConfig;
import cn.lannenia.weather.R;
import cn.lannenia.weather.module.weather.model.bean.WeatherAlarmBean;
import cn.lannenia.wlweather.adapter.BaseRecyclerAdapter;
import cn.lannenia.wlweather.adapter.BaseRecyclerHolder;

/**
 * 灾害预警适配器.
 */
public class CountryAlarmAdapter extends BaseRecyclerAdapter<WeatherAlarmBean> {

    public CountryAlarmAdapter(Context context) {
        super(context);
    }

    private void bindAlarm(AlarmHolder holder, WeatherAlarmBean alarmBean) {
        // A null holder or a null bean leaves the row untouched.
        if (holder != null && alarmBean != null) {
            ImageConfig.getInstance().load(mContext, holder.mAlarmImg, alarmBean.icon_big);
            holder.mAlarmTitleTxt.setText(alarmBean.details);
            holder.mAlarmTimeTxt.setText(alarmBean.pub_time);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates AlarmHolder.
        bindAlarm((AlarmHolder) holder, getData().get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AlarmHolder(mLayoutInflater.inflate(
                R.layout.item_country_alarm_layout, parent, false), mItemClickListener);
    }

    /**
     * 灾害预警holder.
     */
    class AlarmHolder extends BaseRecyclerHolder {

        @BindView(R.id.img_alarm_item) RoundedImageView mAlarmImg;
        @BindView(R.id.txt_alarm_title) TextView mAlarmTitleTxt;
        @BindView(R.id.txt_alarm_time) TextView mAlarmTimeTxt;

        public AlarmHolder(View itemView, BaseRecyclerAdapter.OnItemClickListener listener) {
            super(itemView, listener);
            // Fills the annotated fields through the CountryAlarmAdapter$AlarmHolder_ViewBinding
            // class.
            ButterKnife.bind(this, itemView);
        }
    }
}

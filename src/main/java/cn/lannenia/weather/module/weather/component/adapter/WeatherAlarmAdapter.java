/*
 * BaseAdapter for an AdapterView list of weather alarms, where each row has an optional icon and a
 * short title in a custom typeface. getView reuses rows through an AlarmHolder kept in each row's
 * tag. Each row gets a click listener that carries that row's bean. Clicks go to whatever
 * OnAlarmClickListener is set at the moment of the click, so the listener may be set after the
 * rows already exist.
 */
package cn.lannenia.weather.module.weather.component.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ralvitor.image.ImageConfig;
import cn.lannenia.weather.R;
import cn.lannenia.weather.module.weather.model.bean.WeatherAlarmBean;
import cn.lannenia.wlweather.helper.FontHelper;
import cn.lannenia.wlweather.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 天气预警适配器.
 */
public class WeatherAlarmAdapter extends BaseAdapter {
    /**
     * 当前activity
     */
    private Context mContext;
    /**
     * 预警列表
     */
    private List<WeatherAlarmBean> mList = new ArrayList<>();
    /**
     * 预警点击监听器
     */
    private OnAlarmClickListener alarmClickListener;

    public WeatherAlarmAdapter(Context context, List<WeatherAlarmBean> alarmList) {
        this.mContext = context;
        // Stores the caller's list itself, not a copy; if the list is null, getCount returns 0.
        this.mList = alarmList;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an item's id changes when items move in the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AlarmHolder holder;
        // A new row is inflated only when no recycled view is passed in; the holder is stored in
        // the tag so that later reuse skips the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_alarm_layout, parent, false);
            holder = new AlarmHolder(convertView);
            convertView.setTag(holder);
        } else
            holder = (AlarmHolder) convertView.getTag();
        if (mList != null && !mList.isEmpty()) {
            final WeatherAlarmBean bean = mList.get(position);
            if (bean != null) {
                // Rows with a blank icon hide the image view; visibility is set in both branches
                // because rows are recycled.
                if (StringUtils.isNull(bean.icon)) {
                    holder.mAlarmImg.setVisibility(View.GONE);
                } else {
                    holder.mAlarmImg.setVisibility(View.VISIBLE);
                    ImageConfig.getInstance().load(mContext, holder.mAlarmImg, bean.icon);
                }
                holder.mAlarmTxt.setText(bean.short_title);
                holder.mAlarmTxt.setTypeface(FontHelper.getFrounderTypeface(mContext));
                // A new listener on each bind means a recycled row reports its current bean and
                // not the one it showed before.
                convertView.setOnClickListener(new AlarmClickListener(bean));
            }
        }
        return convertView;
    }

    public void setOnAlarmClickListener(OnAlarmClickListener listener) {
        this.alarmClickListener = listener;
    }

    /**
     * 预警点击监听接口.
     */
    public interface OnAlarmClickListener {
        void onAlarmClick(WeatherAlarmBean tag);
    }

    static class AlarmHolder {

        @BindView(R.id.img_alarm_item) ImageView mAlarmImg;
        @BindView(R.id.txt_alarm_item) TextView mAlarmTxt;

        public AlarmHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public class AlarmClickListener implements View.OnClickListener {

        private WeatherAlarmBean bean;

        public AlarmClickListener(WeatherAlarmBean bean) {
            this.bean = bean;
        }

        @Override
        public void onClick(View v) {
            // The check happens at click time, so clicks made before any listener is set do
            // nothing.
            if (alarmClickListener != null) {
                alarmClickListener.onAlarmClick(bean);
            }
        }
    }

}

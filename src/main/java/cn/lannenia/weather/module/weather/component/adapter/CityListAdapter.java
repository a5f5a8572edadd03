/*
 * Feeds a list of saved cities to a ListView, one row per CityBean showing its name, air-quality
 * label, today's temperature range and a weather icon. setCities supplies the list together with
 * the tag of the city now shown and the tag of the located city. getView compares each row's tag
 * against these to pick the highlight colour and the locate marker. setEditMode switches every row
 * between the plain layout and an edit layout with a checkbox. Tapping a checkbox stores that
 * row's tag in selectedCityTag and redraws, which reveals the delete text on that row only;
 * deleting is reported through OnItemClickListener by position.
 */
package cn.lannenia.weather.module.weather.component.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lannenia.weather.R;
import cn.lannenia.weather.module.city.model.bean.CityBean;
import cn.lannenia.weather.module.weather.component.widget.AqiTextView;
import cn.lannenia.weather.module.weather.model.bean.WeatherAqiBean;
import cn.lannenia.weather.module.weather.model.bean.WeatherBean;
import cn.lannenia.weather.module.weather.model.bean.WeathersBean;
import cn.lannenia.wlweather.util.StringUtils;

import java.util.List;

public class CityListAdapter extends BaseAdapter {

    /**
     * Callback for the delete text of the ticked row; position is the adapter index the row had
     * when it was last bound.
     */
    public interface OnItemClickListener {
        void onItemDeleteClick(int position);
    }

    /**
     * Rows in display order; null until setCities runs, and getCount then reports zero.
     */
    private List<CityBean> cityList;
    /**
     * When true, rows show the checkbox and edit layout instead of the plain layout.
     */
    private boolean editMode;

    /**
     * Tag of the one row whose checkbox is ticked in edit mode, or empty when none; only that row
     * shows its delete text.
     */
    private String selectedCityTag;
    private Context mContext;

    private OnItemClickListener onItemClickListener;
    /**
     * Tag of the city currently shown; its row gets the city_border background and the others get
     * white.
     */
    private String mCurrentCityTag;
    /**
     * Tag of the located city; that row gets the locate icon outside edit mode and never shows the
     * arrow in edit mode.
     */
    private String mLocateCityTag;

    public CityListAdapter(Context context) {
        mContext = context;
    }

    /**
     * Clears any ticked row on each switch, so entering edit mode again starts with no delete text
     * showing.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        selectedCityTag = "";
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Replaces the list and both reference tags together and redraws; the list reference itself is
     * kept, so later changes to it appear on the next redraw.
     */
    public void setCities(List<CityBean> cityList, String currentCityTag, String locateCity) {
        this.cityList = cityList;
        mCurrentCityTag = currentCityTag;
        mLocateCityTag = locateCity;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cityList == null ? 0 : cityList.size();
    }

    @Override
    public Object getItem(int position) {
        return cityList == null ? null : cityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        RelativeLayout mParentLayout;
        ImageView mWeatherImg;
        TextView temperatureTxt;

        ImageView locateIcon;
        ImageView selectIcon;
        TextView cityNameTxt;
        AqiTextView aqiTxt;
        LinearLayout normalLayout;
        RelativeLayout editLayout;
        TextView deleteTxt;
        ImageView arrowIcon;

        ViewHolder holder;
        // Child views are found once per inflated row and cached in a ViewHolder stored as the
        // view's tag, so recycled rows skip the lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_city_list, null);
            holder = new ViewHolder();
            holder.topLayout = convertView.findViewById(R.id.top_layout);
            holder.locateIcon = convertView.findViewById(R.id.locate_icon);
            holder.selectIcon = convertView.findViewById(R.id.select_icon);
            holder.cityNameTxt = convertView.findViewById(R.id.city_name_txt);
            holder.aqiTxt = convertView.findViewById(R.id.aqi_txt);
            holder.normalLayout = convertView.findViewById(R.id.normal_layout);
            holder.temperatureTxt = convertView.findViewById(R.id.temperature_txt);
            holder.mWeatherImg = convertView.findViewById(R.id.weather_icon);
            holder.editLayout = convertView.findViewById(R.id.edit_layout);
            holder.arrowIcon = convertView.findViewById(R.id.arrow_icon);
            holder.deleteTxt = convertView.findViewById(R.id.delete_txt);
            holder.mParentLayout = convertView.findViewById(R.id.parent_layout);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final CityBean bean = cityList.get(position);
        // Rows without weather data are returned with the previous city's name, delete text and
        // click listeners cleared from the recycled view.
        if (bean == null || bean.weathersBean == null || holder == null) {
            if (holder != null) {
                holder.cityNameTxt.setText("");
                holder.deleteTxt.setVisibility(View.GONE);
                holder.selectIcon.setOnClickListener(null);
                holder.deleteTxt.setOnClickListener(null);
            }
            return convertView;
        }

        WeathersBean weathersBean = bean.weathersBean;
        locateIcon = holder.locateIcon;
        selectIcon = holder.selectIcon;
        cityNameTxt = holder.cityNameTxt;
        aqiTxt = holder.aqiTxt;
        normalLayout = holder.normalLayout;
        temperatureTxt = holder.temperatureTxt;
        mWeatherImg = holder.mWeatherImg;

        editLayout = holder.editLayout;
        arrowIcon = holder.arrowIcon;
        deleteTxt = holder.deleteTxt;
        mParentLayout = holder.mParentLayout;

        // 城市名称、背景色
        String cityTag = "";
        // Name and background are set only when meta is present, and the city tag stays empty
        // otherwise. The name prefers poiName, then the city with its upper region through
        // format_weather_nearby, then the bare city name.
        if (weathersBean.meta != null) {
            cityTag = bean.getCityTag();
            if (!StringUtils.isNull(bean.poiName)) {
                cityNameTxt.setText(bean.poiName);
            } else {
                if (!StringUtils.isNull(weathersBean.meta.upper)) {
                    cityNameTxt.setText(mContext.getString(R.string.format_weather_nearby, weathersBean.meta.city, weathersBean.meta.upper));
                } else {
                    cityNameTxt.setText(weathersBean.meta.city);
                }
            }
            if (StringUtils.equals(mCurrentCityTag, bean.getCityTag())) {
                mParentLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.city_border));
            } else {
                mParentLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            }
        }

        //  AQI
        WeatherAqiBean evnBean = weathersBean.evn;
        // With a level name, AqiTextView renders the level and its name; otherwise a placeholder
        // text is shown and any drawable left over from a recycled row is removed.
        if (evnBean != null
                && !StringUtils.isNull(evnBean.aqi_level_name)) {

            aqiTxt.setAqiText(weathersBean.evn.aqi_level, evnBean.aqi_level_name);
        } else {
            aqiTxt.setText(R.string.weather_aqi_null_text);
            aqiTxt.setCompoundDrawables(null, null, null, null);
        }

        // 温度、图标
        WeatherBean todayBean = weathersBean.getTodayWeather();
        // The text shows high then low through format_temperature_range. The icon prefers the live
        // observation's type and description, falling back to today's forecast for the same day or
        // night flag; getWeatherIconIdPosition yields an index into WeatherIcon.
        if (todayBean != null) {
            temperatureTxt.setText(mContext.getString(R.string.format_temperature_range, String.valueOf(todayBean.high), String.valueOf(todayBean.low)));
            boolean isNight = WeathersBean.checkIsDateOrNight(todayBean);

            int weatherId;
            if (weathersBean.observe != null) {
                weatherId = WeathersBean.getWeatherIconIdPosition(weathersBean.observe.type, weathersBean.observe.wthr, isNight);
            } else {
                weatherId = WeathersBean.getWeatherIconIdPosition(todayBean.getWeatherType(isNight), todayBean.getWeatherDesc(isNight), isNight);
            }
            mWeatherImg.setImageResource(WeathersBean.WeatherIcon[weatherId]);
        }

        // 编辑模式下
        if (editMode) {
            // In edit mode the plain layout and locate icon hide and the checkbox shows; the arrow
            // is hidden for the located city.
            if (StringUtils.equals(cityTag, mLocateCityTag)) {
                arrowIcon.setVisibility(View.GONE);
            } else {
                arrowIcon.setVisibility(View.VISIBLE);
            }
            editLayout.setVisibility(View.VISIBLE);

            // 定位和选择icon
            locateIcon.setVisibility(View.GONE);
            selectIcon.setVisibility(View.VISIBLE);

            // 普通布局
            normalLayout.setVisibility(View.GONE);

            // 删除和箭头
            if (StringUtils.equals(selectedCityTag, cityTag)) {
                // The ticked row trades its arrow for the delete text and shows the selected
                // checkbox; other rows apply the located-city arrow rule again.
                deleteTxt.setVisibility(View.VISIBLE);
                arrowIcon.setVisibility(View.GONE);
                selectIcon.setImageResource(R.drawable.icon_city_checkbox_selected);

            } else {
                deleteTxt.setVisibility(View.GONE);
                if (!StringUtils.equals(cityTag, mLocateCityTag)) {
                    arrowIcon.setVisibility(View.VISIBLE);
                } else {
                    arrowIcon.setVisibility(View.GONE);
                }
                selectIcon.setImageResource(R.drawable.icon_city_checkbox_normal);
            }
        } else {
            // 非编辑模式
            if (StringUtils.equals(cityTag, mLocateCityTag)) {
                // Outside edit mode, only the located city's row shows the locate icon.
                locateIcon.setVisibility(View.VISIBLE);
            } else {
                locateIcon.setVisibility(View.GONE);
            }
            selectIcon.setVisibility(View.GONE);
            normalLayout.setVisibility(View.VISIBLE);

            editLayout.setVisibility(View.GONE);
        }

        // Listeners are reset on every bind because rows are recycled, and each lambda captures
        // this row's bean and position. Tapping the ticked checkbox again clears the selection,
        // while tapping another row moves it: with A selected, tapping B selects B. Rows without
        // meta ignore the tap.
        selectIcon.setOnClickListener(v -> {
            if (weathersBean.meta != null) {
                if (!StringUtils.equals(selectedCityTag, bean.getCityTag())) {
                    selectedCityTag = bean.getCityTag();
                } else {
                    selectedCityTag = "";
                }
                notifyDataSetChanged();
            }
        });

        // Clears the selection before reporting but does not redraw itself; the rows refresh on
        // the next setCities or setEditMode call.
        deleteTxt.setOnClickListener(v -> {
            selectedCityTag = "";
            if (onItemClickListener != null) {
                onItemClickListener.onItemDeleteClick(position);
            }
        });
        return convertView;
    }

    /**
     * Per-row cache of child views, looked up once when the row is inflated.
     */
    public class ViewHolder {
        public RelativeLayout topLayout;
        public ImageView locateIcon;
        public ImageView selectIcon;
        public TextView cityNameTxt;
        public AqiTextView aqiTxt;
        public LinearLayout normalLayout;
        public TextView temperatureTxt;
        public ImageView mWeatherImg;
        public RelativeLayout editLayout;
        public TextView deleteTxt;
        public RelativeLayout mParentLayout;
        public ImageView arrowIcon;

    }
}

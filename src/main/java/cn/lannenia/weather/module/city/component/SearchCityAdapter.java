/*
 * Renders city search results. Each row shows a title, with the first match of the current keyword
 * coloured, and a second line of place text built from the name and province.
 */
package cn.lannenia.weather.module.city.component;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import cn.lannenia.weather.R;
import cn.lannenia.weather.module.main.model.bean.CityResultBean;
import cn.lannenia.wlweather.util.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

/**
 * Search results, one row each: the POI or city name with the typed keyword highlighted, and
 * the city and province below it.
 */
public class SearchCityAdapter extends BaseQuickAdapter<CityResultBean, BaseViewHolder> {
    /**
     * Set before new data is shown; it applies to every row bound afterwards.
     */
    private String keyword;

    public SearchCityAdapter() {
        super(R.layout.item_search_city, new ArrayList<>());
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CityResultBean item) {
        // The POI name is the title when present; otherwise the city name.
        String title = StringUtils.isNull(item.poi_name) ? item.name : item.poi_name;
        helper.setText(R.id.tv_search_city_name, highlight(title == null ? "" : title));
        String place = StringUtils.isNull(item.poi_name) ? StringUtils.nullToEmpty(item.province)
                : item.name + " " + StringUtils.nullToEmpty(item.province);
        helper.setText(R.id.tv_search_city_province, place.trim());
    }

    private CharSequence highlight(String text) {
        if (StringUtils.isNull(keyword)) {
            return text;
        }
        // Only the first occurrence is coloured, and the match is case-sensitive.
        int start = text.indexOf(keyword);
        if (start < 0) {
            return text;
        }
        SpannableString span = new SpannableString(text);
        // The span covers exactly the keyword's length starting at the match.
        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_4A90E2)),
                start, start + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}

/*
 * BaseQuickAdapter for weather defense advice; the base class inflates item_weather_defense_layout
 * for each row, and convert loads the item's icon into the rounded image view and shows its
 * suggestions, one per line.
 */
package cn.lannenia.weather.module.weather.component.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.makeramen.roundedimageview.RoundedImageView;
import cn.ralvitor.image.ImageConfig;
import cn.lannenia.weather.R;
import cn.lannenia.weather.module.weather.model.bean.WeatherAnomalyBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 天气防御adapter.
 */
public class WeatherDefenseAdapter extends BaseQuickAdapter<WeatherAnomalyBean.Defense, BaseViewHolder> {

    public WeatherDefenseAdapter(@Nullable List<WeatherAnomalyBean.Defense> data) {
        super(R.layout.item_weather_defense_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WeatherAnomalyBean.Defense item) {
        RoundedImageView imageView = helper.getView(R.id.iv_defense_icon);
        ImageConfig.getInstance().load(mContext, imageView, item.icon);
        List<String> souSuggests = item.suggests;
        // With null or empty suggestions the text is not set, so the view keeps whatever it showed
        // before; otherwise the suggestions are joined with newlines, so two suggestions show as
        // two lines.
        if (souSuggests != null && !souSuggests.isEmpty()) {
            String suggests = TextUtils.join("\n", item.suggests);
            helper.setText(R.id.tv_defense_suggest, suggests);
        }
    }
}

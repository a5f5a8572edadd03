/*
 * Binds one SolarTermCard per row: a title, an optional strip of tags, and an expandable detail
 * text built by joining the card's lines. It starts with an empty list, and SolarTermAdapter fills
 * it through replaceData.
 */
package cn.lannenia.weather.module.term.component.adapter;

import android.support.annotation.NonNull;
import android.view.View;

import cn.lannenia.weather.R;
import cn.lannenia.weather.module.term.model.bean.SolarTermCard;
import cn.lannenia.weather.module.term.widget.ExpandableTextView;
import cn.lannenia.weather.module.term.widget.IntroduceTagView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class SolarTermCardAdapter extends BaseQuickAdapter<SolarTermCard, BaseViewHolder> {
    public SolarTermCardAdapter() {
        super(R.layout.item_solar_term_card, new ArrayList());
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, SolarTermCard solarTermCard) {
        baseViewHolder.setText(R.id.tv_solar_card_title, solarTermCard.title);
        ExpandableTextView expandableTextView = (ExpandableTextView) baseViewHolder.getView(R.id.tv_solar_card_detail);
        IntroduceTagView introduceTagView = (IntroduceTagView) baseViewHolder.getView(R.id.tag_view);
        // With no tags (a null or empty list), both the title icon and the tag view are hidden.
        // The boolean passed to setGone is the visible flag, so false here means gone.
        if (solarTermCard.tags == null || solarTermCard.tags.isEmpty()) {
            baseViewHolder.setGone(R.id.iv_solar_card_title_icon, false);
            introduceTagView.setVisibility(View.GONE);
        } else {
            baseViewHolder.setGone(R.id.iv_solar_card_title_icon, true);
            introduceTagView.setVisibility(View.VISIBLE);
            introduceTagView.setTagsList(solarTermCard.tags);
        }
        // Lines are trimmed and joined with newlines, with none after the last, so [" a ", "b "]
        // becomes "a\nb". detail must not be null, or size() throws.
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < solarTermCard.detail.size(); i++) {
            stringBuilder.append(solarTermCard.detail.get(i).trim());
            if (i != solarTermCard.detail.size() - 1) {
                stringBuilder.append("\n");
            }
        }
        expandableTextView.setContent(stringBuilder.toString());
    }
}

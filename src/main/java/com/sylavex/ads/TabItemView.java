/*
 * Draws one tab in a row of news tabs. It inflates its layout, shows the tab's name and reflects
 * the tab's isSelected flag through text colour, bold text and a line view. Clicks on the whole
 * item go to a TabClickHandler built on this view. The static getters expose the tab, the index
 * and the OnTabClickListener to other classes.
 */
package com.sylavex.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylavex.cooperativestorelib.R;
import com.sylavex.cooperativestorelib.main.entity.NewsTabEntity;

public class TabItemView extends LinearLayout {

    public TextView titleView;
    public TextView lineView;

    public NewsTabEntity tab;
    public int index;

    public OnTabClickListener tabClickListener;

    public TabItemView(Context context, NewsTabEntity tab, int index) {
        super(context);
        this.tab = tab;
        this.index = index;
        initView();
    }

    public static OnTabClickListener getTabClickListener(TabItemView view) {
        return view.tabClickListener;
    }

    public static NewsTabEntity getTab(TabItemView view) {
        return view.tab;
    }

    public static int getIndex(TabItemView view) {
        return view.index;
    }

    /**
     * Call after tab.isSelected changes. A selected tab gets the first colour, bold text and a
     * visible line. Other tabs get the second colour with the line INVISIBLE, so it still takes up
     * its space.
     */
    public void refreshSelected(){
        titleView.setTextColor(Color.parseColor(tab.isSelected? "#D8342D":"#333333"));
        lineView.setVisibility(tab.isSelected?VISIBLE:INVISIBLE);
        titleView.getPaint().setFakeBoldText(tab.isSelected);
    }



    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.work_time_title_item, this);
        titleView = findViewById(R.id.hh_tab_title_entity);
        lineView = this.findViewById(R.id.hh_tab_line);
        titleView.setText(tab.name);
        // Sets colour and line from the flag but not the bold text, which is applied only by
        // refreshSelected.
        titleView.setTextColor(Color.parseColor(tab.isSelected? "#D8342D":"#333333"));
        lineView.setVisibility(tab.isSelected ? VISIBLE : INVISIBLE);

        setOnClickListener(new TabClickHandler(this));
    }

    public void setOnTabClickListener(OnTabClickListener tabClickListener) {
        this.tabClickListener = tabClickListener;
    }


    public interface OnTabClickListener {
        void onTabClick(NewsTabEntity tabEntity, int index, View view);
    }

}

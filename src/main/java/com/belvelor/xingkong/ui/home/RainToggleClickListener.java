/*
 * Switches the city fragment between the minute-precipitation panel and the hourly-forecast panel.
 * The button's current text decides the direction, and the two label texts swap on each click.
 */
package com.belvelor.xingkong.ui.home;

import android.view.View;

class RainToggleClickListener implements View.OnClickListener {
    final HomeCityFragment homeCityFragment;

    RainToggleClickListener(HomeCityFragment homeCityFragment) {
        this.homeCityFragment = homeCityFragment;
    }

    public void onClick(View v) {
        // The button text serves as the state: while it reads 逐分钟降水, this branch shows the minute
        // panel and hides the hourly list.
        if (this.homeCityFragment.tv_two_rain.getText().toString().equals("逐分钟降水")) {
            this.homeCityFragment.ll_two_rain.setVisibility(View.VISIBLE);
            this.homeCityFragment.ll_every_hour_forecast.setVisibility(View.GONE);
            this.homeCityFragment.tv_two_rain.setText("小时预报");
            this.homeCityFragment.tv_24hour.setText("逐分钟降水");
            // The chart is drawn only on the first switch; rainChartDrawn keeps later toggles from
            // drawing it again.
            if (!this.homeCityFragment.rainChartDrawn) {
                this.homeCityFragment.lcv_two_hour.drawChart();
                this.homeCityFragment.rainChartDrawn = true;
                return;
            }
            return;
        }
        this.homeCityFragment.ll_two_rain.setVisibility(View.GONE);
        this.homeCityFragment.ll_every_hour_forecast.setVisibility(View.VISIBLE);
        this.homeCityFragment.tv_two_rain.setText("逐分钟降水");
        this.homeCityFragment.tv_24hour.setText("小时预报");
    }
}

/*
 * Styles an air-quality badge by picking a background color and a Chinese grade label from
 * airGrade. It writes the AQI number followed by that label and installs a freshly built rounded
 * background on the TextView.
 */
package com.belvelor.xingkong.utils;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import com.belvelor.xingkong.myweather.R;

/**
 * 空气质量空气等级
 */
public class AirGradeViewUtils {

    public static void setAirGradeView(Context context,int airAqi, TextView tvAirGrade, int airGrade) {
        GradientDrawable drawable = new GradientDrawable();
        // The radius is 12 dp converted to pixels; at density 3.0 it is 36 px.
        drawable.setCornerRadius(DisplayUtils.getDensity(context) * 12);
        switch (airGrade) {
            case 1:
                drawable.setColor(context.getResources().getColor(R.color.hfsdk_color_air_grade_a));
                tvAirGrade.setText(airAqi+" 优");
                break;
            case 2:
                drawable.setColor(context.getResources().getColor(R.color.hfsdk_color_air_grade_b));
                tvAirGrade.setText(airAqi+" 良");
                break;
            case 3:
                drawable.setColor(context.getResources().getColor(R.color.hfsdk_color_air_grade_c));
                tvAirGrade.setText(airAqi+" 轻度");
                break;
            case 4:
                drawable.setColor(context.getResources().getColor(R.color.hfsdk_color_air_grade_d));
                tvAirGrade.setText(airAqi+" 中度");
                break;
            case 5:
                drawable.setColor(context.getResources().getColor(R.color.hfsdk_color_air_grade_e));
                tvAirGrade.setText(airAqi+" 重度");
                break;
            case 6:
                drawable.setColor(context.getResources().getColor(R.color.hfsdk_color_air_grade_f));
                tvAirGrade.setText(airAqi+" 严重");
                break;
            // Any grade outside 1 to 6, including 0 or negatives, gets grade 6's color and label,
            // so an AQI of 50 with grade 0 shows as "50 严重".
            default:
                drawable.setColor(context.getResources().getColor(R.color.hfsdk_color_air_grade_f));
                tvAirGrade.setText(airAqi+" 严重");
                break;
        }
        // A new drawable is built and set on every call, replacing any earlier background.
        tvAirGrade.setBackground(drawable);
    }
}

package cn.lannenia.weather.module.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCanvas;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.lannenia.weather.module.weather.component.widget.Weather15DayView;
import cn.lannenia.weather.module.weather.component.widget.Weather24HourView;
import cn.lannenia.weather.module.weather.model.bean.WeatherBean;
import cn.lannenia.weather.module.weather.model.bean.WeatherHourFc;

/** The 15-day and 24-hour charts: one label per point, on one scale, higher values drawn higher. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class WeatherChartsTest {

    /** Draws the view at its own measured size; the drawn labels' heights by text. */
    private static Map<String, List<Float>> labels(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Canvas canvas = new Canvas(Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        ShadowCanvas shadow = shadowOf(canvas);
        Map<String, List<Float>> out = new HashMap<>();
        for (int i = 0; i < shadow.getTextHistoryCount(); i++) {
            ShadowCanvas.TextHistoryEvent e = shadow.getDrawnTextEvent(i);
            out.computeIfAbsent(e.text, k -> new ArrayList<>()).add(e.y);
        }
        return out;
    }

    @Test
    public void fifteenDayChartPutsEachHighAboveItsLowOnOneScale() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Weather15DayView chart = new Weather15DayView(activity);
        List<WeatherBean> days = new ArrayList<>();
        for (int i = 0; i < 16; i++) {
            WeatherBean day = new WeatherBean();
            day.high = 20 + i;
            day.low = -20 - i;
            days.add(day);
        }
        chart.setWeatherData(days);
        Map<String, List<Float>> drawn = labels(chart);

        assertEquals(32, drawn.values().stream().mapToInt(List::size).sum());
        for (int i = 1; i < 16; i++) {
            float high = drawn.get((20 + i) + "°").get(0);
            float low = drawn.get((-20 - i) + "°").get(0);
            assertTrue("day " + i, high < low);
            assertTrue("warmer higher", high < drawn.get((19 + i) + "°").get(0));
            assertTrue("colder lower", low > drawn.get((-19 - i) + "°").get(0));
        }
    }

    @Test
    public void hourChartLabelsEachHourHigherWhenWarmer() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Weather24HourView chart = new Weather24HourView(activity);
        List<WeatherHourFc> hours = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            WeatherHourFc hour = new WeatherHourFc();
            hour.wthr = i < 12 ? i : 23 - i - 30;
            hours.add(hour);
        }
        chart.setWeatherData(hours);
        Map<String, List<Float>> drawn = labels(chart);

        assertEquals(24, drawn.values().stream().mapToInt(List::size).sum());
        for (int i = 1; i < 12; i++) {
            assertTrue("warmer higher", drawn.get(i + "°").get(0) < drawn.get((i - 1) + "°").get(0));
        }
        assertTrue("below zero lower", drawn.get("-30°").get(0) > drawn.get("0°").get(0));
    }
}

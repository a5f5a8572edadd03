/*
 * Draws chart and gauge views off-screen and checks what they drew, using the canvas shadow's
 * record of text, paths, circles and arcs. Legacy graphics mode supplies that drawing history.
 * `labels` is the shared step: it measures and lays out the view, draws it onto a bitmap canvas,
 * and groups each drawn text's y by its string. On screen, a smaller y is higher. Other checks
 * read the last path or arc drawn, or the view's visibility.
 */
package cn.lannenia.weather.module.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCanvas;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.lannenia.weather.module.weather.component.widget.Aqi24HourView;
import cn.lannenia.weather.module.weather.component.widget.EnvironmentCircleView;
import cn.lannenia.weather.module.weather.component.widget.Weather15DayView;
import cn.lannenia.weather.module.weather.component.widget.Weather24HourView;
import cn.lannenia.weather.module.weather.component.widget.Weather40DayView;
import cn.lannenia.weather.module.weather.component.widget.WeatherRainView;
import cn.lannenia.weather.module.weather.component.widget.WindTextView;
import cn.lannenia.weather.module.weather.model.bean.WeatherBean;
import cn.lannenia.weather.module.weather.model.bean.WeatherHourFc;
import cn.lannenia.weather.module.weather.model.bean.WeatherMinuteBean;

/** The 15-day and 24-hour charts: one label per point, on one scale, higher values drawn higher. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class WeatherChartsTest {

    /** Draws the view at its own measured size; the drawn labels' heights by text. */
    private static Map<String, List<Float>> labels(View view) {
        // A zero size with UNSPECIFIED mode lets the view choose its own width and height.
        return labels(view, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    }

    /**
     * Measure and layout come before draw so the view has bounds. `Bitmap.createBitmap` rejects a
     * zero width or height, so the view must measure to a nonzero size.
     */
    private static Map<String, List<Float>> labels(View view, int widthSpec, int heightSpec) {
        view.measure(widthSpec, heightSpec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Canvas canvas = new Canvas(Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        ShadowCanvas shadow = shadowOf(canvas);
        Map<String, List<Float>> out = new HashMap<>();
        // Draws of the same text land in one list in draw order, so `get(0)` is the first time
        // that label was drawn.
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
        // Highs run 20 to 35 and lows −20 to −35, all distinct, so each label marks one point. The
        // 32 text draws are one per high and one per low, with no other text. For example, at i =
        // 1, "21°" must sit above "-21°" and above "20°", and "-21°" must sit below "-20°".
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
            // Hours 0–11 get 0 to 11. Hours 12–23 get 23 − i − 30: i = 12 gives −19 and i = 23
            // gives −30. All 24 values are distinct, so 24 labels are expected.
            hour.wthr = i < 12 ? i : 23 - i - 30;
            hours.add(hour);
        }
        chart.setWeatherData(hours);
        Map<String, List<Float>> drawn = labels(chart);

        assertEquals(24, drawn.values().stream().mapToInt(List::size).sum());
        for (int i = 1; i < 12; i++) {
            // Each warmer hour's label has a smaller y than the hour before. The last check places
            // the coldest value, −30, below 0.
            assertTrue("warmer higher", drawn.get(i + "°").get(0) < drawn.get((i - 1) + "°").get(0));
        }
        assertTrue("below zero lower", drawn.get("-30°").get(0) > drawn.get("0°").get(0));
    }

    @Test
    public void fortyDayChartTakesAFlatForecastTwice() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Weather40DayView chart = new Weather40DayView(activity);
        List<WeatherBean> days = new ArrayList<>();
        for (int i = 0; i < 40; i++) {
            WeatherBean day = new WeatherBean();
            day.high = 20;
            days.add(day);
        }
        // The same list is passed twice. The caller's list must keep its 40 items, and at an exact
        // 1080×160 size only two "20°" labels may be drawn, not one per day and not doubled by the
        // second call.
        chart.setWeatherData(days);
        chart.setWeatherData(days);

        assertEquals(40, days.size());
        int exactly = View.MeasureSpec.EXACTLY;
        Map<String, List<Float>> drawn = labels(chart, View.MeasureSpec.makeMeasureSpec(1080, exactly),
                View.MeasureSpec.makeMeasureSpec(160, exactly));
        assertEquals(2, drawn.get("20°").size());
    }

    @Test
    public void rainChartShowsAgainWhenMinutesCome() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WeatherRainView chart = new WeatherRainView(activity);
        // An empty list first, then three minutes of 0.2. The second call must make the chart
        // visible again, and the `labels` call then checks that it draws at a nonzero measured
        // size.
        chart.setData(new ArrayList<>(), false);
        List<WeatherMinuteBean.Minute> minutes = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            WeatherMinuteBean.Minute minute = new WeatherMinuteBean.Minute();
            minute.precipitation = 0.2f;
            minutes.add(minute);
        }
        chart.setData(minutes, false);

        assertEquals(View.VISIBLE, chart.getVisibility());
        labels(chart);
    }

    @Test
    public void windTextShowsStrengthForDirectionWithoutIcon() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WindTextView wind = new WindTextView(activity);
        // For this direction value, the text is only the strength string.
        wind.setWind("无持续风向", "2级");
        assertEquals("2级", wind.getText().toString());
    }

    @Test
    public void aqiHourFillReachesBelowTheLowestPoint() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Aqi24HourView chart = new Aqi24HourView(activity);
        int[] aqi = new int[24];
        // AQI rises 10, 20, …, 240, so position 0 holds the lowest value.
        for (int i = 0; i < 24; i++) {
            aqi[i] = 10 + i * 10;
        }
        chart.setTempData(aqi);
        // A spec of 0 equals UNSPECIFIED with size 0, because UNSPECIFIED's mode bits are zero.
        chart.measure(0, 0);
        chart.layout(0, 0, chart.getMeasuredWidth(), chart.getMeasuredHeight());
        Canvas canvas = new Canvas(Bitmap.createBitmap(chart.getMeasuredWidth(), chart.getMeasuredHeight(), Bitmap.Config.ARGB_8888));
        chart.draw(canvas);
        ShadowCanvas shadow = shadowOf(canvas);

        RectF fill = new RectF();
        // The last path drawn is taken as the fill, with exact bounds. The first circle drawn is
        // taken as the point for the lowest AQI. The fill's bottom must have a larger y than that
        // circle's center, meaning it reaches below it.
        shadow.getDrawnPath(shadow.getPathPaintHistoryCount() - 1).computeBounds(fill, true);
        float lowest = shadow.getDrawnCircle(0).centerY;
        assertTrue(fill.bottom + " > " + lowest, fill.bottom > lowest);
    }

    @Test
    public void aqiAboveFiveHundredFillsTheWholeRing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EnvironmentCircleView circle = new EnvironmentCircleView(activity);
        // Fixed 300×300 size so the ring has room to draw.
        activity.setContentView(circle, new ViewGroup.LayoutParams(300, 300));
        circle.setAqi(600);
        Canvas canvas = new Canvas(Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888));
        // 100 frames, each advancing the main looper by 100 ms (10 s in total) and drawing once,
        // so the ring's animation runs out. The last arc's sweep must be exactly 270° for an AQI
        // of 600.
        for (int frame = 0; frame < 100; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            circle.draw(canvas);
        }
        ShadowCanvas shadow = shadowOf(canvas);
        assertEquals(270f, shadow.getDrawnArc(shadow.getArcPaintHistoryCount() - 1).sweepAngle, 0f);
    }
}

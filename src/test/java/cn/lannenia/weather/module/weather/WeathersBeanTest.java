/*
 * Checks WeathersBean's date-based picks against the device clock. days builds a forecast15 list
 * of beans whose dates are offsets from today in yyyyMMdd form. The tests hand such lists to the
 * day getters and to checkIsDateOrNight. Because the dates come from LocalDate.now(), each
 * expected position follows from the offset, not from a fixed date. The ticker test fills the
 * alarms, the country alarms and an anomaly, then checks what getAlarmAndAnomalyList returns.
 */
package cn.lannenia.weather.module.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import cn.lannenia.weather.module.weather.model.bean.WeatherAlarmBean;
import cn.lannenia.weather.module.weather.model.bean.WeatherAnomalyBean;
import cn.lannenia.weather.module.weather.model.bean.WeatherBean;
import cn.lannenia.weather.module.weather.model.bean.WeathersBean;

/** The picks the page, dialogs and widgets make from one answer: which day is today, day or night. */
@RunWith(RobolectricTestRunner.class)
public class WeathersBeanTest {

    /**
     * The yyyyMMdd form given to every bean's date field here.
     */
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");

    /** Days from `from` days after today, `count` of them, as the server lists them. */
    private static WeathersBean days(int from, int count) {
        WeathersBean w = new WeathersBean();
        w.forecast15 = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            WeatherBean b = new WeatherBean();
            // Day i lies from + i days after today, so days(-1, 16) starts at yesterday and puts
            // today at index 1.
            b.date = LocalDate.now().plusDays(from + i).format(DAY);
            w.forecast15.add(b);
        }
        return w;
    }

    @Test
    public void picksTodayTomorrowAndFiveDaysByTheDeviceDate() {
        // As the server sends it: yesterday first.
        WeathersBean w = days(-1, 16);
        // Today is found by its date, at index 1, not taken from position 0.
        WeatherBean today = w.getTodayWeather();
        assertSame(w.forecast15.get(1), today);
        assertSame(w.forecast15.get(2), w.getTomorrowWeather(today));
        assertSame(w.forecast15.get(3), w.getAfterTomorrowWeather(today));
        // subList(1, 6) holds today and the next four days, five beans in all.
        assertEquals(w.forecast15.subList(1, 6), w.getTodayToFiveDaysWeather());

        // A list that ends two days after today gives what it has.
        WeathersBean shortList = days(-3, 6);
        WeatherBean last = shortList.forecast15.get(5);
        assertEquals(shortList.forecast15.subList(3, 6), shortList.getTodayToFiveDaysWeather());
        // last is two days ahead and nothing follows it, so tomorrow from it is null.
        assertNull(shortList.getTomorrowWeather(last));
        assertNull(shortList.getAfterTomorrowWeather(shortList.forecast15.get(4)));

        // A list that no longer covers today.
        WeathersBean old = days(-10, 5);
        assertNull(old.getTodayWeather());
        // A null today yields a null tomorrow rather than an exception.
        assertNull(old.getTomorrowWeather(null));
        assertTrue(old.getTodayToFiveDaysWeather().isEmpty());
    }

    @Test
    public void daytimeIsFromTodaysSunriseToItsSunset() {
        WeatherBean today = days(0, 1).forecast15.get(0);
        // 00:00 to 23:59 spans the whole day, so now counts as daytime whatever the clock reads.
        today.sunrise = "00:00";
        today.sunset = "23:59";
        assertTrue(WeathersBean.checkIsDateOrNight(today));

        // Now lies outside the day: before a sunrise an hour ahead, or after a sunset an hour ago.
        LocalTime now = LocalTime.now();
        // Splits on the hour so the shifted time stays within today. Before noon, a sunrise one
        // hour ahead cannot wrap past midnight. After noon, a sunset one hour back cannot wrap
        // before it. At 09:30 the sunrise becomes 10:30; at 15:30 the sunset becomes 14:30.
        if (now.getHour() < 12) {
            // substring(0, 5) keeps only HH:mm, since LocalTime's toString can add seconds and
            // fractions.
            today.sunrise = now.plusHours(1).toString().substring(0, 5);
        } else {
            today.sunrise = "00:00";
            today.sunset = now.minusHours(1).toString().substring(0, 5);
        }
        assertFalse(WeathersBean.checkIsDateOrNight(today));

        // Another day's sunrise and sunset say nothing about now; no day at all is night.
        today.date = LocalDate.now().plusDays(1).format(DAY);
        assertTrue(WeathersBean.checkIsDateOrNight(today));
        assertFalse(WeathersBean.checkIsDateOrNight(null));
    }

    @Test
    public void tickerListsTheAlarmsThenTheAnomaly() {
        WeathersBean w = new WeathersBean();
        WeatherAlarmBean first = new WeatherAlarmBean();
        WeatherAlarmBean second = new WeatherAlarmBean();
        // alarms_country is filled as well, yet the ticker expects three entries, the two alarms
        // plus the anomaly. The country alarm is therefore not part of it.
        w.alarms = List.of(first, second);
        w.alarms_country = List.of(new WeatherAlarmBean());
        w.anomaly = new WeatherAnomalyBean();
        w.anomaly.short_desc = "未来一周降水偏多";
        w.anomaly.big_icon = "icon";

        List<WeatherAlarmBean> ticker = w.getAlarmAndAnomalyList();
        assertEquals(3, ticker.size());
        assertSame(first, ticker.get(0));
        assertSame(second, ticker.get(1));
        // The anomaly enters the ticker as a WeatherAlarmBean of TYPE_ANOMALY. Its short_desc is
        // copied to short_title and its big_icon to icon_big.
        assertEquals(WeatherAlarmBean.TYPE_ANOMALY, ticker.get(2).showType);
        assertEquals("未来一周降水偏多", ticker.get(2).short_title);
        assertEquals("icon", ticker.get(2).icon_big);

        w.anomaly = null;
        w.alarms = null;
        // With the anomaly and alarms null, the list is empty rather than null, although
        // alarms_country still holds one alarm.
        assertTrue(w.getAlarmAndAnomalyList().isEmpty());
    }
}

/*
 * Checks the date helpers in DateUtils and the typed read and write pairs of Prefs.
 */
package cn.lannenia.wlweather.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void dateDigitsSplitIntoMonthDayAndWeekday() {
        // Dates are eight digits, yyyyMMdd; "20240307" splits into month 03 and day 07.
        assertEquals("03/07", DateUtils.formatAsMonthDay("20240307"));
        assertEquals("03月07日", DateUtils.formatAsChineseDate("20240307"));
        // A string not of that shape gives an empty string, not an error.
        assertEquals("", DateUtils.formatAsMonthDay("2024-03"));
        // 2024-03-07 is a Thursday and 2024-03-09 a Saturday.
        assertEquals("周四", DateUtils.weekdayOf("20240307"));
        assertEquals("周六", DateUtils.weekdayOf("20240309"));
        assertEquals("", DateUtils.weekdayOf("x"));
        // 3723000 ms is 3723 s, that is 1 h 2 min 3 s; with no hours, 83000 ms gives a two-digit
        // "01:23".
        assertEquals("1:02:03", DateUtils.formatDuration(3723000));
        assertEquals("01:23", DateUtils.formatDuration(83000));
        // An unparseable date gives -1 rather than throwing.
        assertEquals(-1, DateUtils.parseToMillis("nope", "yyyy"));
    }

    @Test
    public void sameDayNeedsTheSameLocalDate() {
        long noon = DateUtils.parseToMillis("2024-03-07 12:00", "yyyy-MM-dd HH:mm");
        long morning = DateUtils.parseToMillis("2024-03-07 00:30", "yyyy-MM-dd HH:mm");
        long nextMorning = DateUtils.parseToMillis("2024-03-08 00:30", "yyyy-MM-dd HH:mm");
        assertTrue(DateUtils.isSameDay(noon, morning));
        // 00:30 on the next day is only 12.5 hours from noon, yet not the same day.
        assertFalse(DateUtils.isSameDay(noon, nextMorning));
        // For the same reason the difference is one day, so it counts calendar dates and not
        // 24-hour spans.
        assertEquals(1, DateUtils.dayDifference(nextMorning, noon));
    }

    @Test
    public void prefsKeepWhatIsPut() {
        // Prefs needs a context before any put or get.
        Prefs.init(RuntimeEnvironment.getApplication());
        Prefs.putString("0x0020", "101010100");
        Prefs.putBoolean("0x0019", true);
        Prefs.putInt("0x0036", 2);
        Prefs.putLong("0x0034", 42L);
        assertEquals("101010100", Prefs.getString2("0x0020", ""));
        assertTrue(Prefs.getBoolean2("0x0019", false));
        assertEquals(2, Prefs.getInt2("0x0036", 0));
        assertEquals(42L, Prefs.getLong2("0x0034", 0));
        // A key never written gives back the default.
        assertEquals("d", Prefs.getString2("missing", "d"));
    }
}

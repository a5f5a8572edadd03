/*
 * String helpers for null-tolerant checks, two-digit padding, regex match positions and lenient
 * integer parsing. Several methods treat absent text loosely: isNull also counts the literal text
 * "null", and equals treats null and empty as equal.
 */
package cn.lannenia.wlweather.util;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
    public static boolean contains(String text, String part) {
        // Because isNull is used, a text or part that is empty, or that reads "null" in any case
        // after trimming, gives false.
        if (isNull(text) || isNull(part)) {
            return false;
        }
        return text.contains(part);
    }

    public static String formatTwoDigits(int number) {
        // Pads only up to two digits: 5 gives "05", and 123 stays "123".
        return String.format(Locale.getDefault(), "%02d", new Object[]{Integer.valueOf(number)});
    }

    /** Start index of the n-th match of the pattern (or of the last match if fewer exist); 0 on error. */
    public static int indexOfNthMatch(String text, int n, String regex) {
        try {
            Matcher matcher = Pattern.compile(regex).matcher(text);
            int count = 0;
            while (matcher.find()) {
                count++;
                // Stopping at the n-th find leaves that match current for start(). Any exception,
                // such as one from an invalid regex, makes the method return 0.
                if (count == n) {
                    break;
                }
            }
            return matcher.start();
        } catch (Exception unused) {
            return 0;
        }
    }

    /** Null and empty sequences are treated as equal. */
    public static boolean equals(CharSequence a, CharSequence b) {
        if (a == b) {
            return true;
        }
        // Reached unless both values are null or empty. From here, null against a non-empty value
        // is false, two Strings use String.equals, and other sequences are compared char by char.
        if (!isEmpty(a) || !isEmpty(b)) {
            if (a == null || b == null) {
                return false;
            }
            int length = a.length();
            if (length != b.length()) {
                return false;
            }
            if ((a instanceof String) && (b instanceof String)) {
                return a.equals(b);
            }
            for (int i = 0; i < length; i++) {
                if (a.charAt(i) != b.charAt(i)) {
                    return false;
                }
            }
            return true;
        }
        return true;
    }

    public static boolean isEmpty(CharSequence charSequence) {
        return charSequence == null || charSequence.length() == 0;
    }

    public static boolean isNull(String text) {
        return isEmpty(text) || text.trim().equalsIgnoreCase("null");
    }

    public static String nullToEmpty(String text) {
        return isEmpty(text) ? "" : text;
    }

    public static Integer parseIntOrZero(String text) {
        int value = 0;
        try {
            // Null or unparsable text leaves the value at 0, so a failure cannot be told apart
            // from a parsed zero.
            value = Integer.parseInt(text);
        } catch (Exception unused) {
        }
        return Integer.valueOf(value);
    }
}

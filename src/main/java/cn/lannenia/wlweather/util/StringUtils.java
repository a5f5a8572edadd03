package cn.lannenia.wlweather.util;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
    public static boolean contains(String str, String str2) {
        // Empty strings and the text "null" in any case, with surrounding spaces, count as absent,
        // so the result is false for them.
        if (isNull(str) || isNull(str2)) {
            return false;
        }
        return str.contains(str2);
    }

    public static String formatTwoDigits(int i) {
        return String.format(Locale.getDefault(), "%02d", new Object[]{Integer.valueOf(i)});
    }

    /** Start index of the i-th match of the pattern (or of the last match if fewer exist); 0 on error. */
    public static int indexOfNthMatch(String str, int i, String str2) {
        try {
            Matcher matcher = Pattern.compile(str2).matcher(str);
            int i2 = 0;
            while (matcher.find()) {
                i2++;
                if (i2 == i) {
                    break;
                }
            }
            // With no match at all, start() throws and the catch returns 0, the same as a first
            // match at index 0. A count of zero or less never breaks, so the last match is used.
            return matcher.start();
        } catch (Exception unused) {
            return 0;
        }
    }

    /** Null and empty sequences are treated as equal. */
    public static boolean equals(CharSequence charSequence, CharSequence charSequence2) {
        if (charSequence == charSequence2) {
            return true;
        }
        // Both null or empty skips to the final true.
        if (!isEmpty(charSequence) || !isEmpty(charSequence2)) {
            if (charSequence == null || charSequence2 == null) {
                return false;
            }
            int length = charSequence.length();
            if (length != charSequence2.length()) {
                return false;
            }
            // Two Strings use String.equals; other sequence types are compared char by char.
            if ((charSequence instanceof String) && (charSequence2 instanceof String)) {
                return charSequence.equals(charSequence2);
            }
            for (int i = 0; i < length; i++) {
                if (charSequence.charAt(i) != charSequence2.charAt(i)) {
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

    public static boolean isNull(String str) {
        return isEmpty(str) || str.trim().equalsIgnoreCase("null");
    }

    public static String nullToEmpty(String str) {
        return isEmpty(str) ? "" : str;
    }

    /**
     * Null, non-numeric and out-of-int-range text all yield 0.
     */
    public static Integer parseIntOrZero(String str) {
        int i = 0;
        try {
            i = Integer.parseInt(str);
        } catch (Exception unused) {
        }
        return Integer.valueOf(i);
    }
}

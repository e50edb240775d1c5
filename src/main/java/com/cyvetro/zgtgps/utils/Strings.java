/*
 * Two static helpers: a whitespace-only test for any char sequence, and date formatting with a
 * caller-given pattern in the default locale and time zone.
 */
package com.cyvetro.zgtgps.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Strings {

    /**
     * null、空串或只有空白字符时为true
     */
    public static boolean isBlank(CharSequence string) {
        if (string == null) {
            return true;
        }
        for (int i = 0; i < string.length(); i++) {
            if (!Character.isWhitespace(string.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 按本地时区把时间格式化成字符串, 例如 "yyyyMMddHHmmss" 得到 "20160105143000"
     */
    public static String getLocalTimeStrFromLocalTime(Date date, String format) {
        // A fresh formatter is built on each call, so no formatter object is shared between
        // callers.
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        return sdf.format(date);
    }
}

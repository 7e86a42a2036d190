package com.seltano.mobileid.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers.
 */
public class DateUtil {

    /**
     * The current time in the given SimpleDateFormat pattern, such as "yyyyMMddHHmmss".
     */
    public static String getDate(String pattern) {
        // Locale.KOREA fixes the output whatever the device locale. The time zone is the device
        // default. A new formatter is made on each call, so none is shared between threads.
        return new SimpleDateFormat(pattern, Locale.KOREA).format(new Date());
    }
}

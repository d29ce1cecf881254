/*
 * Reports the device's current UTC offset in whole hours and its default language code.
 */
package cn.draritro.jarvis.tools;

import android.annotation.SuppressLint;

import java.util.GregorianCalendar;
import java.util.Locale;

public class DeviceUtil {

    /**
     * 获取时区
     *
     * @return "+8"
     */
    @SuppressLint("SimpleDateFormat")
    public static String getTimeZone() {
        GregorianCalendar gc = new GregorianCalendar();
        // The offset is taken at the current instant, so daylight saving is included; dividing
        // milliseconds by 3600000 truncates, so +5:30 gives "+5" and -3:30 gives "-3".
        int offset = gc.getTimeZone().getOffset(System.currentTimeMillis());
        if (offset >= 0) {
            return "+" + offset / 3600000;
        } else {
            return "-" + Math.abs(offset / 3600000);
        }
    }

    /**
     * 获取语言
     *
     * @return zh
     */
    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

}

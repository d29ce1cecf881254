package cn.draritro.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化, 默认格式 yyyy-MM-dd HH:mm:ss
 */
public class DateUtils {

    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * 解析失败时返回当前时间
     */
    public static Date parseDate(String date) {
        return getStrByDataTime(date, null);
    }

    public static String getDateTimeByStr(Date date, String pattern) {
        return new SimpleDateFormat(pattern == null ? DEFAULT_PATTERN : pattern, Locale.CHINA).format(date);
    }

    public static Date getStrByDataTime(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern == null ? DEFAULT_PATTERN : pattern, Locale.CHINA).parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return new Date();
        }
    }

    public static String getDate(String pattern) {
        return getDateTimeByStr(new Date(), pattern);
    }
}

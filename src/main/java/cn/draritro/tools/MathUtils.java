/*
 * Arithmetic and random-string helpers: div and mul run doubles through BigDecimal built from
 * their decimal string form and round the result back to double, while ranNumber and randStr each
 * build a 10-character random string.
 */
package cn.draritro.tools;

import java.math.BigDecimal;
import java.util.Random;

/**
 * description : 数学相关工具类
 */
public class MathUtils {

    private MathUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 提供（相对）精确的除法运算。当发生除不尽的情况时，由scale参数指
     * 定精度，以后的数字四舍五入。如果参数不合法，则会抛出异常
     *
     * @param v1 被除数
     * @param v2 除数
     * @return 对v1除以v2比，保留10位小数的结果（四舍五入处理）
     */
    public static double div(double v1, double v2) {
        // Uses a fixed scale of 10 decimal places.
        return div(v1, v2, 10);
    }

    /**
     * 提供（相对）精确的除法运算。当发生除不尽的情况时，由scale参数指
     * 定精度，以后的数字四舍五入。如果参数不合法，则会抛出异常
     *
     * @param v1    被除数
     * @param v2    除数
     * @param scale 表示表示需要精确到小数点以后几位。
     * @return 两个参数的商
     */
    public static double div(double v1, double v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        // Building from Double.toString keeps the short decimal form: "0.1" is exact, while new
        // BigDecimal(0.1) would carry the binary error 0.1000000000000000055....
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        // divide with HALF_UP rounding: div(2, 3, 2) gives 0.67 and div(1, 3, 2) gives 0.33; a v2
        // of 0 makes divide throw ArithmeticException.
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        //四舍五入
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 提供（相对）精确的乘法运算。
     *
     * @param v1 被乘数
     * @param v2 乘数
     * @return 两个参数的积
     */
    public static double mul(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // The exact product is converted back to double, so precision is again limited to a
        // double.
        return b1.multiply(b2).doubleValue();
    }

    /**
     * 获取10位随机数字
     */
    public static String ranNumber() {
        String val = "";
        for (int i = 0; i < 10; i++) {
            // Math.random() * 10 lies in [0, 10), so each step adds one digit 0–9; leading zeros
            // are possible, which is why a String is returned.
            val += String.valueOf((int) (Math.random() * 10));
        }
        return val;
    }

    /**
     * 随机生成10位由字母和数字组成的字符串
     */
    public static String randStr() {
        String val = "";
        try {
            Random random = new Random();

            char[] beforeShuffle = new char[]{'0', 'a', 'q', '1', 'b', 's',
                    '2', 'r', 'c', '3', 't', 'd', '4', 'u', 'e', '5', 'g', 'v', '6',
                    'f', 'p', '7', 'h', 'w', '8', 'o', 'x', '9', 'i', 'j', 'k', 'l', 'm', 'n', 'y', 'z'};
            // Goes through LogUtils.d, so with isWrite on, every call also appends an entry to the
            // log file.
            LogUtils.d("数字长度 : " + beforeShuffle.length);
            while (val.length() < 10) {
                // nextInt(36) covers indices 0–35, which is every entry of the 36-character array.
                val += beforeShuffle[random.nextInt(36)];
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return val;
    }
}

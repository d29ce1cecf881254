/*
 * Holds a fixed JSON string of common request fields and a helper that builds random alphanumeric
 * strings; the two share no state.
 */
package cn.draritro.tools.log;

import java.security.SecureRandom;
import java.util.Random;

public class LogParams {

    /**
     * Public and non-final, so any code can replace the whole string at runtime.
     */
    public static String commonParamsJson = "{\"common\":{\"biz\":{\"package_id\":\"533\",\"game_id\":\"1\",\"channel\":\"3k\",\"channel_id\":\"0\",\"phone\":\"\",\"is_realname\":\"0\",\"is_bind_phone\":\"0\",\"is_h5_sdk\":0,\"is_majia\":0},\"versions\":{\"server_version\":\"1.3.9\",\"shell_version\":\"1.0.0\",\"version\":\"5.0.0\",\"game_version\":\"1.0\",\"platform_version\":\"4.6.0\"},\"device\":{\"operators\":\"4\",\"screen\":\"1812x1080\",\"isroot\":\"0\",\"simulator\":\"0\",\"location\":\"0,0\",\"lprovince\":\"\",\"lcity\":\"\",\"larea\":\"\",\"laddr\":\"\",\"imei\":\"000000000000000\",\"imsi\":\"\",\"android_id\":\"0000000000000000\",\"utma\":\"00000000000000000000000000000000\",\"serial_number\":\"\",\"mac\":\"00%3A00%3A00%3A00%3A00%3A00\",\"device_uuid\":\"uar_000000000000000000000000000\",\"net\":\"3\",\"os\":\"1\",\"os_version\":\"8.0.0\",\"model\":\"HUAWEI+NXT-AL10\"},\"ext_ad\":{},\"package_name\":\"com.kkk.commondemo\",\"pkg_mark\":\"\"},\"user_id\":\"2000000227\",\"ext_channel\":{\"uid\":\"2000000227\",\"time\":\"1565957313\",\"sign\":\"SIGN_PLACEHOLDER\",\"channel\":\"3k\",\"game_id\":\"1\"}}";

    public static String randomString(int length){
        Random random = new SecureRandom();

        StringBuffer sb = new StringBuffer();
        String str = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        for (int j = 0; j < length; j++) {
            // nextInt(62) covers exactly the 62 indexes of the letters-and-digits set, so each
            // character is drawn uniformly with SecureRandom; a length of 0 or less skips the loop
            // and returns an empty string.
            int number = random.nextInt(62);// [0,62)
            sb.append(str.charAt(number));
        }
        return sb.toString();
    }

}

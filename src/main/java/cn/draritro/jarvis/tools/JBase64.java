/*
 * Converts strings to and from Base64 with Android's Base64 in DEFAULT mode, returning null for
 * null or empty input.
 */
package cn.draritro.jarvis.tools;

import android.annotation.TargetApi;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

public class JBase64 {

    @TargetApi(Build.VERSION_CODES.FROYO)
    public static String encode(String data) {
        String encode = null;

        if (!TextUtils.isEmpty(data)) {
            // getBytes uses the platform default charset, and DEFAULT mode wraps long output into
            // lines and ends it with a newline.
            encode = Base64.encodeToString(data.getBytes(), Base64.DEFAULT);
        }

        return encode;
    }

    @TargetApi(Build.VERSION_CODES.FROYO)
    public static String decode(String encodeString) {
        String decode = null;

        if (!TextUtils.isEmpty(encodeString)) {
            // Malformed input makes Base64.decode throw IllegalArgumentException, which is not
            // caught here.
            decode = new String(Base64.decode(encodeString, Base64.DEFAULT));
        }
        return decode;
    }

}

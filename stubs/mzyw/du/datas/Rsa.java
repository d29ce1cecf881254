// Stand-in for the Muzhi (zty) game SDK, which can't be had here: only what MuzhiChannel calls.
package mzyw.du.datas;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Rsa {

    public static String getMD5(String text) {
        StringBuilder hex = new StringBuilder();
        for (byte b : md5(text.getBytes())) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    static byte[] md5(byte[] data) {
        try {
            return MessageDigest.getInstance("MD5").digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

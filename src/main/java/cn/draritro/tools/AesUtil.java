/*
 * Encrypts strings with AES into uppercase hex and decrypts such hex back into strings, using the
 * key string's bytes directly as the AES key. getEncString runs encrypt then byte2hex, and
 * getDesString runs hex2byte then decrypt. Both return null for empty input or when any step
 * throws.
 */
package cn.draritro.tools;

import android.text.TextUtils;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/**
 * 描述: AES加密工具类
 */
public class AesUtil {

    private static final String TAG = "AesUtil";
    public static final String KEY = "REPLACE_WITH_KEY";
    private static final String AES = "AES";


    /**
     * byte数组转十六进制字符串
     *
     * @param sources byte数据
     * @return 十六进制字符串
     */
    private String byte2hex(byte[] sources) {
        String stmp;
        StringBuilder builder = new StringBuilder();
        for (int n = 0; n < sources.length; n++) {
            // Masking with 0xFF turns the signed byte into 0 to 255, and single digits are padded,
            // so byte 10 gives "0A" and byte -1 gives "FF".
            stmp = (Integer.toHexString(sources[n] & 0xFF));
            builder.append(stmp.length() == 1 ? "0" + stmp : stmp);
        }
        return builder.toString().toUpperCase();
    }

    /**
     * AES解密
     */
    private byte[] decrypt(byte[] content, String key) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // The key is the string's bytes in the platform default charset. AES init needs 16, 24 or
        // 32 key bytes, and other lengths throw InvalidKeyException, which the public methods
        // catch and turn into null.
        Key key1 = new SecretKeySpec(key.getBytes(), AES);
        Cipher cipher = Cipher.getInstance(AES);
        cipher.init(Cipher.DECRYPT_MODE, key1);
        byte[] result = cipher.doFinal(content);
        return result;
    }

    /**
     * AES加密
     */
    private byte[] encrypt(byte[] content, String key) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Key key1;
        Cipher cipher = Cipher.getInstance(AES);
        key1 = new SecretKeySpec(key.getBytes(), AES);
        cipher.init(Cipher.ENCRYPT_MODE, key1);
        return cipher.doFinal(content);
    }

    /**
     * 十六进制转byte数组
     */
    private byte[] hex2byte(byte[] b) {
        // Each pair of characters is one byte, so an odd length cannot be decoded. "FF" parses to
        // 255, and the cast stores it as -1.
        if ((b.length % 2) != 0)
            throw new IllegalArgumentException("非法数据异常!");
        byte[] b2 = new byte[b.length / 2];
        for (int n = 0; n < b.length; n += 2) {
            String item = new String(b, n, 2);
            b2[n / 2] = (byte) Integer.parseInt(item, 16);
        }
        return b2;
    }


    /**
     * 解密结果
     */
    public String getDesString(String args0, String key) {
        if (!TextUtils.isEmpty(args0)) {
            try {
                return new String(decrypt(hex2byte(args0.getBytes()), key));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     *
     * @param args0 待加密字符串
     * @param key 密钥
     *
     * @return 加密结果
     */
    public String getEncString(String args0, String key) {
        if (!TextUtils.isEmpty(args0)) {
            try {
                return byte2hex(encrypt(args0.getBytes(), key));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}

/*
 * Wraps the AES encrypt and decrypt classes for string use. encrypt turns UTF-8 text into Base64
 * ciphertext, and decrypt reverses that with the same key string, whose UTF-8 bytes go to the
 * cipher classes unchanged. main runs one round trip as a demonstration.
 */
package cn.draritro.tools.volley.cipher;

import cn.draritro.tools.encryption.Base64Utils;
import cn.draritro.tools.volley.cipher.aes.AesDecrypt;
import cn.draritro.tools.volley.cipher.aes.AesEncrypt;

import java.io.UnsupportedEncodingException;

/**
 * Aes 加密与解密
 */
public class AesTools {

    public static String decrypt(String socretKey, String text) throws UnsupportedEncodingException {
        byte[] input = socretKey.getBytes("utf-8");
        byte[] cipherData = Base64Utils.decode(text);
        AesDecrypt decrypt = new AesDecrypt(input);
        byte[] res = decrypt.decrypt(cipherData, 0, cipherData.length);

        // The decrypted bytes are turned into text with the platform default charset, not the
        // UTF-8 that encrypt uses.
        return new String(res);
    }

    public static String encrypt(String socretKey, String text) throws UnsupportedEncodingException {
        String text_base64 = null;

        byte[] input = socretKey.getBytes("utf-8");
        byte[] plainData = text.getBytes("utf-8");
        AesEncrypt encrypt = new AesEncrypt(input);
        byte[] res = encrypt.encrypt(plainData, 0, plainData.length);
        text_base64 = Base64Utils.encode(res);

        return text_base64;
    }

    public static void main(String[] args) {
        try {
            // Sixteen ASCII characters give a 16-byte key in UTF-8.
            String socretKey = "1234567890abcdef";
            String text = "hello world!";

            text = encrypt(socretKey, text);
            System.out.println("加密：" + text);
            text = decrypt(socretKey, text);
            System.out.println("解密：" + text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

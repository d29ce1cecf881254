/*
 * Wraps AES encryption of text for transport. encrypt turns the key and the text into UTF-8 bytes,
 * runs them through AesEncrypt and returns Base64. decrypt undoes those steps in the opposite
 * order. main runs one round trip with a sample key and prints both results.
 */
package cn.draritro.gamesdk.base.cipher;

import cn.draritro.tools.volley.cipher.aes.AesDecrypt;
import cn.draritro.tools.volley.cipher.aes.AesEncrypt;
import cn.draritro.tools.encryption.Base64Utils;

public class AesTools {

    public static void main(String[] args) {

        try {
            // Sixteen ASCII characters give a 16-byte key once encoded as UTF-8.
            String userKey = "1234567890abcdef";
            String plainText = "hello world!";

            String encryptText = AesTools.encrypt(userKey, plainText);
            System.out.println("加密：" + encryptText);

           String decryptText = AesTools.decrypt(userKey, encryptText);
            System.out.println("解密：" + decryptText);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     *
     * @param userKey
     *            密钥
     * @param cleartext
     *            明文
     * @return 密文(base64编码)
     * @throws Exception
     */
    public static String encrypt(String userKey, String cleartext)
            throws Exception {
        byte[] rawKey = userKey.getBytes("utf-8");
        byte[] cleartextBuf = cleartext.getBytes("utf-8");
        byte[] cleartextBuf2 = new AesEncrypt(rawKey).encrypt(cleartextBuf, 0,
                cleartextBuf.length);

        // Base64 makes the binary ciphertext printable, and decrypt expects exactly this form
        // back.
        return Base64Utils.encode(cleartextBuf2);
    }

    /**
     *
     * @param userKey
     *            密钥
     * @param encrypted
     *            base64编码密文
     * @return 明文
     * @throws Exception
     */
    public static String decrypt(String userKey, String encrypted)
            throws Exception {
        byte[] rawKey = userKey.getBytes("utf-8");
        // Base64 is removed before decryption because encrypt applied it as its last step.
        byte[] ciphertextBuf = Base64Utils.decode(encrypted);
        byte[] ciphertextBuf2 = new AesDecrypt(rawKey).decrypt(
                ciphertextBuf, 0, ciphertextBuf.length);

        return new String(ciphertextBuf2);
    }




}

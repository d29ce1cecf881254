/*
 * Checks the AES encrypt and decrypt classes against each other with a fixed 16-character key. One
 * test prints a short round trip, one checks a random buffer of just over 1 MiB byte by byte after
 * a round trip, and one times 1000 round trips of a buffer of just over 4 MiB. main runs only the
 * first test, so the other two must be called by hand.
 */
package cn.draritro.tools.volley.cipher.aes;

import cn.draritro.tools.encryption.Base64Utils;

import java.io.UnsupportedEncodingException;
import java.util.Random;

public class AesTest {

    public static void main(String[] args) throws UnsupportedEncodingException {
        testAesEncryptAndDecrypt();
    }

    /**
     * 测试数据是否正确
     *
     * @throws UnsupportedEncodingException
     */
    static void testAesEncryptAndDecrypt() throws UnsupportedEncodingException {
        byte[] keyBytes = "1234567890abcdef".getBytes("utf-8");
        String info = "hello world!";
        byte[] infoBytes = info.getBytes("utf-8");

        AesEncrypt aesEncrypt = new AesEncrypt(keyBytes);

        byte[] encryptContent = aesEncrypt.encrypt(infoBytes, 0, infoBytes.length);
        System.out.println("encryptedContent = " + Base64Utils.encode(encryptContent));

        AesDecrypt aesDecrypt = new AesDecrypt(keyBytes);
        byte[] decryptContent = aesDecrypt.decrypt(encryptContent, 0, encryptContent.length);
        System.out.println("decryptedConetent = " + new String(decryptContent));
    }

    /**
     * 测试大数据
     *
     * @throws UnsupportedEncodingException
     */
    static void testEncryptBigBuffer() throws UnsupportedEncodingException {
        byte[] keyBytes = "1234567890abcdef".getBytes("utf-8");
        // This is 1,048,589 bytes, and the extra 13 keep the length from being a multiple of 16,
        // the AES block size.
        byte[] infoBytes = new byte[1024 * 1024 + 13];
        Random r = new Random();

        // 初始化infoBytes
        for (int i = 0; i < infoBytes.length; ++i) {
            // nextInt(1000) gives 0 to 999 and the cast keeps only the low 8 bits, so 300 becomes
            // 44; the content is arbitrary bytes.
            infoBytes[i] = (byte) r.nextInt(1000);
        }

        AesEncrypt aesEncrypt = new AesEncrypt(keyBytes);

        byte[] encryptContent = aesEncrypt.encrypt(infoBytes, 0, infoBytes.length);
        AesDecrypt aesDecrypt = new AesDecrypt(keyBytes);
        byte[] decryptContent = aesDecrypt.decrypt(encryptContent, 0, encryptContent.length);

        // Lengths are compared first, so the loop below cannot index past the end of
        // decryptContent.
        if (decryptContent.length != infoBytes.length) {
            throw new RuntimeException("bug");
        }
        for (int i = 0; i < infoBytes.length; ++i) {
            if (infoBytes[i] != decryptContent[i]) {
                throw new RuntimeException("bug");
            }
        }

        System.out.println("Test encrypt big buffer successfully.");
    }

    /**
     * 测试数据性能
     *
     * @throws UnsupportedEncodingException
     */
    static void testEncryptBigBufferPerformance() throws UnsupportedEncodingException {
        byte[] keyBytes = "1234567890abcdef".getBytes("utf-8");
        // This is 4,194,317 bytes, which is 4 MiB plus the same 13 off-block bytes.
        byte[] infoBytes = new byte[1024 * 1024 * 4 + 13];
        Random r = new Random();

        // 初始化infoBytes
        for (int i = 0; i < infoBytes.length; ++i) {
            infoBytes[i] = (byte) r.nextInt(1000);
        }

        AesEncrypt aesEncrypt = new AesEncrypt(keyBytes);
        AesDecrypt aesDecrypt = new AesDecrypt(keyBytes);

        int rounds = 1000;
        // Wall-clock time covers both the encrypt and the decrypt of every round, and each
        // decrypted result is discarded.
        long startTime = System.currentTimeMillis();
        for (int i = 0; i < rounds; ++i) {
            byte[] encryptedBytes = aesEncrypt.encrypt(infoBytes, 0, infoBytes.length);
            @SuppressWarnings("unused")
            byte[] decyptBytes = aesDecrypt.decrypt(encryptedBytes, 0, encryptedBytes.length);
        }
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        String report = String.format("Encrypt and Decrypt %d rounds, spent %d ms", rounds, costTime);
        System.out.println(report);
    }
}

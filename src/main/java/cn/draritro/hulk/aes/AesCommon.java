/*
 * Holds the shared AES/CBC/PKCS5Padding transformation name and derives the 16-byte CBC IV from
 * the key itself, so no separate IV has to be stored.
 */
package cn.draritro.hulk.aes;

public class AesCommon {
    protected final static String AES_CBC_PKCS5PADDING = "AES/CBC/PKCS5Padding";
    public static final int AES_IV_LENGTH = 16;


    /**
     * IV 由密钥倒序填充，不足部分补 1
     */
    public static byte[] generateIV(byte[] srcKey) {
        byte[] retIV = new byte[AES_IV_LENGTH];
        int outIndex = 0;
        // Copies the key in reverse until 16 bytes are filled, so a longer key contributes only
        // its last 16 bytes; for example key {5,6,7} gives {7,6,5} followed by thirteen 1s.
        for (int index = srcKey.length - 1; index >= 0 && outIndex < retIV.length; index--, outIndex++) {
            retIV[outIndex] = srcKey[index];
        }
        for (; outIndex < retIV.length; outIndex++) {
            retIV[outIndex] = 1;
        }
        return retIV;
    }

}

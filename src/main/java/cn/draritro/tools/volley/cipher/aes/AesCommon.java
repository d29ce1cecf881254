package cn.draritro.tools.volley.cipher.aes;

public class AesCommon {

    //AES/CBC/NoPadding (128)：AES加密算法 / CBC工作模式 / 不填充模式（128指密钥长度）
    //AES/CBC/PKCS5Padding (128)：AES加密算法 / CBC工作模式 / PKCS5Padding填充模式（128指密钥长度）
    //AES/CBC/ISO10126Padding (128)：AES加密算法 / CBC工作模式 / ISO10126Padding填充模式（128指密钥长度)

    protected static final String AES_CBC_PKCS5PADDING = "AES/CBC/PKCS5Padding";
    /**
     * 16 bytes, the AES block size, which is the IV length CBC requires.
     */
    public static final int AES_IV_LENGTH = 16;

    /**
     * 根据密钥来生成一个iv来使用
     *
     * @param key
     * @return
     */
    public static byte[] generateIV(byte[] key) {
        // The IV is the key bytes in reverse order, filled with 1 when the key is short. A 10-byte
        // key k0..k9 gives k9..k0 then six 1s; a 32-byte key gives only k31..k16.
        byte[] iv = new byte[AES_IV_LENGTH];
        int ivLen = iv.length;
        int keyLen = key.length;

        int index = 0;
        for (int i = keyLen - 1; i >= 0 && index < ivLen; --i, ++index) {
            iv[index] = key[i];
        }

        for (int i = index; i < ivLen; ++i) {
            iv[i] = 1; // 其他位用1来填充
        }

        return iv;
    }
}

package cn.draritro.tools.volley.cipher.aes;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding, iv 由密钥生成(见 AesCommon.generateIV)
 */
public class AesEncrypt extends AesCommon {

    private final Cipher cipher;

    public AesEncrypt(byte[] key) {
        try {
            cipher = Cipher.getInstance(AES_CBC_PKCS5PADDING);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(generateIV(key)));
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public byte[] encrypt(byte[] data, int offset, int length) {
        try {
            return cipher.doFinal(data, offset, length);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}

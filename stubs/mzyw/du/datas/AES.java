// Stand-in for the Muzhi (zty) game SDK, which can't be had here: only what MuzhiChannel calls.
package mzyw.du.datas;

import android.util.Base64;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** AES/CBC 加密, 密钥和向量取各自的 MD5, 结果为 Base64 */
public class AES {

    private final String key;
    private final String iv;

    private AES(String key, String iv) {
        this.key = key;
        this.iv = iv;
    }

    public static AES getInstance(String key, String iv) {
        return new AES(key, iv);
    }

    public String encrypt(byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Rsa.md5(key.getBytes()), "AES"),
                    new IvParameterSpec(Rsa.md5(iv.getBytes())));
            return Base64.encodeToString(cipher.doFinal(data), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}

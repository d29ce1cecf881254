/*
 * Reverses the hybrid scheme used by EncryptLog. The Base64 key text is decoded and RSA-decrypted
 * with the private key given at construction, which recovers an AES key. That key then decrypts
 * the Base64-decoded payload. The RSA helper is built once and reused across calls, while a new
 * AES helper is built for each call.
 */
package cn.draritro.hulk;

import cn.draritro.tools.volley.cipher.aes.AesDecrypt;
import cn.draritro.hulk.base64.Base64Utils;
import cn.draritro.hulk.rsa.RsaDecrypt;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class DecryptLog {

    private final RsaDecrypt rsaDecrypt;

    public DecryptLog(String rsaPrivateText) {
        this.rsaDecrypt = new RsaDecrypt(rsaPrivateText);
    }


    /**
     * base64编码的日志解密（同步接口）
     */
    public byte[] decryptBase64Log(String encry_key, String encry_value)
            throws IOException, InvalidKeyException, BadPaddingException, NoSuchAlgorithmException,
            IllegalBlockSizeException, NoSuchPaddingException, InvalidAlgorithmParameterException {
        byte[] key = Base64Utils.decodeBase64(encry_key);
        // The RSA output is used as the AES key as it stands, so it must be the same raw key bytes
        // that were wrapped on the encrypting side (16 bytes in EncryptLog).
        byte[] key_aes = rsaDecrypt.decrypt(key, 0, key.length);
        AesDecrypt aesDecrypt = new AesDecrypt(key_aes);
        byte[] value = Base64Utils.decodeBase64(encry_value);
        return aesDecrypt.decrypt(value, 0, value.length);
    }

}

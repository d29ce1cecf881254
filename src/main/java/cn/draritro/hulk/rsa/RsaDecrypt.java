package cn.draritro.hulk.rsa;

import cn.draritro.tools.encryption.RSAUtils;

import java.io.ByteArrayOutputStream;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.PrivateKey;
import java.security.interfaces.RSAKey;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;

/**
 * RSA 私钥解密(PKCS8, base64), 按模长分段解密 RsaEncrypt 的输出
 */
public class RsaDecrypt extends RsaCommon {

    private final PrivateKey privateKey;
    private final Cipher cipher;

    public RsaDecrypt(String privateKeyText) {
        try {
            privateKey = RSAUtils.loadPrivateKey(privateKeyText);
            cipher = Cipher.getInstance(RSA_PADDING);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public byte[] decrypt(byte[] data, int start, int length)
            throws InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        int block = (((RSAKey) privateKey).getModulus().bitLength() + 7) / 8;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        for (int offset = start; offset < start + length; offset += block) {
            byte[] part = cipher.doFinal(data, offset, Math.min(block, start + length - offset));
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }
}

package cn.draritro.hulk.rsa;

import cn.draritro.tools.encryption.RSAUtils;

import java.io.ByteArrayOutputStream;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.PublicKey;
import java.security.interfaces.RSAKey;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;

/**
 * RSA 公钥加密(X509, base64), 输入按密钥可容纳的长度(模长 - 11 字节)分段加密
 */
public class RsaEncrypt extends RsaCommon {

    private final PublicKey publicKey;
    private final Cipher cipher;

    public RsaEncrypt(String publicKeyText) {
        try {
            publicKey = RSAUtils.loadPublicKey(publicKeyText);
            cipher = Cipher.getInstance(RSA_PADDING);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public byte[] encrypt(byte[] data, int start, int length)
            throws InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        int block = (((RSAKey) publicKey).getModulus().bitLength() + 7) / 8 - 11;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        for (int offset = start; offset < start + length; offset += block) {
            byte[] part = cipher.doFinal(data, offset, Math.min(block, start + length - offset));
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }
}

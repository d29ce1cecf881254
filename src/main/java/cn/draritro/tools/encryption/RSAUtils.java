package cn.draritro.tools.encryption;

import java.io.ByteArrayOutputStream;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.RSAKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * RSA/ECB/PKCS1Padding, 公钥为X509, 私钥为PKCS8
 */
public class RSAUtils {

    private static final String RSA = "RSA";
    private static final String RSA_PADDING = "RSA/ECB/PKCS1Padding";

    public static PublicKey loadPublicKey(String publicKey) throws NoSuchAlgorithmException, InvalidKeySpecException {
        return KeyFactory.getInstance(RSA).generatePublic(new X509EncodedKeySpec(Base64Utils.decode(pemBody(publicKey))));
    }

    public static PrivateKey loadPrivateKey(String privateKey) throws NoSuchAlgorithmException, InvalidKeySpecException {
        return KeyFactory.getInstance(RSA).generatePrivate(new PKCS8EncodedKeySpec(Base64Utils.decode(pemBody(privateKey))));
    }

    public static byte[] encryptByPublicKey(byte[] data, byte[] publicKey) throws InvalidKeyException, NoSuchAlgorithmException,
            InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        return doFinal(Cipher.ENCRYPT_MODE, publicKey(publicKey), data);
    }

    public static byte[] decryptByPublicKey(byte[] data, byte[] publicKey) throws InvalidKeyException, NoSuchAlgorithmException,
            InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        return doFinal(Cipher.DECRYPT_MODE, publicKey(publicKey), data);
    }

    /**
     * 按密钥长度分段加密, 可加密任意长度的数据
     */
    public static byte[] encryptByPublicKeyForSpilt(byte[] data, byte[] publicKey) throws InvalidKeyException, NoSuchAlgorithmException,
            InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        PublicKey key = publicKey(publicKey);
        return inBlocks(Cipher.ENCRYPT_MODE, key, data, blockSize(key) - 11);
    }

    /**
     * 按密钥长度分段解密
     */
    public static byte[] decryptByPrivateKey(byte[] data, byte[] privateKey) throws InvalidKeyException, NoSuchAlgorithmException,
            InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        PrivateKey key = KeyFactory.getInstance(RSA).generatePrivate(new PKCS8EncodedKeySpec(privateKey));
        return inBlocks(Cipher.DECRYPT_MODE, key, data, blockSize(key));
    }

    private static PublicKey publicKey(byte[] publicKey) throws NoSuchAlgorithmException, InvalidKeySpecException {
        return KeyFactory.getInstance(RSA).generatePublic(new X509EncodedKeySpec(publicKey));
    }

    private static int blockSize(Key key) {
        return (((RSAKey) key).getModulus().bitLength() + 7) / 8;
    }

    private static byte[] doFinal(int mode, Key key, byte[] data) throws NoSuchAlgorithmException, NoSuchPaddingException,
            InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        Cipher cipher = Cipher.getInstance(RSA_PADDING);
        cipher.init(mode, key);
        return cipher.doFinal(data);
    }

    private static byte[] inBlocks(int mode, Key key, byte[] data, int block) throws NoSuchAlgorithmException,
            NoSuchPaddingException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        Cipher cipher = Cipher.getInstance(RSA_PADDING);
        cipher.init(mode, key);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < data.length; offset += block) {
            byte[] part = cipher.doFinal(data, offset, Math.min(block, data.length - offset));
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }

    private static String pemBody(String key) {
        return key.replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
    }
}

/*
 * Encrypts and decrypts strings with one RSA public key held as Base64 text. Each call
 * Base64-decodes that key and hands the raw bytes to the RSA helper. The ciphertext is
 * Base64-encoded on the way out and Base64-decoded on the way in. Plaintext going in is encoded
 * with the default charset, and text coming out is read as UTF-8.
 */
package cn.draritro.tools.volley.cipher;

import cn.draritro.tools.encryption.Base64Utils;
import cn.draritro.tools.encryption.RSAUtils;

import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * RSA工具
 */
public class RsaTools {

    /**
     * Transformation string for RSA with PKCS#1 v1.5 padding.
     */
    protected static final String   RSA_PADDING = "RSA/ECB/PKCS1Padding";
    /**
     * Base64 text of the public key bytes, decoded again on every encrypt or decrypt call rather
     * than cached.
     */
    public final static String RSA_PUBLIC_1024_X509_PEM = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC5UHMZ/37PjwuvRG5WwDO3scCNuEKv1D49ox9nNdUWLbJ4cOzQiR20dGdPPTLWq7bPV2Sgp8iLmPXsD062P8pXPdzdwBAm0jH8X8gsVVf2TBGOjYW+1GXwyKtBXsoXXKBJVCejAzJZw6uIqJfHJn6iPGlu3G/C55OwaffMRGhgvQIDAQAB";

    public static final Charset UTF8   = Charset.forName("UTF-8");

    static public String decryptByPublicKey(String cipherString) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        String plainText = null;
        byte[] publicKey = Base64Utils.decode(RSA_PUBLIC_1024_X509_PEM);
        // The input must be Base64 text, and public-key decryption recovers data produced with the
        // matching private key.
        byte[] c = RSAUtils.decryptByPublicKey(Base64Utils.decode(cipherString), publicKey);
        plainText = new String(c, UTF8);

        return plainText;
    }

    static public String encryptByPublicKey(String plainText) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        String cipherString = null;
        byte[] publicKey = Base64Utils.decode(RSA_PUBLIC_1024_X509_PEM);
        // getBytes() with no argument uses the platform default charset, unlike the UTF8 charset
        // used when decrypting.
        byte[] fromByte = RSAUtils.encryptByPublicKey(plainText.getBytes(), publicKey);
        cipherString = Base64Utils.encode(fromByte);

        return cipherString;
    }

    public static void main(String[] args) {
    }
}

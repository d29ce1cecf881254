/*
 * Encrypts a log payload under a fresh random 16-byte AES key and wraps that key with an RSA
 * public key, giving the wrapped key and the ciphertext as a pair. encryptLog returns raw bytes.
 * encryptLogForBase64 runs it and Base64-encodes both parts with newlines stripped, which is the
 * form DecryptLog.decryptBase64Log takes back. The public key is chosen at construction and, with
 * the SecureRandom, is shared by all later calls.
 */
package cn.draritro.hulk;

import cn.draritro.tools.volley.cipher.aes.AesEncrypt;
import cn.draritro.hulk.base64.Base64Utils;
import cn.draritro.hulk.rsa.RsaEncrypt;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.SecureRandom;
import java.util.Random;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

public class EncryptLog {
    /**
     * AES-128 key length; each encryptLog call draws a new key of this size.
     */
    private final int AES_KEY_BYTES = 16;

    private final RsaEncrypt rsaEncrypt;
    private final Random random;

    public EncryptLog() {
        this.rsaEncrypt = new RsaEncrypt("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDPLMIJKomZKZ2zk/uE9o+L6TLOq7QyKEBHEKTfrhhX34XKpl9eXzJOBPlY6S1d6cCC37bvX0rx0bcabc3f4eprzLIDI8DYl99+Uy8d39/UYLFOX6u7P0dhROl9BIPhiWDLJ0zrDVkIiMDUz3O9Td1qsTyi7pmAueAr0c6Q5u/tZwIDAQAB");
        this.random = new SecureRandom();
    }

    /**
     * true selects one embedded public key; false selects the same key the no-argument constructor
     * uses.
     */
    public EncryptLog(boolean useCrt) {
        if (useCrt) {
            this.rsaEncrypt = new RsaEncrypt("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC5UHMZ/37PjwuvRG5WwDO3scCNuEKv1D49ox9nNdUWLbJ4cOzQiR20dGdPPTLWq7bPV2Sgp8iLmPXsD062P8pXPdzdwBAm0jH8X8gsVVf2TBGOjYW+1GXwyKtBXsoXXKBJVCejAzJZw6uIqJfHJn6iPGlu3G/C55OwaffMRGhgvQIDAQAB");
        } else {
            this.rsaEncrypt = new RsaEncrypt("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDPLMIJKomZKZ2zk/uE9o+L6TLOq7QyKEBHEKTfrhhX34XKpl9eXzJOBPlY6S1d6cCC37bvX0rx0bcabc3f4eprzLIDI8DYl99+Uy8d39/UYLFOX6u7P0dhROl9BIPhiWDLJ0zrDVkIiMDUz3O9Td1qsTyi7pmAueAr0c6Q5u/tZwIDAQAB");
        }
        this.random = new SecureRandom();
    }

    /**
     * Returns Object[2]: index 0 is the RSA-wrapped AES key and index 1 is the AES ciphertext of
     * data[start, start+length), and callers cast both to byte[]. The key is generated first so
     * that the same bytes feed both the AES step and the RSA wrap.
     */
    public Object[] encryptLog(byte[] data, int start, int length) throws InvalidKeyException, BadPaddingException,
            InvalidAlgorithmParameterException, IllegalBlockSizeException {
        byte[] key_aes = randomBytes(AES_KEY_BYTES);
        byte[] data_enc = encryptLogWithAes(key_aes, data, start, length);

        byte[] key_enc = rsaEncrypt.encrypt(key_aes, 0, key_aes.length);
        return new Object[] {key_enc, data_enc};
    }

    /**
     * base64编码，并去掉换行
     */
    public String encryptLog2Base64(byte[] data)
            throws IllegalBlockSizeException, BadPaddingException, InvalidAlgorithmParameterException, InvalidKeyException {
        // No encryption happens here: data is only Base64-encoded, and any newlines the encoder
        // inserts are removed so the result is a single line.
        String base64_value = Base64Utils.encodeBase64(data);
        return base64_value.replace("\n", "");
    }

    public String[] encryptLogForBase64(byte[] data, int start, int length) throws IllegalBlockSizeException,
            BadPaddingException, InvalidAlgorithmParameterException, InvalidKeyException {
        Object[] result = encryptLog(data, start, length);
        byte[] key = (byte[]) result[0];
        byte[] value = (byte[]) result[1];
        String encry_key = Base64Utils.encodeBase64(key);
        String encry_value = Base64Utils.encodeBase64(value);
        // Both strings have "\n" removed so each can travel as a single-line value; the key string
        // comes first and the ciphertext string second, matching the argument order of
        // decryptBase64Log.
        return new String[] {encry_key.replace("\n", ""), encry_value.replace("\n", "")};
    }

    private byte[] encryptLogWithAes(byte[] key, byte[] data, int start, int length) throws IllegalBlockSizeException,
            BadPaddingException, InvalidAlgorithmParameterException, InvalidKeyException {
        AesEncrypt aesEncrypt = new AesEncrypt(key);
        return aesEncrypt.encrypt(data, start, length);
    }

    private byte[] randomBytes(int size) {
        byte[] aesKey = new byte[size];
        // Each byte comes from nextInt(256), a value in 0..255, and the cast wraps 128..255 to
        // -128..-1; for example 200 becomes -56.
        for (int i = 0; i < aesKey.length; i++) {
            aesKey[i] = (byte) random.nextInt(256);
        }
        return aesKey;
    }

}

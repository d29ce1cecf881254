/*
 * Checks by hand that AesEncrypt and AesDecrypt agree. roundTrip encrypts a fixed text with a
 * fixed 16-byte key and decrypts the result with a separate decryptor built from the same key. It
 * then prints the Base64 ciphertext next to the recovered text. main only calls roundTrip and lets
 * any exception end the program.
 */
package cn.draritro.gamesdk.base.cipher.aes;

import cn.draritro.tools.encryption.Base64Utils;
import cn.draritro.tools.volley.cipher.aes.AesDecrypt;
import cn.draritro.tools.volley.cipher.aes.AesEncrypt;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

public class AesTest {
  static void roundTrip() throws IllegalBlockSizeException, BadPaddingException, InvalidAlgorithmParameterException, InvalidKeyException,
          UnsupportedEncodingException {
    byte[] rawKey = "1234567890abcdef".getBytes("utf-8");

    AesEncrypt encrypt = new AesEncrypt(rawKey);
    // Built from the same raw key as the encryptor and sharing nothing else with it.
    AesDecrypt decrypt = new AesDecrypt(rawKey);

    byte[] cleartextBuf = "hello world!".getBytes("utf-8");

    // 加密
    byte[] ciphertextBuf = encrypt.encrypt(cleartextBuf, 0, cleartextBuf.length);
    // 解密
    byte[] cleartextBuf2 = decrypt.decrypt(ciphertextBuf, 0, ciphertextBuf.length);
    // The ciphertext is binary, so it is printed as Base64.
    System.out.println("encryptedContent = " + Base64Utils.encode(ciphertextBuf));
    System.out.println("decryptedConetent = " + new String(cleartextBuf2));
  }

  public static void main(String[] args) throws UnsupportedEncodingException, IllegalBlockSizeException, BadPaddingException, InvalidAlgorithmParameterException, InvalidKeyException {
    AesTest.roundTrip();

  }
}

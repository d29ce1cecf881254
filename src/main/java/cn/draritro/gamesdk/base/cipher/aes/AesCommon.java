/*
 * Derives a 16-byte IV from the bytes of a key.
 */
package cn.draritro.gamesdk.base.cipher.aes;

public class AesCommon {
  /** iv的长度 */
  public static final int AES_IV_LENGTH = 16;

  /**
   * 生成iv。
   */
  public static byte[] generateIV(byte[] userKey) {
    byte[] iv = new byte[AES_IV_LENGTH];

    int userKeyIndex = userKey.length - 1;
    int ivIndex = 0;
    // Copies the key backwards, so key bytes a,b,c,d give d,c,b,a followed by twelve 0x01 bytes
    // from the next loop. A 20-byte key uses only its last 16 bytes, reversed, and an empty key
    // gives all 0x01.
    for (; userKeyIndex >= 0 && ivIndex < AES_IV_LENGTH; userKeyIndex--, ivIndex++) {
      iv[ivIndex] = userKey[userKeyIndex];
    }

    for (; ivIndex < AES_IV_LENGTH; ivIndex++) {
      iv[ivIndex] = 0x01;
    }
    return iv;
  }
}

package cn.draritro.hulk;

import cn.draritro.hulk.gzip.GZIPUtils;
import cn.draritro.hulk.rsa.RsaDecrypt;
import cn.draritro.hulk.rsa.RsaEncrypt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Arrays;
import java.util.Base64;
import java.util.Random;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Under Robolectric, as hulk's Base64 goes through the platform's. */
@RunWith(RobolectricTestRunner.class)
public class HulkTest {

    private static final KeyPair KEYS = keys();

    private static KeyPair keys() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            return generator.generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String publicKey() {
        return Base64.getEncoder().encodeToString(KEYS.getPublic().getEncoded());
    }

    private static String privateKey() {
        return Base64.getEncoder().encodeToString(KEYS.getPrivate().getEncoded());
    }

    @Test
    public void rsaEncryptSplitsTheInputIntoBlocksTheKeyCanTake() throws Exception {
        byte[] data = new byte[1000];
        new Random(7).nextBytes(data);

        byte[] sealed = new RsaEncrypt(publicKey()).encrypt(data, 100, 900);

        assertEquals(8 * 128, sealed.length); // 900 bytes in 117-byte blocks, each sealed to 128
        assertArrayEquals(Arrays.copyOfRange(data, 100, 1000), new RsaDecrypt(privateKey()).decrypt(sealed, 0, sealed.length));
    }

    @Test
    public void encryptLogRoundTripsThroughDecryptLogAndGzip() throws Exception {
        EncryptLog encryptLog = new EncryptLog(false);
        Field rsa = EncryptLog.class.getDeclaredField("rsaEncrypt"); // the tracker's key, whose private half is ours here
        rsa.setAccessible(true);
        rsa.set(encryptLog, new RsaEncrypt(publicKey()));
        byte[] rows = URLEncoder.encode("{\"rows\":\"1\",\"data\":[{\"pn\":\"sdk_init\"}]}", "UTF-8").getBytes("UTF-8");

        String[] sealed = encryptLog.encryptLogForBase64(rows, 0, rows.length);
        byte[] payload = GZIPUtils.uncompress(GZIPUtils.compress(Base64.getMimeDecoder().decode(sealed[1])));

        assertFalse(sealed[0].contains("\n") || sealed[1].contains("\n"));
        assertArrayEquals(rows, new DecryptLog(privateKey()).decryptBase64Log(sealed[0], Base64.getEncoder().encodeToString(payload)));
    }
}

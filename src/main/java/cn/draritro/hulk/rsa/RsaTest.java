/*
 * Command-line check that RSA-encrypts a sample JSON log record with an embedded public key and
 * prints the Base64 ciphertext.
 */
package cn.draritro.hulk.rsa;

import cn.draritro.hulk.base64.Base64Utils;

import java.io.IOException;
import java.security.InvalidKeyException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

public class RsaTest {

    public static void main(String[] agrs) {
        try {
            String rsa1024_public = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDPLMIJKomZKZ2zk/uE9o+L6TLOq7QyKEBHEKTfrhhX34XKpl9eXzJOBPlY6S1d6cCC37bvX0rx0bcabc3f4eprzLIDI8DYl99+Uy8d39/UYLFOX6u7P0dhROl9BIPhiWDLJ0zrDVkIiMDUz3O9Td1qsTyi7pmAueAr0c6Q5u/tZwIDAQAB";
            RsaEncrypt rsaEncrypt = new RsaEncrypt(rsa1024_public);
            // getBytes("utf-8") can throw UnsupportedEncodingException, an IOException subclass,
            // which the first catch below handles.
            byte[] data =
                    "{\"pn\":\"log_point_init\",\"opt_type\":\"10001\",\"init_error_msg\":\"\",\"common\":{\"biz\":{\"package_id\":\"533\",\"game_id\":\"1\",\"channel\":\"3k\",\"channel_id\":\"0\",\"phone\":\"\",\"is_realname\":\"0\",\"is_bind_phone\":\"0\",\"is_h5_sdk\":0,\"is_majia\":0},\"versions\":{\"server_version\":\"1.3.9\",\"shell_version\":\"1.0.0\",\"version\":\"5.0.0\",\"game_version\":\"1.0\",\"platform_version\":\"4.6.0\"},\"device\":{\"operators\":\"4\",\"screen\":\"2181x1080\",\"isroot\":\"0\",\"simulator\":\"0\",\"location\":\"113.375605,23.127096\",\"lprovince\":\"\",\"lcity\":\"\",\"larea\":\"\",\"laddr\":\"\",\"imei\":\"356645091569683\",\"imsi\":\"\",\"android_id\":\"68c76ef35fdcc18c\",\"utma\":\"92252a421fd721cb977995adc6348113\",\"serial_number\":\"\",\"mac\":\"a8%3A51%3A5b%3A9f%3A50%3Acb\",\"device_uuid\":\"uar_1560754816a190prs28he46vp507\",\"net\":\"3\",\"os\":\"1\",\"os_version\":\"9\",\"model\":\"SM-A6050\"},\"ext_ad\":{},\"package_name\":\"com.kkk.commondemo\",\"pkg_mark\":\"b9fa5780693734c915f6c19d2b340413\"}}\n"
                            .getBytes("utf-8");
            // The whole record is passed in one call starting at offset 0, and the resulting bytes
            // are what gets Base64-encoded and printed.
            byte[] result = rsaEncrypt.encrypt(data, 0, data.length);
            System.out.println("结果:" + Base64Utils.encodeBase64(result));
        } catch (IOException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        }
    }

}

/*
 * Encrypts or decrypts short strings with RSA, using a public key stored as Base64 text. The key
 * is decoded to bytes on every call and handed to RSAUtils. Results go out as Base64 and the input
 * to decryption comes in as Base64, so every value crossing this class is printable text.
 */
package cn.draritro.gamesdk.base.cipher;

import cn.draritro.tools.encryption.Base64Utils;
import cn.draritro.tools.encryption.RSAUtils;

import java.nio.charset.Charset;

public class RsaTools {

    /**
     * Default key for both one-argument methods.
     */
    public static final String RSA_PUBLIC_1024_X509_PEM = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC5UHMZ/37PjwuvRG5WwDO3scCNuEKv1D49ox9nNdUWLbJ4cOzQiR20dGdPPTLWq7bPV2Sgp8iLmPXsD062P8pXPdzdwBAm0jH8X8gsVVf2TBGOjYW+1GXwyKtBXsoXXKBJVCejAzJZw6uIqJfHJn6iPGlu3G/C55OwaffMRGhgvQIDAQAB";
    public static final String RSA_PUBLIC_SHARE = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDBV5PXzLuosh9IRqMu+i/ZOWq7JfXgW/3Aj7wnoGO5temaXOkGfaBJp0qtfWfh3Y0Bn1wRRPTYFT80i3q/tlVgkB9q6dsTnpD6lMEG8Ls+hl7gD7c+pwcEJFH6eRaKPNxUpi62l99PQSNHpGis3SnM2mR8YU9WKGOo9+lY2UbQ3wIDAQAB";
    public static final Charset UTF8 = Charset.forName("UTF-8");


    public static void main(String[] args) {

    }


    public static String encryptByPublicKey(String key) throws Exception {
        byte[] pubKey = Base64Utils.decode(RSA_PUBLIC_1024_X509_PEM);
        byte[] bytes = RSAUtils.encryptByPublicKey(key.getBytes(), pubKey);
        return Base64Utils.encode(bytes);


    }

    /**
     * Same steps as the one-argument version, but the Base64 key is chosen by the caller.
     */
    public static String encryptByPublicKey(String key,String rsa_public) throws Exception {
        byte[] pubKey = Base64Utils.decode(rsa_public);
        byte[] bytes = RSAUtils.encryptByPublicKey(key.getBytes(), pubKey);
        return Base64Utils.encode(bytes);


    }


    public static String decryptByPublicKey(String key) throws Exception {
        byte[] pubKey = Base64Utils.decode(RSA_PUBLIC_1024_X509_PEM);
        byte[] bytes = RSAUtils.decryptByPublicKey(Base64Utils.decode(key), pubKey);
        // Decrypted bytes are read as text through the shared UTF8 charset.
        return new String(bytes,UTF8);


    }

}

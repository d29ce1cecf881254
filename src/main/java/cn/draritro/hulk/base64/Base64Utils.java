/*
 * Wraps Base64 encoding and decoding in static methods and keeps one encoder and one decoder per
 * thread through ThreadLocal, so concurrent callers never share an instance.
 */
package cn.draritro.hulk.base64;

import Decoder.BASE64Decoder;
import Decoder.BASE64Encoder;

import java.io.IOException;

public class Base64Utils {
    private final static ThreadLocal<BASE64Encoder> base64Encoder = new ThreadLocal<BASE64Encoder>() {
        @Override
        protected BASE64Encoder initialValue() {
            return new BASE64Encoder();
        }
    };

    private final static ThreadLocal<BASE64Decoder> base64Decoder = new ThreadLocal<BASE64Decoder>() {
        @Override
        protected BASE64Decoder initialValue() {
            return new BASE64Decoder();
        }
    };


    public static String encodeBase64(byte[] encryptedDataBytes) {
        // The first call on a thread creates that thread's encoder through initialValue; later
        // calls on the same thread reuse it.
        return base64Encoder.get().encode(encryptedDataBytes);
    }


    public static byte[] decodeBase64(String message) throws IOException {
        // Any IOException raised by decodeBuffer is passed on to the caller unchanged.
        return base64Decoder.get().decodeBuffer(message);
    }
    
}

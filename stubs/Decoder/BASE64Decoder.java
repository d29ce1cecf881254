// Stand-in for the outside copy of the JDK-internal BASE64Decoder that hulk's Base64Utils imports: only decodeBuffer, handed on to the platform's Base64.
package Decoder;

import android.util.Base64;

import java.io.IOException;

public class BASE64Decoder {

    public byte[] decodeBuffer(String text) throws IOException {
        try {
            return Base64.decode(text, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            throw new IOException(e);
        }
    }
}

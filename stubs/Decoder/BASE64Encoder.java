// Stand-in for the outside copy of the JDK-internal BASE64Encoder that hulk's Base64Utils imports: only encode, handed on to the platform's Base64.
package Decoder;

import android.util.Base64;

public class BASE64Encoder {

    /** Base64 with a line break every 76 characters, as the JDK's encoder writes it. */
    public String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.DEFAULT);
    }
}

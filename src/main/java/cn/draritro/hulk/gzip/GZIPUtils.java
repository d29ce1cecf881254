/*
 * Compresses and decompresses byte arrays in memory with GZIP. Both methods print and swallow
 * IOException, then return whatever bytes reached the output buffer, so a failure shows up as
 * short or empty output rather than as an exception.
 */
package cn.draritro.hulk.gzip;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class GZIPUtils {

    /**
     * 压缩
     */
    public static byte[] compress(byte[] data) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        GZIPOutputStream gzip;
        try {
            gzip = new GZIPOutputStream(stream);
            gzip.write(data);
            // close() finishes the GZIP stream and writes its trailer; without it the returned
            // bytes would not form a complete GZIP stream.
            gzip.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stream.toByteArray();
    }

    /**
     * 解压
     */
    public static byte[] uncompress(byte[] data) {
        // Null or empty input returns null, not an empty array.
        if (data == null || data.length == 0) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ByteArrayInputStream bis = new ByteArrayInputStream(data);
        GZIPInputStream gzip;
        try {
            gzip = new GZIPInputStream(bis);
            byte[] buf = new byte[256];
            int num = -1;
            // Copies up to 256 bytes per pass until read returns -1 at the end of the stream.
            while ((num = gzip.read(buf)) >= 0) {
                baos.write(buf, 0, num);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return baos.toByteArray();
    }
}

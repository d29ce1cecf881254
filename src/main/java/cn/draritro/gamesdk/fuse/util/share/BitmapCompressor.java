/*
 * Encodes a Bitmap as lossless PNG bytes in memory, optionally recycling the source bitmap so a
 * caller can hand it off and free it in one call.
 */
package cn.draritro.gamesdk.fuse.util.share;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class BitmapCompressor {

    public static byte[] toPngBytes(Bitmap bmp, boolean recycleFlag){
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        // Recycling comes after compress, so the pixels have already been written to the stream.
        if(recycleFlag){
            bmp.recycle();
        }
        byte[] ret = outputStream.toByteArray();
        try {
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
}

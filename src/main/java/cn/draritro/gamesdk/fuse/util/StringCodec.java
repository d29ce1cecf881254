package cn.draritro.gamesdk.fuse.util;

import cn.draritro.tools.encryption.Base64Utils;

import java.nio.charset.Charset;

/**
 * 本地保存订单信息时的编码, 避免明文保存
 */
public class StringCodec {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    public static String encode(String text) {
        return Base64Utils.encode(text.getBytes(UTF_8));
    }

    public static String decode(String text) {
        return new String(Base64Utils.decode(text), UTF_8);
    }
}

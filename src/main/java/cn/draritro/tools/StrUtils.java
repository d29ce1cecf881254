package cn.draritro.tools;

/**
 * 字符串工具
 */
public class StrUtils {

    /**
     * 链接中的文件名, 去掉参数
     */
    public static String getUrlFileName(String url) {
        String path = url.split("[?#]")[0];
        return path.substring(path.lastIndexOf('/') + 1);
    }
}

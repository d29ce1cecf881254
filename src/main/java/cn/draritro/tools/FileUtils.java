package cn.draritro.tools;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

/**
 * 文件读写: assets、apk的META-INF、应用缓存目录与任意路径
 */
public class FileUtils {

    public static boolean hasPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isExistInAssets(Context context, String fileName) {
        try {
            context.getAssets().open(fileName).close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean isExistInMetaInf(Context context, String fileName) {
        return FileUtils.class.getClassLoader().getResource("META-INF/" + fileName) != null;
    }

    /**
     * 读取失败时返回null
     */
    public static String readFileFromAssets(Context context, String fileName) {
        try {
            return readStream(context.getAssets().open(fileName));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 读取失败时返回null
     */
    public static String readFile(String path) {
        try {
            return readStream(new FileInputStream(path));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * @param charsetName 为null时用UTF-8
     */
    public static boolean writeStringToFile(String content, String path, boolean append, String charsetName) {
        try {
            File file = new File(path);
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(file, append),
                    Charset.forName(charsetName == null ? "UTF-8" : charsetName));
            try {
                writer.write(content);
            } finally {
                writer.close();
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void saveFile(String path, byte[] data) throws IOException {
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(data);
        } finally {
            out.close();
        }
    }

    public static String get2AppCache(Context context, String name) {
        return readFile(new File(context.getCacheDir(), name).getAbsolutePath());
    }

    public static void write2AppCache(Context context, String name, String content) {
        writeStringToFile(content, new File(context.getCacheDir(), name).getAbsolutePath(), false, null);
    }

    private static String readStream(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}

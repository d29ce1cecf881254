/*
 * Static logger that writes to Android logcat and, when isWrite is set, also appends each message
 * to a log.txt file in a directory named after TAG on the SD card path. The public level methods
 * d, w, e and i turn empty or null content into "", build a caller tag with getTag and pass both
 * to printLog with a numeric type code. printLog may RSA-encrypt and Base64-encode the content
 * before writeLogToFile appends one timestamped line. getLogFile clears the file once it passes 10
 * MB, and readFileByDecrypt splits the entries back out and decrypts each one with a private key
 * read from assets. The public static switches are global and shared by every caller.
 */
package cn.draritro.tools;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.draritro.tools.encryption.Base64Utils;
import cn.draritro.tools.encryption.RSAUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class LogUtils {

    /**
     * Throwing here, not just making the constructor private, also stops creation through
     * reflection.
     */
    private LogUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * TAG is read once by the static block to fix the file location, so changing it later changes
     * the logcat prefix but not where the file is written.
     */
    public static String TAG = "kkk_tools";
    /**
     * Key text handed to RSAUtils.loadPublicKey on every file write while useEncypt is true.
     */
    public static String PUBLICKEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAr9dYpfYZhU6LPzbFZu1cKGXB2MQ2Xbc2h++Kd0PfInlb5AnYvSKuVk0EJzuhihmEkXyxtm7Au7BVnhvnJDcj40aIrdEfXgj8muXTMN+pPxN+c+9DTv/T3WMFe7hQu73XHwEJWQC+m489CBoxfHsPUfnSsasCvNCr/PjpwV4uQse4WWHd28bJ0HnDHylvODzLVtuh4rRSorjGwYOuBfWGcqbzf/svyPO74MUHziWycB7XgxRDSCIkVMrA9VfEKZbR/2Ups2PhQSjw1+HZKXe7ZcL4DMdTylmT0BICOX04xPXxhGW+gosZv0/GqrcB4K7qlacTS7GMy+P2PPzC6TxuvQIDAQAB";
    /**
     * Only debug (type 0) logcat output depends on this; warnings, errors and info always reach
     * logcat, and d() content is still written to the file when isWrite is true.
     */
    public static boolean LOG_ON = false;
    public static boolean useEncypt = true;  //是否要对输出的数据进行加密
    public static boolean isWrite = true;  //是否要将输出的数据写入文件

    private static String logFilePath;

    static {
        // TAG is joined to this path with no separator added, so the result depends on how
        // getSDCardPath ends its path.
        String directoryPath = SDCardUtils.getSDCardPath();
        File logFileDir = new File(directoryPath + TAG);
        if (!logFileDir.exists())
            logFileDir.mkdirs();
        logFilePath = directoryPath + TAG + "/log.txt";
    }

    /**
     * 获取Log文件， 最大为10M,超过10M的话就清除，重新生成
     */
    private static File getLogFile() {
        File logFile = new File(logFilePath);
        try {
            if (logFile.exists()) {
                // Size is in whole KB, so the limit is 10240 KB: a file of 10,485,761 bytes gives
                // 10240 and is kept, and it is cleared only from 10,486,784 bytes (10241 KB).
                long fileSize = logFile.length() / 1024;
                if (fileSize > (10 * 1024)) { //大于10M删除，重新生成
                    // Deleting and recreating empties the file, so every earlier entry is lost.
                    logFile.delete();
                    logFile = new File(logFilePath);
                    logFile.createNewFile();
                }
            } else {
                logFile.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A null result tells callers that the file could not be made; writeLogToFile checks
            // for it and then skips writing.
            logFile = null;
        }
        return logFile;

    }

    /**
     * 将错误异常信息转换成string
     */
    private static String stackTraceToString(Exception ex) {
        StringWriter sw = null;
        PrintWriter pw = null;
        try {
            String ret;
            try {
                sw = new StringWriter();
                pw = new PrintWriter(sw);
                ex.printStackTrace(pw);
                pw.flush();
                sw.flush();
                ret = sw.toString();
            } catch (Exception e) {
                ret = "无法将错误信息转为string";
            }
            return ret;
        } finally {
            try {
                if (sw != null) {
                    sw.close();
                }
                if (pw != null) {
                    pw.close();
                }
            } catch (IOException e) {
                // A return inside finally replaces ret, so a failure to close yields this message
                // instead of the stack trace.
                return "无法关闭<将错误信息转换string>的数据流";
            }
        }
    }

    /**
     * 打印Log
     */
    private static void printLog(int type, String tag, String content) {
        // Type codes: 0 debug, 1 warn, 2 error, 3 info; any other value prints nothing to logcat
        // but still goes on to the file step.
        switch (type) {
            case 0:
                if (LOG_ON) {
                    Log.d(tag, content);
                }
                break;
            case 1:
                Log.w(tag, content);
                break;
            case 2:
                Log.e(tag, content);
                break;
            case 3:
                Log.i(tag, content);
                break;
        }

        if (isWrite) {
            // If loading the key or encrypting throws, content keeps its plain text and is written
            // unencrypted.
            if (useEncypt) {
                try {
                    PublicKey publicKey = RSAUtils.loadPublicKey(PUBLICKEY);
                    // getBytes uses the platform default charset, and the key is passed as its
                    // encoded bytes, not as the PublicKey object.
                    byte[] encrypedData = RSAUtils.encryptByPublicKeyForSpilt(
                            content.getBytes(), publicKey.getEncoded());
                    content = Base64Utils.encode(encrypedData);
                } catch (Exception e) {
                    Log.e(TAG, "LogUtils class printLog method: Failed load public key!");
                }
            }
            writeLogToFile(tag, content);
        }
    }

    /**
     * 将内容写入到文件中
     */
    private static void writeLogToFile(String tag, String content) {
        // A new formatter is created on each call, so no formatter instance is shared between
        // threads.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.CHINA);
        String logTime = sdf.format(Calendar.getInstance().getTime());
        StringBuilder logBuilder = new StringBuilder();
        // Each entry has the form "--<time> <tag>:-><content>"; readFileByDecrypt relies on the
        // "--" and "->" markers to split it apart.
        logBuilder.append("--").append(logTime).append(" ").append(tag).append(":->").append(content);
        // The size check runs before every append, so the 10 MB cap is enforced on each write.
        File logFile = getLogFile();
        if (logFile != null) {
            try {
                // true opens the file in append mode; the text is encoded as GBK.
                FileOutputStream fos = new FileOutputStream(logFile, true);
                OutputStreamWriter osw = new OutputStreamWriter(fos, Charset.forName("gbk"));
                BufferedWriter writer = new BufferedWriter(osw);
                writer.append(logBuilder.toString());
                writer.newLine();   //  换行
                writer.flush();
                // Any write failure is swallowed, so that entry is dropped without notice.
                writer.close();
            } catch (Exception ignored) {
            }
        }
    }

    public static void d(String content) {
        String finalContent;
        // TextUtils.isEmpty also covers null, so printLog never receives null content.
        if (TextUtils.isEmpty(content)) {
            finalContent = "";
        } else {
            finalContent = content;
        }
        printLog(0, getTag(), finalContent);
    }

    public static void d(String tag, String content) {
        String finalContent;
        if (TextUtils.isEmpty(content)) {
            finalContent = "";
        } else {
            finalContent = content;
        }
        printLog(0, tag, finalContent);
    }

    public static void e(Exception ex) {
        // The full stack trace text becomes the message, logged at error level.
        String content = stackTraceToString(ex);
        String finalContent;
        if (TextUtils.isEmpty(content)) {
            finalContent = "";
        } else {
            finalContent = content;
        }
        printLog(2, getTag(), finalContent);
    }

    public static void e(String content) {
        String finalContent;
        if (TextUtils.isEmpty(content)) {
            finalContent = "";
        } else {
            finalContent = content;
        }
        printLog(2, getTag(), finalContent);
    }

    /**
     * 获取Tag名称
     */
    public static String getTag() {
        // Index 4 is taken to be the frame that called the public logging method, after the frames
        // of the stack walk itself, getTag and that method; calling getTag directly or adding
        // another wrapper shifts which frame is picked.
        StackTraceElement caller = Thread.currentThread().getStackTrace()[4];
        String callerClazzName = caller.getClassName();
        // Keeps only the simple class name, e.g. "com.example.MainActivity" becomes
        // "MainActivity".
        callerClazzName = callerClazzName.substring(callerClazzName.lastIndexOf(".") + 1);
        // E.g. "MainActivity.onCreate(L:42)", which becomes
        // "kkk_tools:MainActivity.onCreate(L:42)" with the default TAG.
        String tag = String.format("%s.%s(L:%d)", callerClazzName, caller.getMethodName(), caller.getLineNumber());
        if (!TextUtils.isEmpty(TAG)) {
            tag = TAG + ":" + tag;
        }
        return tag;
    }

    public static void i(String content) {
        String finalContent;
        if (TextUtils.isEmpty(content)) {
            finalContent = "";
        } else {
            finalContent = content;
        }
        printLog(3, getTag(), finalContent);
    }

    /**
     * 读取文件内容
     */
    public static String readFile() {
        // Going through getLogFile means a missing file is created empty and an oversized one is
        // cleared before it is read.
        File logFile = getLogFile();
        return FileUtils.readFile(logFile.getAbsolutePath());
    }

    /**
     * 读取文件内容并进行解密
     */
    public static String readFileByDecrypt(Context context) {
        String content = readFile();
        // The file begins with "--", so the first piece is empty and is skipped by the isEmpty
        // check below.
        String[] contents = content.split("--");
        StringBuilder builder = new StringBuilder();
        for (String content1 : contents) {
            Log.d(TAG, "content1 = " + content1);
            if (!TextUtils.isEmpty(content1)) {
                // data[0] holds the time and tag up to "->", and data[1] holds the stored payload.
                String[] data = content1.split("->");
                String time = data[0];
                String encryptData = data[1];
                Log.d(TAG, "加密的内容：" + encryptData);
                try {
                    //进行私钥解密
                    byte[] decode = Base64Utils.decode(encryptData);
                    // The private key is read from the assets file again for every entry.
                    PrivateKey privateKey = RSAUtils.loadPrivateKey(FileUtils.readFileFromAssets(context, "rsa_private_key.pem"));
                    byte[] bytes = RSAUtils.decryptByPrivateKey(decode, privateKey.getEncoded());
                    String originData = new String(bytes);
                    Log.d(TAG, "解密的内容：" + originData);
                    // Each decrypted entry keeps its time and tag prefix, and entries are joined
                    // with CRLF.
                    builder.append(time).append("->").append(originData).append("\r\n");
                } catch (Exception e) {
                    // An entry that fails to decode or decrypt is only logged and is left out of
                    // the result.
                    Log.e(TAG, "LogUtils class printLog method: Failed load public key!");
                }
            }

        }
        return builder.toString();
    }

    public static void w(String content) {
        String finalContent;
        if (TextUtils.isEmpty(content)) {
            finalContent = "";
        } else {
            finalContent = content;
        }
        printLog(1, getTag(), finalContent);
    }
}

/*
 * Runs shell commands in a child sh process and reads Android system properties by reflection,
 * both through one lazily created shared instance. exec writes the command to the shell's stdin
 * and closes it, then reads all of stdout through readStream before waiting for the process to
 * end.
 */
package cn.draritro.tools.device;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;

public class CommandUtil {

    private CommandUtil() {
    }

    /**
     * Reads until read returns zero or -1, decoding each chunk separately with the platform
     * default charset; on error the text read so far is returned.
     */
    private static String readStream(BufferedInputStream is) {
        if (is == null) {
            return "";
        }
        String resultString = "";
        final int bufferSize = 512;
        byte[] buffer = new byte[bufferSize];
        final StringBuilder outSb = new StringBuilder();
        try {
            int bytesCount;
            while ((bytesCount = is.read(buffer)) > 0) {
                outSb.append(new String(buffer, 0, bytesCount));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        resultString = outSb.toString();
        return resultString;
    }


    /**
     * The JVM initializes this holder only on the first getSingleInstance call, and class
     * initialization ensures a single instance across threads.
     */
    private static class SingletonHolder {
        private static final CommandUtil instance = new CommandUtil();
    }

    public final static CommandUtil getSingleInstance() {
        return SingletonHolder.instance;
    }

    public String exec(String shell) {
        String result = null;
        Process process = null;
        BufferedInputStream in = null;
        BufferedOutputStream out = null;
        try {
            process = Runtime.getRuntime().exec("sh");
            out = new BufferedOutputStream(process.getOutputStream());
            in = new BufferedInputStream(process.getInputStream());
            // Sends the shell's stderr to /dev/null, so only stdout reaches the result.
            out.write("exec 2>/dev/null\n".getBytes());
            out.write(shell.getBytes());
            out.write('\n');
            out.flush();
            // Closing stdin ends the shell's input, so sh exits after the command and readStream
            // reaches end of stream instead of blocking.
            out.close();
            result = readStream(in);
            process.waitFor();
        } catch (Exception e) {
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (process != null) {
                process.destroy();
            }
        }
        // Null if the shell cannot be started or written to.
        return result;
    }

    public String getProperty(String name) {
        String propertyValue = null;
        String SYSTEM_PROPERTIES_CLASS_NAME = "android.os.SystemProperties";
        String METHOD_NAME = "get";
        try {
            Class<?> SystemProperties = Class.forName(SYSTEM_PROPERTIES_CLASS_NAME);
            Method mGet = SystemProperties.getMethod(METHOD_NAME, new Class[]{String.class});
            // The static get(String) is invoked with a null receiver; any failure, such as the
            // class being absent off Android, returns null.
            propertyValue = (String) mGet.invoke(null, name);
        } catch (IllegalArgumentException iAE) {
        } catch (Exception e) {
        } catch (Throwable throwable) {
        }
        return propertyValue;
    }

}

/*
 * Base for Callable tasks that run an external command and parse its text output, mainly
 * ping-style results. A subclass calls execCommand, which starts the process through
 * createProcess, reads standard output and then standard error to their ends with readData, waits
 * for the process, closes everything and hands the error text to the subclass's parseErrorInfo
 * before returning the output text. The public helpers then pull single values out of that text
 * with regular expressions: the replying address, the min, average and max delay, and the loss
 * percentage. Each helper returns a fixed default when the text is empty or does not match.
 */
package cn.draritro.networknat;

import android.text.TextUtils;

import cn.draritro.jarvis.log.JLog;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class CommandTask<T> implements Callable<T> {

    private String TAG = Constant.TAG;

    /**
     * ping 结果解析 icmp_seq 标示
     * PING www.a.shifen.com (14.215.177.38): 56 data bytes
     * 64 bytes from 14.215.177.38: icmp_seq=0 ttl=53 time=14.202 ms
     * 64 bytes from 14.215.177.38: icmp_seq=1 ttl=53 time=14.524 ms
     * --- www.a.shifen.com ping statistics ---
     * 3 packets transmitted, 2 packets received, 33.3% packet loss
     * round-trip min/avg/max/stddev = 14.202/14.363/14.524/0.161 ms
     */
    private final String reg_ip = "(?<=[fF]rom).*(?=: icmp_seq)";//使用向前向后断言
    /**
     * Matches a dotted quad right after the capitalised word "From" and a space, with one to three
     * digits per part and no check that each part stays at or below 255.
     */
    private final String reg_traceIp = "(?<=From )(?:[0-9]{1,3}\\.){3}[0-9]{1,3}";
    /**
     * Takes the text between a comma and "% packet loss"; as the match cannot cross a comma, in
     * the sample statistics line it skips the first comma and yields " 33.3" after the second.
     */
    private final String reg_loss = "(?<=,)[^,]*?(?=% packet loss)";//数据包丢失率
    /**
     * Needs the literal " min/avg/max/mdev =" label and runs greedily to the last "ms" after it,
     * so a summary worded with another label, such as stddev, gives no match and zero delays.
     */
    private final String reg_delay = "(?<= min/avg/max/mdev =).*(?=ms)";//延时时间（最小/平均/最大）


    /**
     * 创建进程
     *
     * @param command
     * @return
     * @throws IOException
     */
    protected Process createProcess(String command) throws IOException {
        // Runtime.exec with one string splits it on whitespace and starts the program directly,
        // without a shell, so quotes, pipes and redirection are not interpreted; subclasses may
        // override this to supply the process.
        Runtime runtime = Runtime.getRuntime();
        return runtime.exec(command);
    }

    /**
     * 执行指令
     *
     * @param command
     * @return
     * @throws InterruptedException
     * @throws IOException
     */
    protected String execCommand(String command) throws InterruptedException, IOException {
        Process process = createProcess(command);

        // Both pipes are read to end of stream before waitFor, standard output first, so the call
        // blocks until the process closes its output.
        InputStream successData = process.getInputStream();
        InputStream errorData = process.getErrorStream();
        String dataStr = "";//各种输出
        String errorStr = "";
        BufferedInputStream successBis = new BufferedInputStream(successData);
        BufferedInputStream errorBis = new BufferedInputStream(errorData);

        try {
            // readData returns null, not an empty string, when a stream yields no bytes, so
            // dataStr and errorStr can be null as well as empty.
            dataStr = readData(successBis);
            errorStr = readData(errorBis);
            process.waitFor();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Streams are closed and the process destroyed on every path, including after a read
            // error or interruption.
            successBis.close();
            successData.close();
            errorBis.close();
            errorData.close();
            process.destroy();
            // 读取失败时以空串解析错误信息
            parseErrorInfo(errorStr);
        }

        return dataStr;
    }

    /**
     * 读取数据
     *
     * @param input
     * @return
     * @throws IOException
     */
    protected String readData(InputStream input) throws IOException {
        String strByte = null;
        if (input != null) {
            // Each chunk of up to 1024 bytes is appended by copying totalBytes into a new, larger
            // array; reads of 1024 and then 300 bytes give a 1324-byte array.
            byte[] buffer = new byte[1024];
            int size;
            byte[] totalBytes = null;
            // read returns -1 at end of stream, which ends the loop.
            while ((size = input.read(buffer)) > 0) {
                if (totalBytes == null) {
                    totalBytes = Arrays.copyOf(buffer, size);
                } else {
                    byte[] bytes = new byte[totalBytes.length + size];
                    System.arraycopy(totalBytes, 0, bytes, 0, totalBytes.length);
                    System.arraycopy(buffer, 0, bytes, totalBytes.length, size);
                    totalBytes = bytes;
                }
            }
            if (totalBytes != null) {
                // All bytes are gathered before decoding, so a multi-byte UTF-8 character split
                // across two reads is decoded whole.
                strByte = new String(totalBytes, Charset.forName("UTF-8"));
            }
        }
        return strByte;
    }

    /**
     * 解析错误信息
     *
     * @param errorStr
     */
    protected abstract void parseErrorInfo(String errorStr);


    /**
     * 解析到得ping ip
     */
    public String getPingIP(String result) {
        // Returns an empty string, not null, for empty text or no match; find stops at the first
        // reply line, and trim drops the space that follows "from" or "From".
        String ip = "";
        if (!TextUtils.isEmpty(result)) {
            Pattern pattern = Pattern.compile(reg_ip);
            Matcher matcher = pattern.matcher(result);
            if (matcher.find()) {
                ip = matcher.group().trim();
                JLog.i(this, TAG, "正则解析IP: " + ip);
            }
        }
        return ip;
    }

    /**
     * 解析到得ip
     */
    public String getTraceIp(String result) {
        // Same fallback as getPingIP: an empty string for empty text or no match, otherwise the
        // first address found.
        String ip = "";
        if (!TextUtils.isEmpty(result)) {
            Pattern pattern = Pattern.compile(reg_traceIp);
            Matcher matcher = pattern.matcher(result);
            if (matcher.find()) {
                ip = matcher.group().trim();
            }
        }
        return ip;
    }

    /**
     * 解析ping 返回的最小/平均/最大延时时间
     *
     * @param resultStr
     * @return
     */
    private double[] getPingDelay(String resultStr) {
        // Slots hold min, avg and max in that order and stay zero when nothing matches; a matched
        // group such as " 14.202/14.363/14.524/0.161 " splits into four parts, and the first three
        // give {14.202, 14.363, 14.524}.
        double[] delay = {0, 0, 0};
        try {
            Pattern patternDelay = Pattern.compile(reg_delay);
            Matcher matcherDelay = patternDelay.matcher(resultStr);
            if (matcherDelay.find()) {
                String pingResult = matcherDelay.group();
                if (!TextUtils.isEmpty(pingResult) && pingResult.contains("/")) {
                    String[] delayArr = pingResult.split("/");
                    if (delayArr.length > 2) {
                        // A parse failure is caught below, so slots parsed before it keep their
                        // values and the rest stay 0.
                        delay[0] = Double.parseDouble(delayArr[0].trim());
                        delay[1] = Double.parseDouble(delayArr[1].trim());
                        delay[2] = Double.parseDouble(delayArr[2].trim());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return delay;
    }

    /**
     * 解析ping 返回的最小延时时间
     *
     * @param resultStr result
     * @return 最小延时时间
     */
    public double getPingMinDelay(String resultStr) {
        // Null or empty text returns 0 without parsing; this getter and the max and average ones
        // each rerun the full parse and pick one slot.
        double minDelay = 0;
        if (!TextUtils.isEmpty(resultStr)) {
            double[] delay = getPingDelay(resultStr);
            minDelay = delay[0];
        }
        return minDelay;
    }

    /**
     * 解析ping 返回的最大延时时间
     *
     * @param resultStr result
     * @return 最大延时时间
     */
    public double getPingMaxDelay(String resultStr) {
        // Slot 2 of the parsed array is the max.
        double maxDelay = 0;
        if (!TextUtils.isEmpty(resultStr)) {
            double[] delay = getPingDelay(resultStr);
            maxDelay = delay[2];
        }
        return maxDelay;
    }

    /**
     * 解析ping 返回的平均延时时间
     *
     * @param resultStr result
     * @return 平均延时时间
     */
    public double getPingAvgDelay(String resultStr) {
        // Slot 1 of the parsed array is the average.
        double avgDelay = 0;
        if (!TextUtils.isEmpty(resultStr)) {
            double[] delay = getPingDelay(resultStr);
            avgDelay = delay[1];
        }
        return avgDelay;
    }

    /**
     * 解析数据包丢失率
     *
     * @param resultStr result
     * @return 丢包百分比
     */
    public int getLossPercent(String resultStr) {
        // Starts at 100, so empty text, no match or an unparseable number all report full loss.
        int percent = 100;
        if (!TextUtils.isEmpty(resultStr)) {
            try {
                Pattern patternLossPercent = Pattern.compile(reg_loss);
                Matcher matcherLossPercent = patternLossPercent.matcher(resultStr);
                if (matcherLossPercent.find()) {
                    String lossPercent = matcherLossPercent.group();
                    // The cast truncates toward zero, so 33.3 becomes 33 and 99.9 becomes 99.
                    percent = (int) Double.parseDouble(lossPercent.trim());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return percent;
    }


}

/*
 * Buffers formatted log lines in memory and appends them in batches to the current log file, each
 * batch RSA-encrypted with the public key and Base64-encoded. It also uploads recent logs: beans
 * saved from an earlier run are resumed first; otherwise recent-day files are gathered, compressed
 * into archives by LogFileManager, saved as LogBeans and posted one file per request. The static
 * fields uploading and pendingLogs are shared across calls, and so is
 * LogFileManager.localLogBeans. Only log and logAtOnce are synchronized. init must succeed while
 * LogFileManager.isLogEnabled is true before retention is set to its default and old logs are
 * purged.
 */
package cn.draritro.tools.log;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cn.draritro.tools.LogUtils;
import cn.draritro.tools.encryption.Base64Utils;
import cn.draritro.tools.encryption.Md5Utils;
import cn.draritro.tools.encryption.RSAUtils;
import cn.draritro.tools.volley.IRequestCallback;
import cn.draritro.tools.volley.VolleyRequest;
import cn.draritro.tools.volley.cipher.AesTools;
import cn.draritro.tools.volley.cipher.RsaTools;
import com.android.volley.VolleyError;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.security.PublicKey;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * 本地日志管理器
 * 配合一个自定义 log 方法对日志进行收集。
 * 写入文件的日志内容经RSA公钥加密后再做base64编码。
 */
public class LogManager {
    private static Activity activity;

    //避免重复初始化，比如说重登录后，SDK会重新init，这会造成多个文件指向同一个文件进而导致文件数据混乱。
    private static boolean initialized = false;

    /**
     * Repeat calls are ignored only after a successful init. If logging is disabled, initialized
     * stays false, so a later call can try again.
     */
    public static void init(Activity activity) {
        if (initialized) {
            return;
        }

        LogManager.activity = activity;

        if (!LogFileManager.isLogEnabled) {
            LogUtils.e(("LogManager init: isOpenLog:false, sd卡未有权限"));
            return;
        }

        initialized = true;

        // The retention window also decides how many past dates collectLogFiles scans. uploadFile
        // replaces it whenever it receives a positive days value.
        LogFileManager.retentionDays = 7;//默认情况下，日志在本地保留7天的日志作为资源

        //启动自动清除的任务
        LogFileManager.deleteOldLogs();
    }

    /**
     * 设置日志调试开关，可以中途控制是否打印日志
     *
     * @param bool
     */
    public static void setDebug(boolean bool) {
        LogUtils.LOG_ON = bool;
    }


    /**
     * 上传本地日志数据至服务器
     *
     * @param context    Context 上下文
     * @param days       int, 是从今天开始，计算出的最近多少天的日志（包含当天）。
     * @param taskId     String, 上报任务标识。
     * @param userId     String, 用户ID
     * @param url        String, 上报web接口的地址。
     * @param jsonObject JSONObject, 随文件一起上报的参数
     */
    public static void uploadFile(Context context, int days, String taskId, String userId, String url, JSONObject jsonObject) {
        //校验
        if (TextUtils.isEmpty(taskId)) {
            LogUtils.e("uploadFile cancel, taskId is null");
            return;
        }
        if (jsonObject == null) {
            LogUtils.e("uploadFile cancel, jsonObject is null");
            return;
        }

        // Prevents a second compression pass from starting while one is in progress.
        if (LogManager.uploading) {
            LogUtils.e("uploadFile task is running...");
            return;
        }

        // Unfinished beans from an earlier run take priority. In that case the taskId, url, userId
        // and days passed in are ignored, and each bean's stored values are used for its upload
        // instead.
        List<LogBean> logBeen = LogFileManager.loadLogBeans(context);
        if (logBeen != null && logBeen.size() > 0) {
            LogUtils.e("本地存在日志未上报完成，不执行新上报任务。");
            LogFileManager.localLogBeans = logBeen;
            uploadFiles(context, jsonObject, LogFileManager.localLogBeans);
            return;
        }

        if (days > 0) {
            LogFileManager.retentionDays = days;
        }

        // Set before the asynchronous compression and cleared in both callback branches. In the
        // success branch it is cleared once the uploads are dispatched, before any response
        // arrives.
        uploading = true;
        LogFileManager.copyAndCompressLogs(taskId, url, userId, getLogFilesByBeforeDays(), new LogFileManager.LogCallback() {
            @Override
            public void onResult(List<LogBean> logBeans) {
                if (logBeans != null && logBeans.size() != 0) {
                    LogFileManager.localLogBeans = logBeans;
                    LogFileManager.saveLogBeans(context, LogFileManager.localLogBeans);
                    uploadFiles(context, jsonObject, LogFileManager.localLogBeans);
                    uploading = false;
                } else {
                    uploading = false;
                }
            }

        });
    }

    //标记上传过程是否结束
    static boolean uploading;

    private static void uploadFiles(final Context activity, JSONObject jsonObject, List<LogBean> allLogFiles) {
        for (int i = 0; i < LogFileManager.localLogBeans.size(); i++) {
            try {
                LogBean bean = LogFileManager.localLogBeans.get(i);
                if (bean.uploadState) {//已上传过，不再重复上传
                    continue;
                }
                final File file = new File(bean.filePath);
                // The one shared jsonObject is updated and then serialized for each file.
                // total_files counts all beans, including ones already uploaded, and current_file
                // is 1-based. With three beans, for example, the second file sends current_file 2
                // and total_files 3.
                jsonObject.put("total_files", LogFileManager.localLogBeans.size());
                jsonObject.put("current_file", i + 1);
                jsonObject.put("file_md5", Md5Utils.getFileMD5(file));
                jsonObject.put("report_task_id", bean.taskId);
                jsonObject.put("user_id", bean.userId);

                // A new 16-character secret per file AES-encrypts the parameter JSON. The secret
                // itself is encrypted with the RSA public key, and both values are URL-encoded and
                // sent as p and ts.
                String secret = LogParams.randomString(16);
                String p = URLEncoder.encode(AesTools.encrypt(secret, jsonObject.toString()));
                String ts = URLEncoder.encode(RsaTools.encryptByPublicKey(secret));

                LogUtils.d("上传文件：" + file.toString());
                Map<String, Object> map = new HashMap<>();
                map.put("p", p);
                map.put("ts", ts);
                VolleyRequest.postFile(activity, bean.url, file, map, new IRequestCallback() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                    }

                    @Override
                    public void onResponse(String json) {
                        LogUtils.d("上报成功");
                        // code stays -1 when the body is empty or cannot be parsed, so the
                        // matching bean stays unmarked and is retried on the next uploadFile call.
                        int code = -1;
                        try {
                            if (!TextUtils.isEmpty(json)) {
                                JSONObject jo = new JSONObject(json);
                                code = jo.getInt("code");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        for (LogBean bean : LogFileManager.localLogBeans) {
                            // Matches by absolute path, so a bean whose filePath is not absolute
                            // is never marked as uploaded.
                            if (bean.filePath.equals(file.getAbsolutePath())) {
                                if (code == 0) {
                                    bean.uploadState = true;
                                }
                                LogUtils.d(bean.filePath + " bean.uploadState = true");
                            }
                        }
                        // Uploads are complete only when every bean in the shared list is marked.
                        // Each response checks the whole list again.
                        boolean complete = true;
                        for (LogBean bean : LogFileManager.localLogBeans) {
                            if (!bean.uploadState) {
                                complete = false;
                            }
                        }
                        // After the last successful upload, all archive files are deleted and the
                        // saved queue is reset to null, so the next uploadFile call starts a new
                        // compression.
                        if (complete) {
                            //全部上传完成，删除本地文件
                            for (LogBean bean : LogFileManager.localLogBeans) {
                                final File file = new File(bean.filePath);
                                if (file.exists()) file.delete();
                            }
                            LogFileManager.localLogBeans.clear();
                            LogFileManager.localLogBeans = null;
                            LogFileManager.saveLogBeans(activity, null);
                        } else {
                            // Saves partial progress so a restart resumes only the beans that are
                            // still unmarked.
                            LogFileManager.saveLogBeans(activity, LogFileManager.localLogBeans);
                        }
                    }

                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 收集日志
     */
    private static List<List<File>> collectLogFiles() {
        // Returns one file list per recent date that has matching files and skips dates with none.
        // It returns null when logging is disabled or when no dates are produced.
        if (!LogFileManager.isLogEnabled) {
            return null;
        }
        List<List<File>> result = null;
        String[] logDateList = LogFileManager.getRecentDates(LogFileManager.retentionDays);
        for (String date : logDateList) {
            if (result == null) {//懒加载
                result = new ArrayList<>();
            }
            List<File> logFileList = LogFileManager.findFilesContaining(date);
            if (logFileList != null) {
                LogUtils.d("日期：" + date);
                for (File f : logFileList) {
                    LogUtils.d("日志文件：" + f.getAbsolutePath());
                }
                result.add(logFileList);
            } else {
                LogUtils.d("日期：" + date + " 没有日志文件");
            }
            LogUtils.d("======================");
        }
        return result;
    }

    /**
     * 收集日志
     */
    public static List<File> getLogFilesByBeforeDays() {
        // Flattens the per-date lists into one list. It stays null if no date yielded a file, so
        // callers must handle null rather than an empty list.
        List<List<File>> all = collectLogFiles();
        List<File> result = null;
        if (all == null) {
            return null;
        }
        for (List<File> files : all) {
            for (File f : files) {
                if (result == null) {//懒加载
                    result = new ArrayList<>();
                }
                result.add(f);
            }
        }
        return result;
    }

    /**
     * 获取当天的日志文件
     */
    public static List<File> getTodayLogFiles() {
        if (!LogFileManager.isLogEnabled) {
            return null;
        }
        return LogFileManager.getTodayLogFiles();
    }

    /**
     * 删除当天的全部日志文件
     */
    public static void deleteTodayLogAllFile() {
        if (!LogFileManager.isLogEnabled) {
            return;
        }
        LogFileManager.deleteTodayLogs();
    }


    /**
     * Holds formatted lines waiting to be written to the file. It is created lazily in log and is
     * only read or changed by the synchronized log and logAtOnce.
     */
    private static LinkedList<String> pendingLogs;

    /**
     * 统一的日志打印接口。
     *
     * @param tag
     */
    public static synchronized void log(String tag, String msg) {
        if (pendingLogs == null) {
            pendingLogs = new LinkedList<>();
        }
        // Without storage, initLogStorage is retried on each call, and lines are kept in memory
        // only. On the 50th add, for example, the list reaches 50 and is cleared, so at most 49
        // lines are ever held.
        if (!LogFileManager.isLogEnabled) {
            //sd卡无权限时，内存中最多暂存50条日志，满了即清空。
            LogFileManager.initLogStorage();
            pendingLogs.add(formatLogLine(tag, msg));
            if (pendingLogs.size() >= 50) {
                pendingLogs.clear();
            }
            return;
        }

        // Empty messages are dropped only when storage is available. The disabled branch above
        // buffers them too.
        if (TextUtils.isEmpty(msg)) {
            //如果日志为空,则不写入文件
            return;
        }

        try {
            // A flush happens on the call after the buffer reaches 10. That call writes the 10
            // buffered lines first and then buffers its own line, so the file always trails by at
            // least one line. If the write fails, the lines are kept and retried on the next call.
            if (pendingLogs.size() >= 10) {
                StringBuilder builder = new StringBuilder();
                for (String temp : pendingLogs) {
                    builder.append(temp);
                }
                File logFile = LogFileManager.getCurrentLogFile();
                LogUtils.d("写入文件logFile = " + logFile.getAbsolutePath());
                boolean succ = writeLogFile(logFile, builder.toString());
                if (succ) {
                    pendingLogs.clear();
                }
            }
            pendingLogs.add(formatLogLine(tag, msg));


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 立即写入文件
     *
     * @param tag
     * @param msg
     */
    public static synchronized void logAtOnce(String tag, String msg) {
        // Writes the buffered lines and this line in one batch, with no isLogEnabled or
        // empty-message check, so it needs getCurrentLogFile to return a usable file.
        StringBuilder builder = new StringBuilder();
        if (pendingLogs != null && pendingLogs.size() > 0) {
            for (String temp : pendingLogs) {
                builder.append(temp);
            }
        }
        builder.append(formatLogLine(tag, msg));
        File logFile = LogFileManager.getCurrentLogFile();
        LogUtils.d("logAtOnce 写入文件logFile = " + logFile.getAbsolutePath());
        boolean succ = writeLogFile(logFile, builder.toString());
        if (succ && pendingLogs != null) {
            pendingLogs.clear();
        }
    }

    private static String formatLogLine(String tag, String msg) {
        // The resulting line has the form "yyyy-MM-dd HH:mm:ss:SSS-->tag from
        // LogUtils.getTag()-->tag:msg |&|\r\n", and the " |&|" marker ends each entry.
        String date = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.CHINA)).format(Calendar.getInstance().getTime());
        StringBuilder builder = new StringBuilder();

        builder.append(date);
        String threadName = LogUtils.getTag();
        builder.append("-->").append(threadName).append("-->").append(tag).append(":").append(msg).append(" |&|\r\n");
        return builder.toString();
    }

    private static boolean writeLogFile(File logFile, String text) {
        try {
            // The whole batch is encrypted as one block and Base64-encoded. Any failure while
            // loading the key or encrypting leaves this null, and the plain text is then written
            // instead.
            String enc_text = null;// base64(rsa(text))
            //对文件里的内容做RSA加密
            try {
                //获取公钥
                PublicKey publicKey = RSAUtils.loadPublicKey(LogUtils.PUBLICKEY);
                //公钥加密
                byte[] bytes_en = RSAUtils.encryptByPublicKeyForSpilt(text.getBytes(), publicKey.getEncoded());
                enc_text = Base64Utils.encode(bytes_en);
            } catch (Exception e) {
                e.printStackTrace();
            }

            //因为FileWriter不能规定编码格式,所以只能用OutputStreamWriter
            OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(logFile, true), Charset.forName("gbk"));
            BufferedWriter bufWriter = null;
            bufWriter = new BufferedWriter(writer);
            if (enc_text != null) {
                bufWriter.append(enc_text);
            } else {
                bufWriter.append(text);
            }
            bufWriter.newLine();
            bufWriter.flush();
            bufWriter.close();

            // True means the text was written and the writer closed. Any exception, including
            // failing to open the file, gives false and leaves pendingLogs untouched for the
            // caller.
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    public static void onDestroy() {
        if (!LogFileManager.isLogEnabled) {
            return;
        }

    }
}

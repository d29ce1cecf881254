/*
 * Keeps app logs as dated text files in a kkk_tools directory on external storage and tracks
 * upload records for them. Class loading runs initLogStorage, which sets isLogEnabled and creates
 * the directory. getCurrentLogFile then picks or creates today's file, moving on to a new numbered
 * file once one passes 2 MiB. For upload, copyAndCompressLogs copies and zips chosen files as a
 * task and hands LogBean records to a callback; callers can persist them with saveLogBeans and
 * read them back with loadLogBeans through SPUtils. Cleanup removes today's files or anything
 * outside the last 15 days by matching date substrings in file names.
 */
package cn.draritro.tools.log;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.draritro.tools.DateUtils;
import cn.draritro.tools.LogUtils;
import cn.draritro.tools.SDCardUtils;
import cn.draritro.tools.SPUtils;
import cn.draritro.tools.thread.ThreadManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Description: Log文件管理器
 */

public class LogFileManager {

    public static boolean isLogEnabled;// 是否开启Log日志

    public static List<LogBean> localLogBeans;

    public static int retentionDays = 7;

    static {
        // Runs on class load, so the first use of any member sets isLogEnabled and creates the
        // directory.
        initLogStorage();
    }

    // 加载从sp中读取的log文件列表
    public static List<LogBean> loadLogBeans(Context context) {
        List<LogBean> logBeans = null;
        // Reads the JSON array written by saveLogBeans under the same two name strings; a null or
        // empty stored string, or a parse failure, leaves the result null rather than an empty
        // list.
        String jsonString = SPUtils.getSp(context, "log_local_list", "data");
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                logBeans = LogBean.fromJsonArray(new JSONArray(jsonString));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return logBeans;
    }

    /**
     * 查找名字中包含target的文件
     *
     * @param target 目标文件
     * @return 指定目标文件
     */
    public static List<File> findFilesContaining(String target) {
        // Matches by plain substring of the name, so a yyyy-MM-dd string selects every numbered
        // file of that day, plus any other entry whose name contains it.
        File file = new File(getLogDirPath());
        File[] children = file.listFiles();
        List<File> result = null;
        // Returns null, not an empty list, when the directory cannot be listed, and also when
        // nothing matches, so callers must null-check.
        if (children == null) {
            return result;
        }
        for (File child : children) {
            if (child.getName().contains(target)) {
                if (result == null) {
                    result = new ArrayList<>();
                }
                result.add(child);
            }
        }
        return result;
    }

    /**
     * 保存文件node列表到本地sharedPreference中
     *
     * @param context
     * @param LogBeans
     */
    public static synchronized void saveLogBeans(Context context,List<LogBean> LogBeans) {
        // A null array from toJsonArray stores an empty string, which loadLogBeans reads back as
        // null, so saving nothing clears the list; the method is synchronized on the class, so two
        // saves cannot overlap, though loads are not locked.
        JSONArray jsonArray = LogBean.toJsonArray(LogBeans);
        if (jsonArray != null) {
            String jsonString = jsonArray.toString();
            LogUtils.d("保存LogBeans 2 sp：" + jsonString);
            SPUtils.setSp(context, "log_local_list", "data", jsonString);
        } else {
            LogUtils.d("保存LogBeans 2 sp：清空数据");
            SPUtils.setSp(context, "log_local_list", "data", "");
        }
    }

    public interface LogCallback{
        void onResult(List<LogBean> value);
    }

    /**
     * 复制且压缩文件
     * @param files
     */
    @SuppressLint("NewApi")
    public static void copyAndCompressLogs(final String sid, final String url, final String userId,
        final List<File> files ,final LogCallback callback) {

        // All work is handed to ThreadManager's execute, so the callback fires wherever that
        // executor runs the task, not synchronously in the caller.
        ThreadManager .getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // A null list reports null; an empty list also ends with null because the result
                // list is only created once a file copies without an IOException.
                if (files == null) {
                    if (callback != null) {
                        callback.onResult(null);
                    }
                    return;
                }

                List<LogBean> LogBeanList = null;
                for (File file : files) {
                    // Copies go to a copy subdirectory beside the source, e.g.
                    // dir/yyyy-MM-dd-1.txt becomes dir/copy/yyyy-MM-dd-1.txt and its archive
                    // dir/copy/yyyy-MM-dd-1.txt.zip.
                    File file2 = new File(file.getParent() + "/copy/" +file.getName());
                    LogUtils.d("开始复制文件：" + file2.getAbsolutePath());
                    try {
                        if (!file2.getParentFile().exists()) {
                            file2.getParentFile().mkdirs();
                        }
                        // An existing copy is kept as is, not refreshed from the source.
                        if (!file2.exists()) {
                            Files.copy(file.toPath(), file2.toPath());
                        }

                        if (LogBeanList == null) {
                            LogBeanList = new ArrayList<>();
                        }
                        // 把文件压缩
                        File file3 = new File(file.getParent() + "/copy/" +file.getName() + ".zip");
                        boolean zipSuccess = true;
                        // An existing archive is reused without re-zipping, so later growth of the
                        // source file is not included in it.
                        if (!file3.exists()) {
                            LogUtils.d("开始压缩文件：" + file3.getAbsolutePath());
                            zipSuccess = compressFile(file2.getAbsolutePath(), file3.getAbsolutePath());
                            if (zipSuccess) {
                                LogUtils.d("压缩完成："  + file3.getAbsolutePath());
                            } else {
                                LogUtils.d("压缩失败："  + file3.getAbsolutePath());
                            }
                        } else {
                            zipSuccess = true;
                            LogUtils.d("压缩文件已存在："  + file3.getAbsolutePath());
                        }
                        // 记录文件与上传url
                        LogBean LogBean = new LogBean();
                        LogBean.url = url;
                        LogBean.userId = userId;
                        LogBean.taskId = sid;
                        LogBean.uploadState = false;
                        // On success the record points at the zip and the plain copy is removed;
                        // on failure it points at the uncompressed copy instead.
                        if (zipSuccess) {
                            LogBean.filePath = file3.getAbsolutePath();
                            file2.delete();// 删除未压缩前的文件
                        } else {
                            LogBean.filePath = file2.getAbsolutePath();
                        }

                        LogBeanList.add(LogBean);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    LogUtils.d("=================================");
                }

                LogUtils.d("文件复制及压缩完成。");

                if (callback != null) {
                    callback.onResult(LogBeanList);
                }
            }
        });
    }

    /**
     * 初始化log日志存储路径
     *
     * @return 是否开启Log
     */
    public static boolean initLogStorage() {
        // 写log日志
        if (SDCardUtils.isMounted()) {
            isLogEnabled = true;
            String sdCardPath = SDCardUtils.getSDCardPath();
            // The directory name is appended with no separator, matching getLogDirPath, so both
            // build the same path from the SD card path.
            File file = new File(sdCardPath + "kkk_tools");
            if (!file.exists()) {
                file.mkdirs();
            }
        } else {
            LogUtils.e("isOpenLog:false, sd卡未有权限");
            isLogEnabled = false;
        }
        return isLogEnabled;
    }

    /**
     * 压缩文件
     *
     * @param filePath
     * @param filePath2
     * @return
     */
    public static boolean compressFile(String filePath, String filePath2) {
        boolean success = false;
        InputStream in = null;
        ZipOutputStream zout = null;
        try {
            File srcFile = new File(filePath);
            File file2 = new File(filePath2);
            in = new FileInputStream(srcFile);
            zout = new ZipOutputStream(new FileOutputStream(file2));
            // The archive holds one entry named after the source's file name only, without its
            // directory.
            zout.putNextEntry(new ZipEntry(srcFile.getName()));
            int c;
            // Copies one byte per read call; success is set only after the whole stream is
            // written, and exceptions while closing do not change it.
            while ((c = in.read()) != -1) {
                zout.write(c);
            }
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (zout != null) {
                try {
                    zout.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return success;
    }

    /**
     * 获取最近的日期列表
     *
     * @param days 指定获取最近天数
     * @return 最近days天的日期列表
     */
    public static String[] getRecentDates(int days) {
        // Index 0 is today and index i is i days earlier, each formatted yyyy-MM-dd; for days = 3
        // that is today, yesterday and the day before. Zero gives an empty array and a negative
        // value throws NegativeArraySizeException.
        String[] dates = new String[days];
        for (int i = 0; i < days; i++) {
            Date date = new Date();
            Calendar calendar = new GregorianCalendar();
            calendar.setTime(date);
            calendar.add(Calendar.DATE, i * -1);
            date = calendar.getTime();
            dates[i] = new SimpleDateFormat("yyyy-MM-dd").format(date);
        }
        return dates;
    }

    private static File getLogFile(int index) {
        // Values up to 1 are clamped to 1, so getCurrentLogFile's 0 and an explicit 1 both start
        // at the first file.
        if (index <= 1) {
            index = 1;
        }
        String logFilePath = getLogDirPath() + File.separator + getTodayDate() + "-" + index + ".txt";
        File logFile = new File(logFilePath);
        // A missing file is created and returned without a size check; a creation failure is only
        // printed and the File is still returned.
        if (!logFile.exists()){
            try {
                logFile.createNewFile();
                LogUtils.d("创建log文件：" + logFile.getAbsolutePath());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }else if (logFile.length()  > 2 * 1024 * 1024){// 大于2M ，新建一个文件
            return getLogFile(index + 1);
        }
        return logFile;
    }

    public static String getLogDirPath() {
        return SDCardUtils.getSDCardPath() + "kkk_tools";
    }

    public static File getCurrentLogFile() {
        return getLogFile(0);
    }

    /**
     * 获取今天的日，例如：2022-01-20
     */
    private static String getTodayDate() {
        // Replacing slashes keeps names in the yyyy-MM-dd form that getRecentDates and the
        // date-substring filters compare against.
        return DateUtils.getDate("yyyy-MM-dd").replace("/", "-");
    }

    /**
     * 获取今天所有日志文件
     * @return
     */
    public static List<File> getTodayLogFiles() {
        return findFilesContaining(getTodayDate());
    }

    /**
     * 删除今天所有日志文件
     */
    public static void deleteTodayLogs() {
        String today = getTodayDate();
        LogUtils.d("删除今天（" + today + "）采集日志...");

        List<File> files = getTodayLogFiles();
        if (files == null || files.size() == 0) {
            return;
        }
        for (File logFile : files) {
            // Repeats the substring test findFilesContaining already applied, so every file it
            // returned is deleted.
            if (logFile.getName().contains(today)) {
                Log.e("kkk_tools", "子文件：" + logFile.getAbsolutePath() + " 删除");
                logFile.delete();
            }
        }
    }

    /**
     * 删除最近15天以外的log日志
     */
    public static void deleteOldLogs() {
        // Fifteen dates from today backwards are kept; any directory entry whose name contains
        // none of them is deleted, including entries without a date in the name, though
        // File.delete removes a directory only when it is empty.
        String[] dates = getRecentDates(15);
        File dir = new File(getLogDirPath());
        File[] children = dir.listFiles();
        boolean isNotRecent = false;
        if (children == null) {
            return;
        }
        for (File child : children) {
            isNotRecent = true;
            for (String date : dates) {
                if (child.getName().contains(date)) {
                    isNotRecent = false;
                }
            }
            if (isNotRecent) {
                child.delete();
            }
        }
    }
}

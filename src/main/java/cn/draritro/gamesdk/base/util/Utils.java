/*
 * Static helpers shared across the SDK: random strings and padding, package and manifest lookups,
 * class-presence probes for optional libraries, the network type, and small SharedPreferences
 * stores. Each store pairs a setter with a getter on the same preference file and key, such as
 * "app_init_update_info" for update data or "host" for the selected host index. The once-per-day
 * checks write through their own setters, so reading one also records the current time. The class
 * keeps no instance state; what it shares is the preference files and two public static flags.
 */
package cn.draritro.gamesdk.base.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;

import cn.draritro.gamesdk.base.entity.AppUpdate;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.tools.DateUtils;
import cn.draritro.tools.PropertiesUtil;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * 公共类
 */
public class Utils {

    public static boolean isAppRunningSendData = false;
    public static boolean isLoaded3kDataSdk = false;

    /**
     * Builds each character independently: a coin flip picks letter or digit, and a letter then
     * picks base 65 ('A') or 97 ('a') and adds 0–25, so choice 97 with offset 2 gives 'c'. A digit
     * is 0–9. A length of zero or below returns the empty string.
     */
    public static String getRandomString(int length) {

        String keyResult = "";
        Random random = new Random();

        for (int i = 0; i < length; i++) {

            // The "char"/"num" strings only route to one of the two branches below; one of them
            // always matches, so each pass adds exactly one character.
            String charOrNum = ((random.nextInt(2) % 2 == 0) ? "char" : "num");
            if ("char".equalsIgnoreCase(charOrNum)) {
                int choice = random.nextInt(2) % 2 == 0 ? 65 : 97;
                keyResult += (char) (choice + random.nextInt(26));
            } else if ("num".equalsIgnoreCase(charOrNum)) {
                keyResult += String.valueOf(random.nextInt(10));
            }
        }

        return keyResult;
    }

    /**
     * 如果不够则在字符串后面补0
     *
     * @param str
     * @param strLength
     */
    public static String getStringAppendLength(String str, int strLength) {

        // Appends "0" one at a time until the length reaches strLength, e.g. ("12", 5) gives
        // "12000"; a string already at or over strLength comes back unchanged and is never
        // truncated. str must not be null.
        int strLen = str.length();
        if (strLen < strLength) {
            while (strLen < strLength) {
                StringBuffer sb = new StringBuffer();
                sb.append(str).append("0");
                str = sb.toString();
                strLen = str.length();
            }
        }
        return str;
    }

    /**
     * <p>
     * 当前版本
     *
     * @param kkkActivity
     */
    public static String getChannelVersion(Context kkkActivity) {
        // "1" is returned if the package manager cannot find this app's own package; otherwise the
        // manifest versionName is returned, which can itself be null when the manifest sets none.
        String versionName = "1";
        PackageManager pm = kkkActivity.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(kkkActivity.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }


    /**
     * des不为空，取des
     *
     * @param defaultStr
     * @param des
     */
    public static String getDes(String defaultStr, String des) {
        // TextUtils.isEmpty treats both null and "" as empty, so either one falls back to
        // defaultStr.
        if (TextUtils.isEmpty(des)) {
            return defaultStr;
        }
        return des;
    }

    /**
     * 商品名比例支付额度， 支付额度名字
     *
     * @param order
     */
    public static String getDes(KKKGameChargeInfo order) {
        // Prefers the order's description and falls back to the product name when the description
        // is null or empty; order itself must be non-null.
        if (!TextUtils.isEmpty(order.getDes())) {
            return order.getDes();
        }
        return order.getProductName();
    }

    /**
     * 判断当前时间是否在开始时间与结束时间之间
     *
     * @param startTime
     * @param endTime
     * @return true 允许下载
     */
    public static boolean checkDownTime(String startTime, String endTime) {
        Date now = new Date();
        long current = now.getTime();
        // Both bounds are exclusive: a current time equal to start or to end yields false. The
        // strings must be in whatever format DateUtils.parseDate accepts.
        long start = DateUtils.parseDate(startTime).getTime();
        long end = DateUtils.parseDate(endTime).getTime();
        if (start < current && current < end) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * bugly 是否可用
     * <p>
     * true,，sdk 有 buglyAPI
     * </p>
     * <p>
     * false,sdk不执行bugly
     * </p>
     *
     * @param ctx
     */
    public static boolean isBuglyAccessable(Context ctx) {
        // Two gates: the manifest switch read by getBuglyClose is checked first, and only when it
        // is not set is the Bugly CrashReport class looked up; true means the switch is off and
        // the class is present.
        boolean isBugly = false;
        if (Utils.getBuglyClose(ctx)) {
            Logger.d("sdk不执行bugly");
        } else {
            try {
                Class.forName("com.tencent.bugly.crashreport.CrashReport");
                isBugly = true;
            } catch (ClassNotFoundException e) {
                Logger.d("bugly access error...");
            }
        }
        return isBugly;
    }


    /**
     * 3k数据采集sdk 是否接入
     *
     * @param ctx
     */
    public static boolean is3kDataSDKAccessable(Context ctx) {
        boolean isSdk3kDataAccessable = false;
        try {
            // Availability depends only on whether this class can be loaded; any exception is
            // printed, logged and reported as false.
            Class.forName("cn.draritro.data.DataManager");
            isSdk3kDataAccessable = true;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d("not found 3k data sdk");
        }

        return isSdk3kDataAccessable;
    }

    /**
     * 3k APM sdk 是否接入
     *
     * @param ctx
     */
    public static boolean is3kAPMSDKAccessable(Context ctx) {
        boolean isSdk3kApmDataAccessable = false;

        try {
            // Same class-presence probe as is3kDataSDKAccessable, against a different class name.
            Class.forName("cn.draritro.data.DataSdkPluginSdk");
            isSdk3kApmDataAccessable = true;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d("not found 3k apm sdk");
        }
        return isSdk3kApmDataAccessable;
    }


    /**
     * 读取 meta-data 中的 BUGLY_CLOSE
     *
     * @param ctx
     * @return 开关,返回true时，不执行bugly
     */
    public static boolean getBuglyClose(Context ctx) {
        PackageManager pk = ctx.getPackageManager();
        ApplicationInfo ai = null;
        // Starts at true, so if this app's own package info cannot be read Bugly is treated as
        // closed; a manifest with no meta-data bundle, or one without BUGLY_CLOSE, yields false.
        boolean isBuggly = true;
        try {
            ai = pk.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;
            isBuggly = bundle != null && bundle.getBoolean("BUGLY_CLOSE");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return isBuggly;
    }


    public static String getBuglyAppId4Assets(Context ctx) {
        // Reads BUGLY_APPID from fuse_cfg.properties through PropertiesUtil; a missing value
        // becomes "" so callers never receive null.
        String appId = PropertiesUtil.getValue4Properties(ctx, "fuse_cfg.properties", "BUGLY_APPID");
        if (appId == null) {
            appId = "";
        }
        return appId;
    }


    /**
     * 当前是否为wifi网络
     */
    @SuppressLint("MissingPermission")
    public static boolean isWifi(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network getActiveNetworkInfo returns null, which reports false rather
        // than throwing; only TYPE_WIFI counts, so mobile or ethernet connections give false.
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetInfo != null && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }
        return false;
    }

    /**
     * 网络初始化获取的信息
     */
    public static void setAppUpdateInfo(Activity act, AppUpdate appUpdate) {

        // Overwrites every field of the previous snapshot in one synchronous commit;
        // getAppUpdateInfo reads the same file and keys. appUpdate must be non-null.
        SharedPreferences sp = act.getSharedPreferences("app_init_update_info", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("last_app_version", appUpdate.last_app_version);
        editor.putString("update_url", appUpdate.update_url);
        editor.putInt("is_update", appUpdate.is_update);
        editor.putInt("is_auto_cfg", appUpdate.is_auto_cfg);
        editor.putInt("update_type", appUpdate.update_type);
        editor.putInt("task_id", appUpdate.task_id);
        editor.commit();
    }

    /**
     * 更新信息
     *
     * @param act
     */
    public static AppUpdate getAppUpdateInfo(Activity act) {
        SharedPreferences sp = act.getSharedPreferences("app_init_update_info", Activity.MODE_PRIVATE);
        String last_app_version = sp.getString("last_app_version", null);
        // A missing or empty last_app_version means nothing usable was saved, so null is returned
        // instead of an object with default fields; otherwise the int fields default to 0 and
        // update_url to null.
        if (last_app_version == null || last_app_version.isEmpty()) {
            return null;
        }

        AppUpdate appUpdate = new AppUpdate();
        appUpdate.last_app_version = last_app_version;
        appUpdate.update_url = sp.getString("update_url", null);
        appUpdate.is_update = sp.getInt("is_update", 0);
        appUpdate.is_auto_cfg = sp.getInt("is_auto_cfg", 0);
        appUpdate.update_type = sp.getInt("update_type", 0);
        appUpdate.task_id = sp.getInt("task_id", 0);
        return appUpdate;
    }

    /**
     * 设置游戏弹出更新时的时间
     * 保存游戏更新保存时间
     *
     * @param act
     */
    public static void setUpdateDialogShowTime(Activity act) {
        Date date = new Date();
        // Stores the current time as a string formatted by DateUtils with no explicit pattern;
        // getUpdateDialogShowTime parses it back with the same null pattern, so the two calls must
        // stay matched.
        String timeStr = DateUtils.getDateTimeByStr(date, null);

        SharedPreferences sp = act.getSharedPreferences("app_update_dialog_show_time", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("time", timeStr);
        editor.commit();
    }

    /**
     * 每天弹出一次游戏更新
     *
     * @param act
     */
    public static boolean getUpdateDialogShowTime(Activity act) {
        // Check and record in one call: a true result also stamps the current time, so call it
        // only when the dialog will actually be shown. The very first call returns true.
        SharedPreferences sp = act.getSharedPreferences("app_update_dialog_show_time", Activity.MODE_PRIVATE);
        String lastTimeStr = sp.getString("time", null);
        if (lastTimeStr == null) {
            setUpdateDialogShowTime(act);
            return true;
        }

        Date lastDate = DateUtils.getStrByDataTime(lastTimeStr, null);
        Date currrentDate = new Date();
        // Date.getDay() is the day of the week (0–6), so the stored and current values are
        // compared as weekdays: a stamp from Monday read on Tuesday gives true, read later the
        // same Monday gives false.
        if (lastDate.getDay() != currrentDate.getDay()) {
            setUpdateDialogShowTime(act);
            return true;
        }
        return false;
    }


    /**
     * 关闭游戏时的通知公告，保存时间
     *
     * @param act
     * @param typeId
     */
    public static void setDialogShowTimeByTypeId(Activity act, String typeId) {
        Date date = new Date();
        String timeStr = DateUtils.getDateTimeByStr(date, null);

        // Each typeId gets its own preference file named with the typeId appended, so notices of
        // different types are timed independently; a null typeId becomes the literal suffix
        // "null".
        SharedPreferences sp = act.getSharedPreferences("app_dialog_show_time_type_" + typeId, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("time", timeStr);
        editor.commit();
    }

    /**
     * 关闭游戏时通知公告
     *
     * @param act
     * @param typeId
     */
    public static boolean getDialogShowTimeByTypeId(Activity act, String typeId) {
        // Same once-per-weekday logic as getUpdateDialogShowTime, keyed by typeId; a true result
        // also stamps the time for that type.
        SharedPreferences sp = act.getSharedPreferences("app_dialog_show_time_type_" + typeId, Activity.MODE_PRIVATE);
        String lastTimeStr = sp.getString("time", null);
        if (lastTimeStr == null) {
            setDialogShowTimeByTypeId(act, typeId);
            return true;
        }

        Date lastDate = DateUtils.getStrByDataTime(lastTimeStr, null);
        Date currrentDate = new Date();
        if (lastDate.getDay() != currrentDate.getDay()) {
            setDialogShowTimeByTypeId(act, typeId);
            return true;
        }
        return false;
    }

    /**
     * 切换的域名，默认为3
     *
     * @param ctx
     */
    public static int getChangeHost(Context ctx) {
        SharedPreferences sp = ctx.getSharedPreferences("host", Context.MODE_PRIVATE);
        // Returns 3 until setChangeHost has stored a value; both methods use the same "host" file
        // and key.
        int host = sp.getInt("host", 3);
        return host;
    }

    /**
     * 切换域名选取
     *
     * @param act
     * @param host
     */
    public static void setChangeHost(Activity act, int host) {
        SharedPreferences sp = act.getSharedPreferences("host", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("host", host);
        editor.commit();
    }

    /**
     * 热更新生成的md5
     * 然后判断热更新core 包的md5 是否和统计的一致
     *
     * @param ctx
     * @param md5
     */
    public static void setPluginCoreMD5(Context ctx, String md5) {
        // Overwrites the single stored hash with a synchronous commit.
        SharedPreferences sp = ctx.getSharedPreferences("kkk_plugin_core_apk_md5", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("md5", md5);
        editor.commit();
    }

    /**
     * 热更新保存的md5
     * 判断热更新core 包的md5 是否和统计的一致
     *
     * @param ctx
     * @return 返回保存的热更新core 包的md5
     */
    public static String getPluginCoreMD5(Context ctx) {
        SharedPreferences sp = ctx.getSharedPreferences("kkk_plugin_core_apk_md5", Context.MODE_PRIVATE);
        // null when setPluginCoreMD5 has never run, so callers must handle a missing hash.
        String mMd5 = sp.getString("md5", null);
        return mMd5;
    }

    /**
     * JSONObject,数组有值判断
     *
     * @param obj
     * @param key
     * @throws JSONException
     */
    public static boolean hasJsonKey(JSONObject obj, String key) throws JSONException {
        // True only if the key exists and its value, read as a string, is not exactly "[]"; an
        // empty array therefore counts as absent, while "{}" or an empty string counts as present.
        // A missing key short-circuits before getString, which would throw for it.
        if (obj.has(key) && !obj.getString(key).equals("[]") && !obj.getString(key).equals("[]")) {
            return true;
        }
        return false;
    }

    /**
     * 获取errorMSSage
     *
     * @param e
     */
    public static String getExceptionAllinformation_01(Exception e) {
        // Captures the full printed stack trace, causes included, by directing printStackTrace
        // into an in-memory buffer, then decodes the bytes with the platform default charset.
        // Close errors are ignored because the buffer holds no external resource.
        ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
        PrintStream s = new PrintStream(bytearrayoutputstream);
        e.printStackTrace(s);
        String errorMsg = new String(bytearrayoutputstream.toByteArray());
        s.close();
        try {
            bytearrayoutputstream.close();
        } catch (Exception ex) {
        }
        return errorMsg;
    }

    /**
     * 判断taptap apk 名称
     */
    public static boolean isTapTapAvilible(Context context) {
        PackageManager packageManager = context.getPackageManager();
        // Scans the installed packages for the exact name "com.taptap"; the first match returns
        // true, and a null list gives false.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.taptap")) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * 判断游戏包是否是debug
     *
     * @param ctx
     */
    public static boolean isApkDebugable(Context ctx) {

        try {
            ApplicationInfo info = ctx.getApplicationInfo();
            // Tests the FLAG_DEBUGGABLE bit of the app's own flags, which is set when the manifest
            // marks the app debuggable; any exception is treated as not debuggable.
            return ((info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        } catch (Exception e) {
        }
        return false;
    }
}

/*
 * Runs optional integration self-checks and writes the findings to the log under the tag
 * FUSE_SELF_CHECK. startSelfCheck reads the FUSE_SELF_CHECK switch from fuse_cfg.properties into a
 * shared static flag and checks that file's IDs. The manifest, lifecycle, role and charge checks
 * return at once while that flag is false, so startSelfCheck must be called before them. Each
 * check collects problem texts in a list and prints them as one report, or prints a single
 * all-clear line.
 */
package cn.draritro.gamesdk;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.text.TextUtils;

import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.ToastUtil;
import cn.draritro.tools.FileUtils;
import cn.draritro.tools.PropertiesUtil;

import java.util.ArrayList;
import java.util.Properties;

public class SelfCheck {
    /**
     * Set only by startSelfCheck; it stays false when the config file is missing or its switch is
     * not "true".
     */
    private static boolean selfCheckEnabled = false;
    /**
     * Slot i holds 1000 + i once lifecycle stage i has been reached in order; only slots 0 to 3
     * are used, and they are never reset.
     */
    private static int[] checkSteps = new int[10];

    private static void checkFuseConfig(Properties properties) {
        ArrayList<Object> reports = new ArrayList<>();
        // containsKey is needed because String.valueOf on a missing value gives the text "null",
        // which TextUtils.isEmpty does not treat as empty.
        if (!properties.containsKey("3KWAN_GAMEID") || TextUtils.isEmpty(String.valueOf(properties.get("3KWAN_GAMEID")))) {
            reports.add("fuse_cfg.properties文件中查找不到3KWAN_GAMEID , 或该值为null/空串");
        }
        if (!properties.containsKey("3KWAN_ChanleId") || TextUtils.isEmpty(String.valueOf(properties.get("3KWAN_ChanleId")))) {
            reports.add("fuse_cfg.properties文件中查找不到3KWAN_ChanleId , 或该值为null/空串");
        }
        if (!properties.containsKey("3KWAN_PackageID") || TextUtils.isEmpty(String.valueOf(properties.get("3KWAN_PackageID")))) {
            reports.add("fuse_cfg.properties文件中查找不到3KWAN_PackageID , 或该值为null/空串");
        }
        if (0 != reports.size()) {
            printReport(reports);
        } else {
            reports.add("fuse_cfg.properties中参数自检正常");
            printReport(reports);
        }
    }

    static void checkManifest(Context context) {
        if (!selfCheckEnabled) {
            return;
        }
        PackageManager pm = context.getPackageManager();
        ArrayList<Object> reports = new ArrayList<>();
        try {
            // Two separate queries are made, and each fills only the array for the flag it asks
            // for.
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            ActivityInfo[] activityInfos = packageInfo.activities;
            packageInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS);
            ProviderInfo[] providerInfos = packageInfo.providers;
            ArrayList<String> activityTemp = new ArrayList<>();
            ArrayList<String> providerTemp = new ArrayList<>();
            ArrayList<String> authorityTemp = new ArrayList<>();
            // 未声明任何组件时数组为null
            if (activityInfos != null) {
                for (ActivityInfo activityInfo : activityInfos) {
                    activityTemp.add(activityInfo.name);
                }
            }
            if (providerInfos != null) {
                for (ProviderInfo providerInfo : providerInfos) {
                    providerTemp.add(providerInfo.name);
                    authorityTemp.add(providerInfo.authority);
                }
            }
            // Exact string matches against full class names, so a declaration under a different
            // name counts as missing.
            if (!activityTemp.contains("cn.draritro.gamesdk.WelcomeActivity")) {
                reports.add("AndroidManifest中缺少cn.kkk.gamesdk.WelcomeActivity,请检查并配置该Activity为主入口");
            }
            if (!activityTemp.contains("cn.draritro.tools.permission.PermissionsGrantActivity")) {
                reports.add("AndroidManifest中缺少cn.kkk.tools.permission.PermissionsGrantActivity,此Activity会影响SDK权限相关功能,请检查并配置该Activity");
            }
            if (!providerTemp.contains("cn.draritro.tools.K3FileProvider")) {
                reports.add("AndroidManifest中缺少cn.kkk.tools.K3FileProvider,此Provider会影响SDK强更相关功能,请检查并配置该Provider");
            } else {
                // Checked only when the provider is declared: package com.example.game needs the
                // authority com.example.game.fileProvider, and that expected value is written into
                // the report ahead of the message.
                if (!authorityTemp.contains(context.getPackageName() + ".fileProvider")) {
                    reports.add(context.getPackageName() + ".fileProvider");
                    reports.add("AndroidManifest中cn.kkk.tools.K3FileProvider的Authority配置不符合规范,请检查并配置该Authority为包名.fileProvider");
                }
            }
            if (reports.size() != 0) {
                printReport(reports);
            } else {
                logMessage("AndroidManifest配置自检正常");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stages 1000 to 1003 must arrive in order, and each stage after the first is recorded only if
     * the one before it was. For example, 1000 then 1002 logs the missing initGamesApi call and
     * leaves slot 2 at 0, so a later 1003 logs as well. Any other stage value changes nothing.
     */
    static void checkLifecycle(int stage) {
        if (!selfCheckEnabled) {
            return;
        }
        switch (stage) {
            case 1000:
                checkSteps[0] = 1000;
                break;
            case 1001:
                if (checkSteps[0] != 1000) {
                    logMessage("application生命周期调用异常,请检查调用initGamesApi前是否有调用attachBaseContext");
                    break;
                } else {
                    checkSteps[1] = 1001;
                }
                break;
            case 1002:
                if (checkSteps[1] != 1001) {
                    logMessage("application生命周期调用异常,请检查调用init前是否有调用initGamesApi");
                    break;
                } else {
                    checkSteps[2] = 1002;
                }
                break;
            case 1003:
                if (checkSteps[2] != 1002) {
                    logMessage("activity生命周期调用异常,请检查调用onResume前是否有调用init");
                    break;
                } else {
                    checkSteps[3] = 1003;
                }
                break;
        }
    }

    static void checkRoleData(KKKGameRoleData roleData) {
        if (!selfCheckEnabled) {
            return;
        }
        ArrayList<Object> reports = new ArrayList<>();
        if (TextUtils.isEmpty(roleData.getUserMoney())) {
            reports.add("KKKGameRoleData中属性UserMoney不能为null或空串,请检查传入的UserMoney值");
        }
        if (TextUtils.isEmpty(roleData.getVipLevel())) {
            reports.add("KKKGameRoleData中属性VipLevel不能为null或空串,请检查传入的VipLevel值");
        }
        // RoleCTime must be exactly 10 characters long, so a 9-character value such as "123456789"
        // is reported.
        if (TextUtils.isEmpty(roleData.getRoleCTime()) || roleData.getRoleCTime().length() != 10) {
            reports.add("KKKGameRoleData中属性RoleCTime不能为null、空串或传入值长度不等于10位,并且该值固定不能变动,请检查传入的RoleCTime值");
        }
        if (reports.size() != 0) {
            printReport(reports);
        } else {
            logMessage("KKKGameRoleData配置自检正常");
        }
    }

    static void checkChargeInfo(KKKGameChargeInfo chargeInfo) {
        if (!selfCheckEnabled) {
            return;
        }
        ArrayList<Object> reports = new ArrayList<>();
        // Amount and Rate fail only when negative, so 0 passes; every string field must be
        // non-null and non-empty, and all failures go into one report.
        if (chargeInfo.getAmount() < 0) {
            reports.add("KKKGameChargeInfo中属性Amount不能小于0,请检查传入的Amount值");
        }
        if (TextUtils.isEmpty(chargeInfo.getProductName())) {
            reports.add("KKKGameChargeInfo中属性ProductName不能小于0,请检查传入的ProductName值");
        }
        if (chargeInfo.getRate() < 0) {
            reports.add("KKKGameChargeInfo中属性Rate不能小于0,请检查传入的Rate值");
        }
        if (TextUtils.isEmpty(chargeInfo.getServerId())) {
            reports.add("KKKGameChargeInfo中属性ServerId不能为null或空串,请检查传入的ServerId值");
        }
        if (TextUtils.isEmpty(chargeInfo.getServerName())) {
            reports.add("KKKGameChargeInfo中属性ServerName不能为null或空串,请检查传入的ServerName值");
        }
        if (TextUtils.isEmpty(chargeInfo.getRoleId())) {
            reports.add("KKKGameChargeInfo中属性RoleId不能为null或空串,请检查传入的RoleId值");
        }
        if (TextUtils.isEmpty(chargeInfo.getLastMoney())) {
            reports.add("KKKGameChargeInfo中属性LastMoney不能为null或空串,请检查传入的LastMoney值");
        }
        if (TextUtils.isEmpty(chargeInfo.getRoleLevel())) {
            reports.add("KKKGameChargeInfo中属性RoleLevel不能为null或空串,请检查传入的RoleLevel值");
        }
        if (TextUtils.isEmpty(chargeInfo.getVipLevel())) {
            reports.add("KKKGameChargeInfo中属性VipLevel不能为null或空串,请检查传入的VipLevel值");
        }
        if (TextUtils.isEmpty(chargeInfo.getCallbackURL())) {
            reports.add("KKKGameChargeInfo中属性CallbackURL不能为null或空串,请检查传入的CallbackURL值");
        }
        if (reports.size() != 0) {
            printReport(reports);
        } else {
            logMessage("KKKGameChargeInfo配置自检正常");
        }
    }

    /**
     * Boolean.parseBoolean returns true only for "true" in any letter case, so a missing key or
     * any other value turns the checks off. The META-INF copy is read only when the assets copy is
     * absent. When neither exists, a toast and a log line are shown and every later check stays
     * disabled.
     */
    static void startSelfCheck(Context context) {
        // 先尝试从assets中读取fuse_cfg.properties, 再尝试从META-INF中读取
        if (FileUtils.isExistInAssets(context, "fuse_cfg.properties")) {
            selfCheckEnabled = Boolean.parseBoolean(PropertiesUtil.accessProFromAssets(context, "fuse_cfg.properties", "FUSE_SELF_CHECK"));
            if (Boolean.parseBoolean(PropertiesUtil.accessProFromAssets(context, "fuse_cfg.properties", "FUSE_SELF_CHECK"))) {
                checkFuseConfig(PropertiesUtil.getProperties(context, "fuse_cfg.properties", 1000));
            }
        } else if (FileUtils.isExistInMetaInf(context, "fuse_cfg.properties")) {
            selfCheckEnabled = Boolean.parseBoolean(PropertiesUtil.accessProFromMetaInf(context, "fuse_cfg.properties", "FUSE_SELF_CHECK"));
            if (Boolean.parseBoolean(PropertiesUtil.accessProFromMetaInf(context, "fuse_cfg.properties", "FUSE_SELF_CHECK"))) {
                checkFuseConfig(PropertiesUtil.getProperties(context, "fuse_cfg.properties", 2000));
            }
        } else {
            selfCheckEnabled = false;
            ToastUtil.toastInfo(context, "无法加载fuse_cfg.properties , 请检查是否存在");
            Logger.i("无法加载fuse_cfg.properties , 请检查是否存在");
        }
    }

    /**
     * Prints the header once, then one line for each entry in list order.
     */
    private static void printReport(ArrayList<Object> reports) {
        Logger.i("FUSE_SELF_CHECK", " ---------- KKKGameSDK接入自检信息,请接入方密切关注 !!! ----------");
        for (Object temp : reports) {
            Logger.i("FUSE_SELF_CHECK", " ---------> " + temp);
        }
    }

    /**
     * Same format as printReport, for a single line.
     */
    private static void logMessage(Object message) {
        Logger.i("FUSE_SELF_CHECK", " ---------- KKKGameSDK接入自检信息,请接入方密切关注 !!! ----------");
        Logger.i("FUSE_SELF_CHECK", " ---------> " + message);
    }
}

/*
 * Lazily created singleton that starts the Tencent game ad SDK only when the fuse_cfg.properties
 * flag FUSE_YYB_AD_ENABLE is true and external-storage write permission is granted. When ads are
 * enabled but that permission is missing, exitWithoutPermission shows a notice whose button
 * finishes the activity and ends the process.
 */
package cn.draritro.gamesdk.fuse.media;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;

import cn.draritro.gamesdk.fuse.util.NoticeDialog;
import cn.draritro.tools.AppUtils;
import cn.draritro.tools.PropertiesUtil;

import com.tencent.gameadsdk.sdk.TencentGameADAPI;

/**
 * 媒体游戏广告管理
 */

public class MediaGameAdManager {

    /***
     * 配置文件名
     */
    private static final String PRO_FILE = "fuse_cfg.properties";

    /**
     * 管理者的单例
     */
    private static MediaGameAdManager mInstance;
    private Dialog dialog;

    /**
     * 获取单例
     */
    public static MediaGameAdManager getInstance() {
        if (null == mInstance) {
            mInstance = new MediaGameAdManager();
        }
        return mInstance;
    }

    /**
     * 初始化游戏广告
     */
    public void initGameAd(Application application) {
        if (isEnableAD(application) && hasSDCardPermission(application)) {
            TencentGameADAPI.Init(application, false);
        }
    }

    /*
     * 是否能进行广告初始化
     */
    private boolean isEnableAD(Context context) {
        String propertiesEnableAD = PropertiesUtil.getValue4Properties(context, PRO_FILE, "FUSE_YYB_AD_ENABLE");
        // parseBoolean is true only for "true", ignoring case; a missing property (null) or any
        // other text gives false and disables ads.
        return Boolean.parseBoolean(propertiesEnableAD);
    }

    /**
     * 判断是否读写手机存储的权限
     */
    private boolean hasSDCardPermission(Context context) {
        // Only checks the current grant for this package; it never asks the user for the
        // permission.
        return context.getPackageManager().checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, AppUtils.getPackageName(context)) == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * 判断是否具有SD卡权限，没有权限退出游戏
     */
    public void exitWithoutPermission(final Activity activity) {
        if (!hasSDCardPermission(activity) && isEnableAD(activity)) {
            // A finishing activity gets no dialog, and the app keeps running.
            if (activity.isFinishing()) {
                return;
            }
            // The dialog is kept in a field so the click listener can dismiss it.
            dialog = NoticeDialog.newNoticeDialog(activity, "", "提示", "缺少存储权限会影响游戏部分功能,即将退出游戏", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    activity.finish();
                    // Runs after finish() and ends the whole process, not just this activity.
                    System.exit(0);
                }
            }, null, null);
            dialog.show();
        }
    }
}

/*
 * Static helpers called from a Unity game, each working through UnityPlayer.currentActivity. They
 * cover storage paths, asset bytes, the package name, version and manifest meta-data, Wi-Fi and
 * memory state, clipboard copy, a device identifier and APK installation. Many lookups catch
 * exceptions and fall back to an empty string, zero or null instead of throwing. Work that shows
 * UI or starts activities is posted with runOnUiThread, so those methods return before it runs.
 */
package com.android.tool;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.io.InputStream;
import java.util.UUID;

public class AndroidTool {

    public static String GetDownloadPath()
    {
        // Returns the public Downloads directory only while external storage is mounted; otherwise
        // the empty string signals that there is no path.
        if( Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ) {
            File sdcardDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            return sdcardDir.toString();
        }

        return "";
    }

    public static byte[] GetAssetsData(String fileName)
    {
        try {
            InputStream inputStream = UnityPlayer.currentActivity.getAssets().open(fileName);
            // The buffer is sized from available() and filled by a single read call; any failure,
            // such as a missing asset, returns null.
            byte [] data = new byte[inputStream.available()];
            inputStream.read(data);
            inputStream.close();
            return  data;
        }catch (Exception e)
        {
            return  null;
        }
    }

    public static int GetAssetsDataLength(String fileName)
    {
        try {
            InputStream inputStream = UnityPlayer.currentActivity.getAssets().open(fileName);
            // The length is taken from available() on a freshly opened stream; a missing asset
            // gives 0.
            int length = inputStream.available();
            inputStream.close();
            return  length;
        }catch (Exception e)
        {
            return  0;
        }
    }

    public static String GetBundleIdentifier() {
        return UnityPlayer.currentActivity.getPackageName();
    }

    public static String GetVersionName() {
        String versionName = "";

        try {
            // Flags 0 request basic package info for the game's own package; on failure the empty
            // default is returned.
            PackageInfo packageInfo = UnityPlayer.currentActivity.getPackageManager().getPackageInfo(UnityPlayer.currentActivity.getPackageName(), 0);
            versionName = packageInfo.versionName;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return versionName;
    }

    public static int GetVersionCode()
    {
        int versionCode = 0;

        try {
            // Falls back to 0 when the package lookup fails.
            PackageInfo packageInfo = UnityPlayer.currentActivity.getPackageManager().getPackageInfo(UnityPlayer.currentActivity.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return versionCode;
    }

    public static String GetActivityMetaData(String name)
    {
        try {
            PackageManager packageManager = UnityPlayer.currentActivity.getPackageManager();
            // GET_META_DATA is needed for metaData to be filled; a missing key makes value null,
            // so toString throws and the catch returns the empty string.
            ActivityInfo activityInfo = packageManager.getActivityInfo(UnityPlayer.currentActivity.getComponentName(), PackageManager.GET_META_DATA);

            Object value = activityInfo.metaData.get(name);

            return value.toString();

        } catch (Exception e) {

            e.printStackTrace();
        }

        return "";
    }

    public static String GetApplicationMetaData(String name)
    {
        try {
            PackageManager packageManager = UnityPlayer.currentActivity.getPackageManager();
            // Same lookup at application level: it reads meta-data declared on the application
            // rather than on the current activity.
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(UnityPlayer.currentActivity.getPackageName(), PackageManager.GET_META_DATA);

            Object value = applicationInfo.metaData.get(name);

            return value.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static boolean GetWifiEnabled()
    {
        WifiManager wifiManager = (WifiManager)UnityPlayer.currentActivity.getSystemService(Context.WIFI_SERVICE);
        int wifiState = wifiManager.getWifiState();
        // Only the fully enabled state counts; the enabling, disabling and unknown states all
        // return false.
        if (wifiState == WifiManager.WIFI_STATE_ENABLED)
            return true;
        return false;
    }

    public static int GetSystemAvailableMemory()
    {
        try {

            ActivityManager activityManager = (ActivityManager) UnityPlayer.currentActivity.getSystemService(Activity.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            // mi.availMem; 当前系统的可用内存
            activityManager.getMemoryInfo(mi);
            // availMem is a long in bytes; it is clamped to Integer.MAX_VALUE, so a device with
            // more than about 2 GB free reports 2147483647 instead of a wrapped value.
            return (int)Math.min(mi.availMem, Integer.MAX_VALUE);

        } catch (Exception e) {

            Log.i("AndroidTool", "GetSystemAvailableMemory Error" + e);
        }

        return 0;
    }


    public static void  CopyToClipboard(final String txt,final String tip)
    {
       // The clipboard and Toast calls run on the UI thread, so the method returns before the copy
       // happens.
       UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
           @SuppressLint("NewApi")
           @Override
           public void run() {
               Log.i("SDK", "CopyText");
               //将内容复制到系统剪贴板中
               ClipboardManager clipboardManager = (ClipboardManager) UnityPlayer.currentActivity.getSystemService(Context.CLIPBOARD_SERVICE);
               // Leading and trailing whitespace is trimmed from the copied text; tip is shown
               // unchanged in a short toast.
               clipboardManager.setText(txt.trim());
               Toast.makeText(UnityPlayer.currentActivity, tip, Toast.LENGTH_SHORT).show();
           }
       });
    }


    public static String GetDeviceId()
    {
        try {
            // From API level 29 the identifier is derived from build properties instead of the
            // telephony device id.
            if (Build.VERSION.SDK_INT >= 29) {

                String m_szDevIDShort = "32";
                // Each appended digit is a field's length modulo 10, so a BRAND of "google" (6
                // chars) adds "6"; with the prefix the string has 15 digits.
                m_szDevIDShort += Build.BOARD.length()%10;
                m_szDevIDShort += Build.BRAND.length()%10;
                m_szDevIDShort += Build.CPU_ABI.length()%10;
                m_szDevIDShort += Build.DEVICE.length()%10;
                m_szDevIDShort += Build.DISPLAY.length()%10;
                m_szDevIDShort += Build.HOST.length()%10;
                m_szDevIDShort += Build.ID.length()%10;
                m_szDevIDShort += Build.MANUFACTURER.length()%10;
                m_szDevIDShort += Build.MODEL.length()%10;
                m_szDevIDShort += Build.PRODUCT.length()%10;
                m_szDevIDShort += Build.TAGS.length()%10;
                m_szDevIDShort += Build.TYPE.length()%10;
                m_szDevIDShort += Build.USER.length()%10;

                // Kept when getSerial throws, so a UUID is still produced.
                String serial = "mellalor";
                try {
                    serial = Build.getSerial();
                } catch (Exception e) {
                }

                // The two 32-bit string hashes become the UUID's high and low 64-bit halves, so
                // the same build properties and serial always give the same id.
                UUID deviceUuid = new UUID(m_szDevIDShort.hashCode(), serial.hashCode());
                return deviceUuid.toString();
            }
            else
            {
                TelephonyManager imgManager = (TelephonyManager) UnityPlayer.currentActivity. getSystemService(Context.TELEPHONY_SERVICE);
                // Below API 29 the telephony device id is returned directly; any exception leads
                // to the empty string at the end.
                return imgManager.getDeviceId();
            }

        } catch(Exception e) {

        }
        return "";
    }

    public static void InstallAPK(final String path){
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // 执行应用安装
                    File file = new File(path);

                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // NEW_TASK lets the installer activity start in its own task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // 兼容7.0
                    if (Build.VERSION.SDK_INT >= 24) {
                        // 参数1 上下文, 参数2 Provider主机地址 和配置文件中保持一致, 参数3 共享的文件
                        try {
                            // The authority is the package name plus ".fileProvider" and must
                            // match a declared FileProvider; otherwise getUriForFile throws and
                            // the code falls back to a file URI.
                            Uri uri = FileProvider.getUriForFile(UnityPlayer.currentActivity, String.format("%s.fileProvider",GetBundleIdentifier()), file);
                            // The installer needs read permission on the content URI to open the
                            // file.
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent.setDataAndType(uri, "application/vnd.android.package-archive");
                            UnityPlayer.currentActivity.startActivity(intent);
                            return;
                        } catch (Exception e) {
                            Log.e("AndroidTool", "InstallAPK Error", e);
                        }
                    }
                    // Plain file URI path, used below API 24 or when the content URI could not be
                    // built.
                    intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                    UnityPlayer.currentActivity.startActivity(intent);
                } catch (Exception ex) {
                    Log.e("AndroidTool", "InstallAPK Error", ex);
                }
            }
        });
    }
}

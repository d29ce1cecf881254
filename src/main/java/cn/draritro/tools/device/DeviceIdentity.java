/*
 * Produces a device identifier by looking first in app SharedPreferences, then in a file on
 * external storage, and generating a new one only when neither yields a value isValidIdentity
 * accepts. Generation MD5-hashes IMEI, MAC address, Android ID and model together. It hashes a
 * random UUID instead when all three IDs are empty or blacklisted. A generated value is written to
 * both stores so later calls reuse it.
 */
package cn.draritro.tools.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import cn.draritro.tools.encryption.Md5Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 设备唯一标识生成
 */
public class DeviceIdentity {
    /**
     * 已知从很多设备获取到不正确的imei。我们需要自己排序这些设备。
     */
    private static final String[] invalidImeis = { "012345678", "0", "865990033917580", "865166022548112",
            "876975292656080", "863064010002246", "869718034370129", "355757010002240", "861006033910071",
            "863254010002243", "864416032662416", "866174010196547", "354730010002248", "863121024149148" };

    /**
     * These are fixed-size list views used for lookups. IMEI matching is exact and case-sensitive,
     * unlike the MAC and Android ID checks in allIdsInvalid.
     */
    private static final List<String> invalidImeiList = Arrays.asList(invalidImeis);

    /**
     * 一些非法的maca地址
     */
    private static String[] invalidMacs = { "02:00:00:00:00:00", "8c:be:be:61:85:b6", "08:00:27:09:fe:9e",
            "00:81:94:4e:49:a4", "00:00:00:00:00:00", "94:1B:A5:FA:5C:F8", "a4:71:74:25:68:6f", "08:9E:01:50:B9:30" };

    private static final List<String> invalidMacList = Arrays.asList(invalidMacs);

    /**
     * 无效的androidId
     */
    private static String[] invalidAndroidIds = { "b60c1331c28078c1", "c5d819a8c80357de", "32fb4db677413abc",
            "91f2668ee0f57788", "8baa9be7913d98aa", "a56d0226485be998", "a5f5faddde9e9f02", "e6d1a99a345ce2e8" };

    private static final List<String> invalidAndroidIdList = Arrays.asList(invalidAndroidIds);

    private static final String KKK_TOOLS_TAG = "3KTools";

    // 外部存储中保存设备标识的相对路径
    private static final String DEVICE_IDENTITY_SAVE_PATH = "/acmegames/.device.info";

    /**
     * Splits the saved path into directory and file name under the external storage root. Returns
     * null if storage isn't mounted, the directory or file is missing, the file is empty, or
     * reading throws.
     */
    private static String readIdentityFromFile() {
        String identity = null;

        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File sdcardDir = Environment.getExternalStorageDirectory();
            String fileDir = DEVICE_IDENTITY_SAVE_PATH;
            String dirPath = fileDir.substring(0, fileDir.lastIndexOf("/"));
            File saveFileDir = new File(sdcardDir, dirPath);
            if (saveFileDir.exists()) {
                String fileName = DEVICE_IDENTITY_SAVE_PATH.substring(
                        DEVICE_IDENTITY_SAVE_PATH.lastIndexOf("/") + 1,
                        DEVICE_IDENTITY_SAVE_PATH.length());
                File saveFile = new File(saveFileDir, fileName);
                if (!saveFile.exists()) {
                    return identity;
                }
                InputStream is = null;
                try {
                    is = new FileInputStream(saveFile);
                    int capacity = (int) saveFile.length();
                    // An empty file returns null rather than an empty string, so the caller goes
                    // on to validation and regeneration.
                    if (capacity == 0) {
                        return identity;
                    }
                    byte[] mBuffer = new byte[capacity];
                    is.read(mBuffer);
                    identity = new String(mBuffer);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        return identity;
    }

    /**
     * Returns an empty string, not null, when nothing has been stored yet.
     */
    private static String loadIdentityFromPrefs(Context context) {
        SharedPreferences sp = context.getSharedPreferences("device_info", Context.MODE_PRIVATE);
        String deviceId = sp.getString("device_identity", "");
        return deviceId;
    }

    private static void saveIdentityToPrefs(Context context, String deviceIdentity) {
        SharedPreferences sp = context.getSharedPreferences("device_info", Context.MODE_PRIVATE);
        // apply writes asynchronously, so this returns before the value reaches disk.
        sp.edit().putString("device_identity", deviceIdentity).apply();
    }

    /**
     * Accepts only strings of exactly 32 characters that contain a run of 32 hex digits, which
     * together mean the whole string is hex. For example, a 32-character string with one 'g'
     * fails. Null or empty input returns false.
     */
    private static boolean isValidIdentity(String deviceIndentity) {
        boolean isAvailable = false;
        Log.i(KKK_TOOLS_TAG, "validateIdentity: " + deviceIndentity);
        if (!TextUtils.isEmpty(deviceIndentity)) {
            Pattern pattern = Pattern.compile("[0-9a-fA-F]{32}");
            Matcher matcher = pattern.matcher(deviceIndentity);
            if (deviceIndentity.length() == 32 && matcher.find()) {
                isAvailable = true;
                Log.d(KKK_TOOLS_TAG, "device identity is available");
            } else {
                Log.v(KKK_TOOLS_TAG, "device identity is not available");
            }
        }
        return isAvailable;
    }

    /**
     * Returns true only when every one of the three IDs is empty or blacklisted, so a single
     * usable ID is enough to hash hardware values. MAC and Android ID compare case-insensitively.
     */
    private static boolean allIdsInvalid(String imei, String macAddress, String androidId) {
        boolean imeiInValid = TextUtils.isEmpty(imei) || invalidImeiList.contains(imei);
        boolean idInList = false;
        if (!TextUtils.isEmpty(macAddress)) {
            for (String item : invalidMacList) {
                if (item.equalsIgnoreCase(macAddress)) {
                    idInList = true;
                    break;
                }
            }
        }
        boolean macInValid = TextUtils.isEmpty(macAddress) || idInList;

        idInList = false;//在数组查找状态置为false重新查找数组
        if (!TextUtils.isEmpty(androidId)) {
            for (String item : invalidAndroidIdList) {
                if (item.equalsIgnoreCase(androidId)) {
                    idInList = true;
                    break;
                }
            }
        }
        boolean androidIdInValid = TextUtils.isEmpty(androidId) || idInList;

        return imeiInValid && macInValid && androidIdInValid;
    }

    private static String generateIdentity(Context context) {
        // Rejects a null context before any ID is read.
        if (context == null) {
            throw new IllegalArgumentException("context can not be null");
        }
        String identity = null;
        String imei = DeviceInfoUtils.getImei(context);
        String macAddress = DeviceInfoUtils.getMacAddress(context);
        String androidId = DeviceInfoUtils.getAndroidDeviceId(context);
        String phoneModel = android.os.Build.MODEL;

        // The random UUID keeps devices whose IDs are all unusable from sharing one hash. When any
        // ID is usable, the concatenation still includes the others as they are, and a null ID
        // contributes the text "null".
        if (allIdsInvalid(imei, macAddress, androidId)) {
            UUID uuid = UUID.randomUUID();
            Log.e(KKK_TOOLS_TAG, "random uuid: " + uuid);
            identity = Md5Utils.encodeByMD5(uuid.toString());
        } else {
            identity = Md5Utils.encodeByMD5(imei + macAddress + androidId + phoneModel);
        }
        Log.v(KKK_TOOLS_TAG, "generated identity: " + identity);
        // 保存到sharedpreference中
        saveIdentityToPrefs(context, identity);
        // 保存到文件中
        saveIdentityToFile(identity);

        return identity;
    }

    /**
     * Creates the directory when missing, replaces any existing file and writes the identity's
     * bytes. Failures are only logged, and nothing is written when storage isn't mounted, so the
     * prefs copy can exist without the file.
     */
    private static void saveIdentityToFile(String deviceIndentity) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File sdcardDir = Environment.getExternalStorageDirectory();
            String fileDir = DEVICE_IDENTITY_SAVE_PATH;
            String dirPath = fileDir.substring(0, fileDir.lastIndexOf("/"));
            File saveFileDir = new File(sdcardDir, dirPath);
            try {
                // mkdirs also runs when the path is a plain file. In that case it fails, and
                // opening the output stream below throws into the catch.
                if (!saveFileDir.exists() || saveFileDir.isFile()) {
                    saveFileDir.mkdirs();
                }
                String fileName = DEVICE_IDENTITY_SAVE_PATH.substring(
                        DEVICE_IDENTITY_SAVE_PATH.lastIndexOf("/") + 1,
                        DEVICE_IDENTITY_SAVE_PATH.length());
                File saveFile = new File(saveFileDir, fileName);
                if (saveFile.exists() && saveFile.isFile()) {
                    saveFile.delete();
                }
                OutputStream os = new FileOutputStream(saveFile);
                os.write(deviceIndentity.getBytes());
                os.close();
                Log.v(KKK_TOOLS_TAG, "identity saved to file: " + saveFile.getAbsolutePath());
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(KKK_TOOLS_TAG, "saving identity to file error: " + e.getMessage());
            }
        }
    }

    /**
     * SharedPreferences -> ExternalStorage -> generate<br/>
     * 比对得到的设备id是否合法
     *
     * @param context
     *            根据传入的上下文对象
     * @return 设备id （IMEI MAC ANDROIDID generate）
     */
    public static String getDeviceIdentity(Context context) {
        String identity = null;
        identity = loadIdentityFromPrefs(context);
        // The file is consulted only when prefs hold nothing. A non-empty but malformed prefs
        // value skips the file and goes straight to validation and regeneration.
        if (TextUtils.isEmpty(identity)) {
            identity = readIdentityFromFile();
        }
        // For example, if prefs are empty and the file holds a valid 32-hex string, it is returned
        // as is without being copied to prefs, so each later call reads the file again.
        boolean isAvailable = isValidIdentity(identity);
        if (TextUtils.isEmpty(identity) || !isAvailable) {
            identity = generateIdentity(context);
        }
        return identity;
    }
}

/*
 * Checks the installed app by hashing its first signing certificate with MD5, taking a value from
 * ApkMd5Utils.getApkMd5, and sending both to the server through FuseHttpClient.securityCheck. The
 * server reply decides which callback runs: an APK failure is reported with code -1, a signature
 * failure with -2, and otherwise onCheckResult is called. The lazily created singleton holds no
 * other state, so checkApp can be called repeatedly.
 */
package cn.draritro.gamesdk.fuse;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import cn.draritro.gamesdk.base.entity.ResultInfo;
import cn.draritro.gamesdk.base.inter.IRequestCallback;
import cn.draritro.gamesdk.fuse.http.FuseHttpClient;
import cn.draritro.gamesdk.fuse.util.ApkMd5Utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

public class SignatureChecker {
    private static SignatureChecker instance;

    /**
     * synchronized ensures that the lazy creation produces a single instance across threads.
     */
    public static synchronized SignatureChecker getInstance() {
        if (instance == null) {
            instance = new SignatureChecker();
        }
        return instance;
    }

    void checkApp(final Context context, final CheckCallback callback) {
        String sign = getAppSignature(context);
        String apkMd5 = ApkMd5Utils.getApkMd5(context);
        FuseHttpClient.securityCheck(context, sign, apkMd5, new IRequestCallback() {
            @Override
            public void onResponse(ResultInfo result) {

                // Both flags start as passed, so a null result, empty data or a JSON error
                // (including a missing key) leads to onCheckResult.
                boolean isApkPass = true;
                boolean isSignPass = true;
                if (result != null
                        && !TextUtils.isEmpty(result.data)) {
                    try {
                        JSONObject jsonObject = new JSONObject(result.data);
                        String checkApk = jsonObject.getString("apk_check_over");
                        String checkSign = jsonObject.getString("sign_check_over");

                        isApkPass = "".equals(checkApk) ? false : true;
                        isSignPass = "".equals(checkSign) ? false : true;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // The APK result is checked first, so when both checks fail only -1 is reported.
                if (!isApkPass) {
                    callback.onCheckResultCode("", -1);
                    return;
                }

                if (!isSignPass) {
                    callback.onCheckResultCode("", -2);
                    return;
                }

                callback.onCheckResult("");

            }
        });
    }



    /**
     * Returns the empty default when the context is null or any step throws, and that empty value
     * is still sent to the server. Only signs[0] is hashed, even if the app has several
     * certificates.
     */
    private static String getAppSignature(Context context) {
        String result = "";
        try {
            if (context == null) {
                return result;
            }
            PackageManager pInfo = context.getPackageManager();
            PackageInfo pinfo = pInfo.getPackageInfo(
                    context.getPackageName(), PackageManager.GET_SIGNATURES);
            android.content.pm.Signature[] signs = pinfo.signatures;
            Signature sign = signs[0];
            result = md5Hex(sign.toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Each digest byte is turned into hex through b & 0xFF, which maps negative bytes into 0..255.
     * For example, byte -1 becomes ff rather than ffffffff.
     */
    private static String md5Hex(byte[] bs) {
        StringBuilder sb = new StringBuilder();
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.reset();
            md5.update(bs);
            byte[] bytes = md5.digest();
            for (byte b : bytes) {
                String s = Integer.toHexString(b & 0xFF);
                if (s.length() == 1) {
                    sb.append("");
                }
                sb.append(s);
            }
        } catch (NoSuchAlgorithmException e) {
            // If MD5 is unavailable, the builder stays empty and an empty string is returned.
            e.printStackTrace();
        }
        return sb.toString();
    }


}

/*
 * Keeps one identifier in two encrypted copies, one in the app cache through FileUtils and one in
 * a fixed file on external storage, and keeps the two in step. getTKIDInfo reads both copies,
 * prefers the cache copy, and writes whichever copy is missing from the one that exists.
 * saveTKIDInfo always rewrites the cache copy but writes the external copy only when none is there
 * yet. Both public entry points are synchronized on the class, so their read-then-write steps
 * don't interleave.
 */
package cn.draritro.tools;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;

public class TKIDUtils {

    /**
     * Set together by setPrint; log() stays silent while this is false.
     */
    private static boolean isPrintLog;
    private static String TAG;

    /**
     * Gives null both for a missing cache file and for an empty one, so callers treat absent and
     * blank alike.
     */
    private static String get2AppCache(Context ctx, String FileName) {
        String tkid = null;
        String	temp = FileUtils.get2AppCache(ctx, FileName);
        if (!TextUtils.isEmpty(temp)){
            tkid	=	new AesUtil().getDesString(temp, "AES_KEY_16_CHARS");
        }
        return tkid;
    }

    /**
     * Gives null without opening the file when storage isn't mounted or read permission is
     * missing; a missing or empty file also gives null.
     */
    private static String get2SDCard(Context ctx, String FileName) {
        String tkid = null;

        if(!SDCardUtils.isMounted()){
            return null;
        }

        boolean hasReadPermission = FileUtils.hasPermission(ctx, "android.permission.READ_EXTERNAL_STORAGE");
        if(!hasReadPermission) {
            log("get sd tkid failed, no read sd card permission ");
            return null;
        }

        String	tkidMemoryPath =  Environment.getExternalStorageDirectory()+ "/Android/data/sample_vendor/" + FileName;
        File tkidtemp	=	new File(tkidMemoryPath);
        if (tkidtemp.exists()){
            String	temp = FileUtils.readFile(tkidMemoryPath);
            if (!TextUtils.isEmpty(temp)){
                tkid	=	new AesUtil().getDesString(temp, "AES_KEY_16_CHARS");
            }
        }
        return tkid;
    }

    /**
     * Never returns null: gives an empty string when neither copy exists, else the cache copy if
     * present, else the external copy. Example: cache empty and external "abc" gives "abc", and
     * the cache is rewritten with it.
     */
    public static synchronized String getTKIDInfo(Context ctx) {
        String tkid	=	TKIDUtils.get2AppCache(ctx, "TKID_C.DAT");
        String tkidSDCard	=	TKIDUtils.get2SDCard(ctx, "TKID_C.DAT");

        if(TextUtils.isEmpty(tkid) && TextUtils.isEmpty(tkidSDCard)){
            tkid = "";
            log("tkidCache & tkidSDCard = null");
        }else{
            //两份都存在时返回内存中的
            if (!TextUtils.isEmpty(tkid) && !TextUtils.isEmpty(tkidSDCard)){
                log("tkidCache & tkidSDCard not null, get tkidCache");
                log("tkidCache = " + tkid +"\ttkidSDCard =" + tkidSDCard);
            }else{
                if (TextUtils.isEmpty(tkid) && !TextUtils.isEmpty(tkidSDCard)){
                    tkid = tkidSDCard;
                    LogUtils.d("tkidCache is null, tkidSDCard not null");
                    // Restores the cache copy so the next call finds it there.
                    TKIDUtils.saveTKIDInfo2AppCache(ctx, tkid);
                }
                if (!TextUtils.isEmpty(tkid) && TextUtils.isEmpty(tkidSDCard)){
                    log("tkidCache not null, tkidSDCard is null");
                    TKIDUtils.saveTKIDInfo2SDCard(ctx, tkid);
                }
            }
            if (tkid == null){
                log("tkidCache i& tkidSDCard not same, get tkidCache");
                tkid = tkidSDCard;
            }
        }
        log("gettkidInfo tkid = " + tkid);
        return tkid;
    }

    private static void log(String log) {
        if(isPrintLog) {
            if(TAG != null) {
                Log.d(TAG, log);
            } else {
                // Fallback tag used when setPrint was given a null tag.
                Log.d("kkk_tools", log);
            }
        }
    }

    /**
     * An existing external copy is left as it is, so the two copies can differ afterwards;
     * getTKIDInfo then returns the cache value. Exceptions from either step end the call without
     * notice.
     */
    public synchronized static void saveTKIDInfo(Context ctx, String tkid) {
        try {
            saveTKIDInfo2AppCache(ctx, tkid);
            String tkidSDCard	=	TKIDUtils.get2SDCard(ctx, "TKID_C.DAT");
            if (TextUtils.isEmpty(tkidSDCard)){
                TKIDUtils.saveTKIDInfo2SDCard(ctx, tkid);
            }
        } catch (Exception e) {
        }
    }

    private static void saveTKIDInfo2AppCache(Context ctx, String tkid) {
        // A null or empty id writes nothing and leaves any older cache copy in place.
        if (!TextUtils.isEmpty(tkid)){
            FileUtils.write2AppCache(ctx, "TKID_C.DAT", new AesUtil().getEncString(tkid, "AES_KEY_16_CHARS"));
        }
    }

    private static void saveTKIDInfo2SDCard(Context ctx, String tkid) {
        // Permission is checked before the empty-id test, so a missing permission is logged even
        // for an empty id.
        boolean hasWritePermission = FileUtils.hasPermission(ctx, "android.permission.WRITE_EXTERNAL_STORAGE");
        if(!hasWritePermission) {
            log("save tkid failed, no write sd card permission ");
            return;
        }
        if (!TextUtils.isEmpty(tkid)){
            String	tkidpath = Environment.getExternalStorageDirectory()+ "/Android/data/sample_vendor/TKID_C.DAT";
            FileUtils.writeStringToFile(new AesUtil().getEncString(tkid, "AES_KEY_16_CHARS"), tkidpath, false, null);
        }
    }

    public static void setPrint(boolean flag, String tag) {
        isPrintLog = flag;
        TAG = tag;
    }
}

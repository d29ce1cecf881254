/*
 * Builds JSON upload payloads and encrypts them. assembleMuchData and assembleSingleData wrap
 * their records in a JSONArray and pass it to assembleData, which stores the array under "data"
 * and its length, as a string, under "rows". encryptData takes such a JSON string, URL-encodes it
 * and passes its UTF-8 bytes to EncryptLog. It returns the Base64 form of the first result and the
 * GZIP-compressed second result. A failure in either step is printed and returned as null.
 */
package cn.draritro.wakanda.utils;

import androidx.annotation.NonNull;

import cn.draritro.hulk.EncryptLog;
import cn.draritro.hulk.gzip.GZIPUtils;
import cn.draritro.wakanda.db.entity.DBData;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataUtil {
    /**
     * @param dbDataList db 对象
     * @return 组装多个数据时组合后的 data 和 rows 的 JSON 字符串，列表为空时返回 null
     */
    public static String assembleMuchData(@NonNull List<DBData> dbDataList) {
        // Stays null for an empty list, so callers get null rather than a payload with zero rows.
        String data = null;
        if (dbDataList.size() > 0) {
            JSONArray dataArray = new JSONArray();
            for (DBData datum : dbDataList) {
                // Only each record's data field is collected, in list order, so three records give
                // rows "3" and a three-element data array.
                dataArray.put(datum.data);
            }
            data = assembleData(dataArray);
        }
        return data;
    }

    /**
     * @param jsonObject json
     * @return 组装单条数据时组合后的 data 和 rows 的 JSON 字符串
     */
    public static String assembleSingleData(@NonNull JSONObject jsonObject) {
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(jsonObject);
        return assembleData(jsonArray);
    }

    private static String assembleData(JSONArray dataArray) {
        JSONObject jsonObject = new JSONObject();
        try {
            // rows is stored as a string: concatenating with the empty string turns a length of 2
            // into "2".
            jsonObject.put("rows", "" + dataArray.length());
            jsonObject.put("data", dataArray);
        } catch (JSONException e) {
            e.printStackTrace();
            // A put failure yields null instead of a partial object.
            return null;
        }
        return jsonObject.toString();
    }

    /**
     * 加密数据
     *
     * @param jsonStr     组装后的 data 的 jsonStr
     * @param sequenceNum 传给 EncryptLog 的开关
     * @return Base64 编码后的加密数据和 GZIP 压缩后的附加数据，失败时返回 null
     */
    public static Object[] encryptData(String jsonStr, boolean sequenceNum) {
        String res = URLEncoder.encode(jsonStr);
        try {
            byte[] data = res.getBytes("utf-8");
            EncryptLog encryptLog = new EncryptLog(sequenceNum);
            // The whole byte array is passed (offset 0, full length); the lines below expect
            // encrypted bytes at index 0 and extra bytes at index 1.
            Object[] objects = encryptLog.encryptLog(data, 0, data.length);
            Object dealData = encryptLog.encryptLog2Base64((byte[]) objects[0]);
            Object compress = GZIPUtils.compress((byte[]) objects[1]);

            return new Object[]{dealData, compress};
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        }
        // Reached only after one of the caught exceptions, so null means encryption failed.
        return null;
    }

}

/*
 * Small string helpers that join the distinct pn values of database records with "|", parse a JSON
 * string into a JSONObject (null on empty or invalid input), and build a URL from a prefix, an
 * interface path and query parameters.
 */
package cn.draritro.wakanda.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.draritro.wakanda.db.entity.DBData;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class StringUtil {

    /**
     * 保存多个唯一的 pn
     *
     * @return 以 | 分隔的去重 pn，列表为空时返回空字符串
     */
    public static String assemblePN(@NonNull List<DBData> dbDataList) {
        String pnData = "";
        if (dbDataList.size() > 0) {
            // A HashSet drops duplicate pn values, so the joined order need not follow the list;
            // records with pn a, b, a give either "a|b" or "b|a".
            Set set = new HashSet();
            for (DBData datum : dbDataList) {
                set.add(datum.pn);
            }
            Iterator<String> iterator = set.iterator();
            StringBuilder stringBuffer = new StringBuilder();
            while (iterator.hasNext()) {
                String pn = iterator.next();
                stringBuffer.append(pn);
                stringBuffer.append("|");
            }
            set.clear();
            // Cuts the trailing separator; the list is non-empty here, so the builder holds at
            // least one "|".
            pnData = stringBuffer.substring(0, stringBuffer.length() - 1);
        }
        return pnData;
    }

    public static JSONObject stringToJSONObject(String jsonString) {
        JSONObject jsonObject = null;
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                // Malformed text is printed and leaves the result null, the same as empty input.
                jsonObject = new JSONObject(jsonString);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObject;
    }

    public static String spliceURL(String interfaceURL, String urlPrefix, Map<String, String> params) {
        StringBuilder url = new StringBuilder();
        url.append(urlPrefix);
        // The prefix is appended first, so the output order is the reverse of the parameter order.
        url.append(interfaceURL);
        if (params != null && params.size() > 0) {
            url.append("?");
            Set<Map.Entry<String, String>> entries = params.entrySet();
            for (Map.Entry<String, String> entry : entries) {
                String key = entry.getKey();
                String value = entry.getValue();
                // Keys and values are appended as given, with no URL encoding.
                url.append(key + "=" + value + "&");
            }
            // Removes the final "&"; with params {a=1} the result is prefix + path + "?a=1".
            url = url.deleteCharAt(url.length() - 1);
        }

        System.out.println("Wakanda spliceURL : " + url.toString());
        return url.toString();
    }


}

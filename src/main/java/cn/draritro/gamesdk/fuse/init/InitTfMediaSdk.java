/*
 * Reads upload settings for two media SDKs into TfMediaUploadConfig objects. Each config block is
 * optional, and its upload_cfg array becomes a list of strings; only toutiao_cfg also carries
 * amount.
 */
package cn.draritro.gamesdk.fuse.init;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InitTfMediaSdk {
    /**
     * Null when toutiao_cfg is absent or any of its required parts fails.
     */
    public TfMediaUploadConfig toutiaoCfg;
    public TfMediaUploadConfig gdtCfg;

    /**
     * Returns null for null, empty or non-object input. Both blocks run in one try, so a failure
     * in the toutiao block is logged and the gdt block is skipped too.
     */
    public static InitTfMediaSdk parse(String str) {
        InitTfMediaSdk initTFMediaSdk = null;
        if (TextUtils.isEmpty(str))
            return initTFMediaSdk;
        try {
            JSONObject jsonObject = new JSONObject(str);
            initTFMediaSdk = new InitTfMediaSdk();
            // The config is attached only after it is fully built, so a missing amount or
            // upload_cfg leaves toutiaoCfg null rather than half set.
            if (jsonObject.has("toutiao_cfg")) {
                JSONObject tmpToutiaoObj = jsonObject.getJSONObject("toutiao_cfg");
                TfMediaUploadConfig tfMediaUploadConfig = new TfMediaUploadConfig();
                tfMediaUploadConfig.amount = tmpToutiaoObj.getString("amount");
                JSONArray uploadCfgArr = tmpToutiaoObj.getJSONArray("upload_cfg");
                List<String> uploadCfgList = new ArrayList<String>();
                // Each element is turned into text, so the array [1, "a"] gives the list ["1",
                // "a"].
                for (int i = 0; i < uploadCfgArr.length(); i++) {
                    uploadCfgList.add(uploadCfgArr.getString(i));
                }
                tfMediaUploadConfig.uploadCfg = uploadCfgList;

                initTFMediaSdk.toutiaoCfg = tfMediaUploadConfig;
            }

            if (jsonObject.has("gdt_cfg")) {
                // amount is not read here, so gdtCfg.amount stays null.
                JSONObject tmpToutiaoObj = jsonObject.getJSONObject("gdt_cfg");
                TfMediaUploadConfig tfMediaUploadConfig = new TfMediaUploadConfig();
                JSONArray uploadCfgArr = tmpToutiaoObj.getJSONArray("upload_cfg");
                List<String> uploadCfgList = new ArrayList<String>();
                for (int i = 0; i < uploadCfgArr.length(); i++) {
                    uploadCfgList.add(uploadCfgArr.getString(i));
                }
                tfMediaUploadConfig.uploadCfg = uploadCfgList;
                initTFMediaSdk.gdtCfg = tfMediaUploadConfig;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return initTFMediaSdk;
    }

    @Override
    public String toString() {
        return "InitTFMediaSdk{" +
                "toutiao_cfg=" + toutiaoCfg +
                ", gdt_cfg=" + gdtCfg +
                '}';
    }
}

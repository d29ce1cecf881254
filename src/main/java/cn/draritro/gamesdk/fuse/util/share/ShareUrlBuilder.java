/*
 * Appends an encrypted parameter payload to a share URL. A fresh 16-character random key
 * AES-encrypts a JSON object of app, device and user identifiers, and that key is RSA-encrypted
 * with an embedded public key. Both ciphertexts are URL-encoded and appended as the query
 * parameters p and ts. Any exception is printed and the method returns null.
 */
package cn.draritro.gamesdk.fuse.util.share;

import android.content.Context;

import cn.draritro.gamesdk.base.cipher.AesTools;
import cn.draritro.gamesdk.base.cipher.RsaTools;
import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.fuse.bean.share.ShareData;
import cn.draritro.gamesdk.fuse.http.RandomUtil;
import cn.draritro.gamesdk.fuse.util.CommonParamMap;

import java.net.URLEncoder;

import org.json.JSONObject;

public class ShareUrlBuilder {

    /**
     * 在分享url后附加加密参数（AES加密参数，RSA加密密钥）
     */
    public static String buildShareUrl(Context context, ShareData shareData){
        String ret = null;
        try {
            // A new random key on each call means each built URL carries a different ciphertext;
            // only the RSA-wrapped form of the key leaves the method.
            String key = RandomUtil.randomString(16);
            JSONObject params = new JSONObject();
            params.put("url_scheme", "" + "3ksdk" + "://");
            params.put("intent", "intent://3ksdk/#Intent;scheme=3ksdk;package=" + context.getPackageName() + ";end");
            params.put("share_id", shareData.shareId);
            params.put("imei", CommonParamMap.getParam("imei"));
            params.put("utma", CommonParamMap.getParam("utma"));
            params.put("user_id", CommonBackLoginInfo.getInstance().userId);
            params.put("package_id", CommonParamMap.getParam("package_id"));

            String encryptedParams = AesTools.encrypt(key,params.toString());
            String encryptedKey = RsaTools.encryptByPublicKey(key,
                    "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDBV5PXzLuosh9IRqMu+i/ZOWq7JfXgW/3Aj7wnoGO5temaXOkGfaBJp0qtfWfh3Y0Bn1wRRPTYFT80i3q/tlVgkB9q6dsTnpD6lMEG8Ls+hl7gD7c+pwcEJFH6eRaKPNxUpi62l99PQSNHpGis3SnM2mR8YU9WKGOo9+lY2UbQ3wIDAQAB");
            // Encoding keeps characters in the ciphertexts that are reserved in a query string
            // from splitting or corrupting the parameters.
            encryptedParams = URLEncoder.encode(encryptedParams);
            encryptedKey = URLEncoder.encode(encryptedKey);

            Logger.d("share make url 参数：" + params.toString());
            StringBuffer sb = new StringBuffer();

            sb.append("&p=" + encryptedParams);
            sb.append("&ts=" + encryptedKey);
            // Both appended segments start with &, so a URL without ? first gets a placeholder
            // a=1; for example, a URL ending in /x becomes .../x?a=1&p=…&ts=….
            if(shareData.url.contains("?")){
                ret = shareData.url + sb.toString();
            }else{
                ret = shareData.url + "?a=1" + sb.toString();
            }
            Logger.d("share make url=" + ret);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

}

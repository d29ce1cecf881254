/*
 * Static helpers for a membership and invite service. The check methods pass a parameter map to
 * one of the ImplCallback post methods and reduce the returned string to a boolean or a string
 * array; an empty reply or a JSON error gives false or null. The build methods produce those
 * parameter maps, each with an MD5 "sign" value computed from its fields plus an app key string. A
 * caller builds a map with a builder and hands it to the matching check method.
 */
package cn.draritro.gamesdk.channel.util;

import android.text.TextUtils;

import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.tools.encryption.Md5Utils;

import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class QuXuanApi {
    /*****************判断是否为趣玄Vip*******************/
    public static boolean isSvip(HashMap<String, String> paramsSvip, ImplCallback callback){
        // Returns true only when the reply parses and its statu field is 1. An empty reply gives
        // false, and so does a missing or non-numeric statu, because getInt then throws
        // JSONException, which is caught here.
        boolean isSvip = true;
        String postSvipState = callback.postQuXuanSvipState(paramsSvip);
        try {
            if (!TextUtils.isEmpty(postSvipState)){
                Logger.d("initQuXuanFunc postSvipState = " + postSvipState);
                JSONObject jsonObject = new JSONObject(postSvipState);
                int statu = jsonObject.getInt("statu");
                if (statu == 1){
                    isSvip = true;//是会员
                }else{
                    isSvip = false;//不是会员
                }
            }else{
                isSvip = false;
            }
        }catch (JSONException e){
            isSvip = false;
            e.printStackTrace();
        }
        return isSvip;
    }
    /*************************判断是否绑定过微信好友************************/
    public static String[] getWeChatState(HashMap<String, String> paramsWeChat, ImplCallback callback){
        // Returns null for an empty reply or any JSON error, including a missing field. When
        // states is not "success" the array has six elements: states, the literal "0", msg, then
        // plat_id, ditch_name and plat_user_name from the request map. The request values
        // therefore sit at indexes 3 to 5 rather than 5 to 7, and callers must check index 0 or
        // the length before reading.
        String[] svipStr = null;//已绑定时：0states，1show_status，2msg，3gift_status，4wechat_name，5plat_id，6ditch_name，7plat_user_name
        String getWeChatState = callback.postQuXuanWeChatState(paramsWeChat);
        try {
            if (!TextUtils.isEmpty(getWeChatState)){
                Logger.d("initQuXuanFunc getWeChatState = " + getWeChatState);
                JSONObject jsonObject = new JSONObject(getWeChatState);
                if (jsonObject.getString("states").equals("success")){//绑定
                    svipStr = new String[]{jsonObject.getString("states"),jsonObject.getString("show_status"),jsonObject.getString("msg")
                            ,jsonObject.getString("gift_status"),jsonObject.getString("wechat_name"),paramsWeChat.get("plat_id")
                            ,paramsWeChat.get("ditch_name"),paramsWeChat.get("plat_user_name")};
                }else{//未绑定
                    svipStr = new String[]{jsonObject.getString("states"),"0",jsonObject.getString("msg")
                            ,paramsWeChat.get("plat_id"),paramsWeChat.get("ditch_name")
                            ,paramsWeChat.get("plat_user_name")};
                }
            }else{
                svipStr = null;
            }
        }catch (JSONException e){
            svipStr = null;
            e.printStackTrace();
        }
        return svipStr;
    }
    /********************判断是否绑定过QrCode********************/
    public static boolean isQrCodeSuccess(HashMap<String, String> paramsQrCode, ImplCallback callback){
        // Compares the raw reply with "success" without any JSON parsing; every other value,
        // including null or empty, gives false.
        boolean b = true;
        String getQrCodeState = callback.postQuXuanQRCodeState(paramsQrCode);
        if (!TextUtils.isEmpty(getQrCodeState) && getQrCodeState.equals("success")){
            b = true;
        }else{//未绑定
            b = false;
        }
        return b;
    }

    /********************判断是否受邀*********************/
    public static boolean isInvited(HashMap<String, String> paramsInviteState, ImplCallback callback){
        // Returns true only when code is "1000" and data.invite_status is "1". If code matches but
        // invite_status is absent, the initial false is kept; a missing data object throws and is
        // caught as false.
        boolean isInvite = false;//是否受邀0否,1是
        String getInviteState = callback.postQuXuanInviteState(paramsInviteState);
        try {
            if (!TextUtils.isEmpty(getInviteState)){
                Logger.d("initQuXuanFunc getInviteState = " + getInviteState);
                JSONObject jsonObject = new JSONObject(getInviteState);
                if (jsonObject.has("code") && jsonObject.getString("code").equals("1000")){
                    JSONObject data = jsonObject.getJSONObject("data");
                    if (data.has("invite_status")){
                        if (data.getString("invite_status").equals("1")){
                            isInvite = true;
                        }else{
                            isInvite = false;
                        }
                    }
                }else{
                    isInvite = false;
                }
            }else{
                isInvite = false;
            }
        }catch (JSONException e){
            isInvite = false;
            e.printStackTrace();
        }
        return isInvite;
    }
    /*****************调用受邀接口******************/
    public static String getInviteFunc(HashMap<String, String> paramsInviteFunc, ImplCallback callback){
        // Passes the map to the callback and returns its reply unparsed.
        return callback.postQuXuanInviteFunc(paramsInviteFunc);
    }

    /*****************角色信息******************/
    public static HashMap<String, String> buildPageParams(KKKGameRoleData kkkGameRoleData, String callback_account,String callback_username, String platId, String ditchId, String appKeyStr, int page) {
        // The sign string lists the same keys in alphabetical order as key=URL-encoded value pairs
        // joined by "&", with sdk_plat_user_name empty and appKeyStr appended straight after
        // unique_id with no separator, and the whole string is MD5-hashed. For example, ditchId
        // "7", page 2 and platId "9" start it as "ditch_id=7&page=2&plat_id=9&". Any key added to
        // the map needs a matching entry at its alphabetical place here.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("plat_user_name", callback_account);
        params.put("server_id", kkkGameRoleData.getServerId());
        params.put("server_name", kkkGameRoleData.getServerName());
        params.put("role_name", kkkGameRoleData.getRoleName());
        params.put("unique_id", kkkGameRoleData.getRoleId());
        params.put("role_level", kkkGameRoleData.getRoleLevel());
        params.put("plat_id", platId);
        params.put("ditch_id", ditchId);
        params.put("system_type", "android");
        params.put("sdk_plat_user_name", "");
        params.put("page", String.valueOf(page));
        String signStr = "ditch_id=" + URLEncoder.encode(ditchId) + "&page=" + URLEncoder.encode(String.valueOf(page))
                + "&plat_id=" + URLEncoder.encode(platId) + "&plat_user_name=" + URLEncoder.encode(callback_account)
                + "&role_level=" + URLEncoder.encode(kkkGameRoleData.getRoleLevel()) + "&role_name=" + URLEncoder.encode(kkkGameRoleData.getRoleName())
                + "&sdk_plat_user_name=" + "" + "&server_id=" + URLEncoder.encode(kkkGameRoleData.getServerId()) + "&server_name=" + URLEncoder.encode(kkkGameRoleData.getServerName())
                + "&system_type=" + URLEncoder.encode("android") + "&unique_id=" + URLEncoder.encode(kkkGameRoleData.getRoleId()) + appKeyStr;
        String encodeSign = Md5Utils.encodeByMD5(signStr);
        params.put("sign", encodeSign);
        return params;
    }

    /********************平台参数封装********************/
    public static HashMap<String, String> buildInviteParams(String gameId, String orderId, String appKeyStr) {
        // gameId is sent as plat_id and orderId as ditch_id. The sign covers both in alphabetical
        // key order: orderId "5" and gameId "12" give "ditch_id=5&plat_id=12" followed directly by
        // appKeyStr.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("plat_id", gameId);
        params.put("ditch_id", orderId);
        String appKeyStr1 = "ditch_id=" + URLEncoder.encode(orderId) + "&plat_id=" + URLEncoder.encode(gameId) + appKeyStr;
        String encodeSign = Md5Utils.encodeByMD5(appKeyStr1);
        params.put("sign", encodeSign);
        return params;
    }

    /*****************角色信息******************/
    public static HashMap<String, String> buildRoleParams(KKKGameRoleData kkkGameRoleData, String gameId, String appKeyStr, String platId, String ditchName, String platUserName, int order) {
        // Unlike the two builders above, the sign is a plain concatenation of raw values with no
        // keys, separators or URL encoding. With order 1, platUserName follows the server id; with
        // any other value it moves to the end, just before appKeyStr.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("game_id", gameId);
        params.put("plat_id", platId);
        params.put("server_id", kkkGameRoleData.getServerId());
        params.put("ditch_name", ditchName);
        params.put("role_id", kkkGameRoleData.getRoleId());
        params.put("plat_user_name", platUserName);
        //签名拼接顺序随order不同
        if(order == 1){
            String encodeSign = Md5Utils.encodeByMD5(gameId + platId + kkkGameRoleData.getServerId() + platUserName + ditchName + kkkGameRoleData.getRoleId() + appKeyStr);
            params.put("sign", encodeSign);
        }else{
            String encodeSign = Md5Utils.encodeByMD5(gameId + platId + kkkGameRoleData.getServerId() + ditchName + kkkGameRoleData.getRoleId() + platUserName + appKeyStr);
            params.put("sign", encodeSign);
        }
        return params;
    }

    /********************充值参数封装********************/
    public static HashMap<String, String> buildPaymentParams(KKKGameRoleData kkkGameRoleData, String gameId, String callback_account, String callback_orderId, String callback_userid, String callback_money, String paramUsername) {
        // Arguments are sent under other key names: callback_account as platform, callback_userid
        // as user_number, callback_orderId as ditch_id and the role name as u_name. The sign
        // concatenates gameId, the account, server id, role id and user id, with paramUsername
        // last. c_money, ditch_id and the role name are sent in the map but are not part of the
        // sign.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("gameid", gameId);
        params.put("platform", callback_account);
        params.put("server_id", kkkGameRoleData.getServerId());
        params.put("user_number", callback_userid);
        params.put("role_id", kkkGameRoleData.getRoleId());
        params.put("u_name", kkkGameRoleData.getRoleName());
        params.put("ditch_id", callback_orderId);
        params.put("c_money", callback_money);
        String encodeSign = Md5Utils.encodeByMD5(gameId + callback_account + kkkGameRoleData.getServerId() + kkkGameRoleData.getRoleId() + callback_userid + paramUsername);
        params.put("sign", encodeSign);
        return params;
    }
}

/*
 * Adapts the Ikk channel SDK to the shared CommonInterface and IActivityCycle contracts. init
 * reads game_id and package_id from the ikk.json asset. It then registers one IAPICallback that
 * receives every SDK result (init, login, payment and logout) and turns each RetCode into an
 * ImplCallback call. login, charge and reLogin only start SDK actions, and their results arrive
 * later through that callback. The isRelogin flag tells the logout handler whether to start a new
 * login or to report an account switch begun inside the SDK. Role events and lifecycle hooks
 * forward to the Ikk singleton.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.SdkLoginInfo;
import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.IActivityCycle;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.Logger;

import com.kkwan.Ikk;
import com.kkwan.constants.ParamKeys;
import com.kkwan.constants.RetCode;
import com.kkwan.constants.ToolBarPos;
import com.kkwan.inter.IAPICallback;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class KuyouChannel implements CommonInterface, IActivityCycle {

    private Activity activity;
    /**
     * Saved by login and reLogin so the logout handler can start a new login with the same info.
     */
    private SdkLoginInfo loginInfo;
    /**
     * Set only by reLogin and reset after a successful login, so a logout the player starts from
     * the SDK's own UI sees false.
     */
    private boolean isRelogin = false;
    protected ImplCallback callback;
    /**
     * Static and filled by init from the asset file; it stays null if the file cannot be read or
     * parsed.
     */
    private static String gameId;
    private static String packageId;
    /**
     * 初始化入口。
     */
    @Override
    public void init(final Activity activity, KKKGameInitInfo initInfo, final ImplCallback implCallback) {

        this.activity = activity;
        this.callback = implCallback;
        // Always returns a two-element array: index 0 is game_id and index 1 is package_id, both
        // null on failure.
        String[] config = readConfigFromAssets(activity, "ikk.json");
        gameId = config[0];
        packageId = config[1];

        Logger.d("jsonStr = "+ gameId);
        Ikk.getInstance().init(activity, new IAPICallback() {

            @Override
            public void OnComplete(RetCode retcode, HashMap<ParamKeys, String> map) {

                switch (retcode) {
                    case INIT_SUCCESS:
                        Logger.d("kuyou OnComplete INIT_SUCCESS");

                        implCallback.initOnFinish(0, "初始化成功");
                        break;
                    case INIT_FAIL:
                        Logger.d("kuyou OnComplete INIT_FAIL");
                        implCallback.initOnFinish(-1, "初始化失败");
                        break;
                    // Phone registration and role creation results are handled exactly like a
                    // login success.
                    case MOBILE_REG_SUCCESS:
                    case CREATEROLE_SUCCESS:
                    case LOGIN_SUCCESS:
                        Logger.d("kuyou OnComplete LOGIN_SUCCESS");
                        //用户id
                        String userId = map.get(ParamKeys.UID);

                        String comsdkToken = map.get(ParamKeys.TOKEN);
                        Logger.d("kuyou OnComplete userId= "+userId+" comsdkToken = " + comsdkToken);

                        JSONObject extra = new JSONObject();
                        try {
                            extra.put("game_id", gameId);
                            extra.put("comsdk_token", comsdkToken);
                            // The nickname is always empty. If building the JSON throws, the host
                            // gets no login callback for this event.
                            callback.onLoginSuccess(userId, "", extra, null, null);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // The tool bar is shown only when the SDK reports support for it, and
                        // hidden the same way on logout.
                        if (Ikk.getInstance().isSupportToolBar()) {
                            Ikk.getInstance().showToolBar(ToolBarPos.ToolBarMidLeft);
                        }
                        isRelogin = false;
                        break;
                    // Failure and cancellation both report -1 to the host.
                    case LOGIN_FAIL:
                        callback.onLoginFail(-1);
                        break;
                    case LOGIN_CANCEL:

                        callback.onLoginFail(-1);
                        break;
                    case PAY_SUCCESS:
                        implCallback.chargeOnFinish(0, "支付成功");
                        break;
                    case PAY_FAIL:
                    // Failure and cancellation share the code -1, while success reports 0.
                    case PAY_CANCEL:
                        implCallback.chargeOnFinish(-1, "支付失败");
                        break;
                    case LOGOUT_SUCCESS:
                        Logger.d("kuyou OnComplete LOGOUT_SUCCESS");
                        if (Ikk.getInstance().isSupportToolBar()) {
                            Ikk.getInstance().hideToolBar();
                        }

                        // A logout started by reLogin goes straight into a new login. Any other
                        // logout is reported as an account switch with code 1.
                        if (isRelogin) {
                            Logger.d("游戏内切换");
                            login(KuyouChannel.this.activity, loginInfo);
                        } else {
                            Logger.d("游戏内切换");
                            implCallback.reloginOnFinish(1, "游戏内切换账号");
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 登陆调用
     */
    @Override
    public void login(Activity activity, SdkLoginInfo loginInfo) {
        this.activity = activity;
        this.loginInfo = loginInfo;
        // The login result comes back through the IAPICallback registered in init, not from this
        // call.
        Ikk.getInstance().showLogin(null);
    }

    /**
     * 应用内购买
     */
    @Override
    public void charge(Activity activity, KKKGameChargeInfo payInfo) {
        this.activity = activity;
        HashMap<ParamKeys, String> map = new HashMap<ParamKeys, String>();
        map.put(ParamKeys.ORDER_ID, payInfo.getOrderId()); // 设置订单号
        // The user id comes from the shared login singleton, which is filled after a successful
        // login.
        map.put(ParamKeys.USER_ID, getUserId());
        // Integer division drops any remainder, so 999 becomes "9".
        map.put(ParamKeys.PAY_MONEY, (payInfo.getAmount() / 100) + ""); // 设置订单金额
        map.put(ParamKeys.ORDER_NAME, payInfo.getDes()); // 设置商品名称
        map.put(ParamKeys.EXT, payInfo.getCallBackInfo()); // 透传字段

        // The outcome arrives later as a PAY_SUCCESS, PAY_FAIL or PAY_CANCEL code in init's
        // callback.
        Ikk.getInstance().pay(map);
    }
    /**
     * 登出调用
     */
    @Override
    public void reLogin(Activity activity, SdkLoginInfo loginInfo) {
        this.activity = activity;
        this.loginInfo = loginInfo;
        // The flag must be set before logout so the LOGOUT_SUCCESS handler starts a new login.
        isRelogin = true;
        Ikk.getInstance().logout();
    }
    /**
     * 退出调用
     */
    @Override
    public boolean showExitView(Activity activity) {
        this.activity = activity;
        // Returns false and shows nothing, which matches hasExitView returning false.
        return false;
    }
    /**
     * 未成年调用
     */
    @Override
    public boolean getAdult(Activity activity) {
        this.activity = activity;
        return false;
    }
    @Override
    public void setDebug(boolean debug) {

    }
    /**
     * 个人中心调用
     */
    @Override
    public boolean showPersonView(Activity activity) {
        this.activity = activity;
        return false;
    }

    @Override
    public void controlFlow(Activity activity, boolean isOpen) {
        this.activity = activity;
    }
    /**
     * 页面销毁
     */
    @Override
    public void onDestroy(Activity activity) {
        this.activity = activity;
        Ikk.getInstance().onDestroy();
    }

    //角色数据提交

    /**
     * 构建角色数据上传参数
     */
    private HashMap<ParamKeys, String> buildRoleParams(KKKGameRoleData gameRoleData) {
        // All three role methods share this map; only the statistic key passed to sendGameData
        // differs.
        HashMap<ParamKeys, String> map = new HashMap<ParamKeys, String>();
        // The role id goes under the USER_ID key, not the account id.
        map.put(ParamKeys.USER_ID, gameRoleData.getRoleId()); // 角色id
        map.put(ParamKeys.NICK_NAME, gameRoleData.getRoleName()); // 角色昵称
        map.put(ParamKeys.SERVER_ID, gameRoleData.getServerId()); // 区服id
        map.put(ParamKeys.LEVEL, gameRoleData.getRoleLevel()); // 用户等级
        map.put(ParamKeys.VIP_LEVEL, gameRoleData.getVipLevel()); // VIP等级
        map.put(ParamKeys.GOLD, gameRoleData.getUserMoney());  // 用户余额－元宝
        map.put(ParamKeys.GUILD_NAME, gameRoleData.getPartyName()); // 帮派/联盟/俱乐部名称
        map.put(ParamKeys.GUILD_ID, gameRoleData.getPartyId()); // 帮派/联盟/俱乐部id
        // Concatenating with "" turns the party role id into text, whatever type the getter
        // returns.
        map.put(ParamKeys.GUILD_TITLE_ID, gameRoleData.getPartyRoleId()+""); // 帮派称号id
        map.put(ParamKeys.GUILD_TITLE_NAME, gameRoleData.getPartyRoleName()); // 帮派称号名

        return map;
    }


    /**
     * 提交用户登录信息
     */
    @Override
    public void roleLogin(Activity activity, KKKGameRoleData gameRoleData) {
        this.activity = activity;
        HashMap<ParamKeys, String> map = buildRoleParams(gameRoleData);
        // STAT_LOGIN marks this upload as a role login; roleCreate and roleLevelUpdate use
        // STAT_CREATEROLE and STAT_LEVEL.
        Ikk.getInstance().sendGameData(ParamKeys.STAT_LOGIN, map);

    }
    /**
     * 提交角色创建数据
     */
    @Override
    public void roleCreate(Activity activity, KKKGameRoleData gameRoleData) {
        this.activity = activity;
        HashMap<ParamKeys, String> map = buildRoleParams(gameRoleData);
        Ikk.getInstance().sendGameData(ParamKeys.STAT_CREATEROLE, map);
    }
    /**
     * 角色升级数据上传
     */
    @Override
    public void roleLevelUpdate(Activity activity, KKKGameRoleData gameRoleData) {
        this.activity = activity;
        HashMap<ParamKeys, String> map = buildRoleParams(gameRoleData);
        Ikk.getInstance().sendGameData(ParamKeys.STAT_LEVEL, map);

    }
    /**
     * ---------------------------公共信息-----------------------
     */
    @Override
    public String getUserId() {
        return CommonBackLoginInfo.getInstance().userId;
    }
    @Override
    public String getChannelVersion() {
        return "1.0";
    }
    @Override
    public String getChannelName() {
        return "kuyou";
    }
    @Override
    public boolean hasExitView() {
        return false;
    }


    /**
     * activity生命周期
     */

    @Override
    public void onStart(Activity activity) {
        this.activity = activity;
        Ikk.getInstance().onStart();
    }

    @Override
    public void onRestart(Activity activity) {
        this.activity = activity;
        Ikk.getInstance().onRestart();
    }

    @Override
    public void onResume(Activity activity) {
        this.activity = activity;
        Ikk.getInstance().onResume();
    }

    @Override
    public void onPause(Activity activity) {
        this.activity = activity;
        Ikk.getInstance().onPause();
    }

    @Override
    public void onStop(Activity activity) {
        this.activity = activity;
        Ikk.getInstance().onStop();

    }
    @Override
    public void onActivityResult(Activity activity, int requestCode,
                                 int resultCode, Intent data) {
        this.activity = activity;
        Ikk.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        this.activity = activity;
        Ikk.getInstance().onNewIntent(intent);

    }

    private String[] readConfigFromAssets(Activity activity, String jsonFile) {
        String[] config = new String[2];
        try{
            // The lines are joined without separators, which does not change how the JSON parses.
            StringBuffer buf = new StringBuffer();
            AssetManager assetManager = activity.getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(jsonFile)));
            String line;
            while ((line = bf.readLine()) != null) {
                buf.append(line);
            }

            JSONObject jsonObject = new JSONObject(buf.toString());
            // getString followed by a new parse accepts CONFIG either as a nested object or as a
            // string that holds JSON.
            JSONObject configJsonObj = new JSONObject(jsonObject.getString("CONFIG"));
            config[0] = configJsonObj.getString("game_id");
            config[1] = configJsonObj.getString("package_id");

        }
        catch(Exception e){
            // Any failure is only printed, so the caller receives null entries instead of an
            // exception.
            e.printStackTrace();
        }

        return config;
    }
}

/*
 * Connects the game's common channel interface to QuickSDK. init reads the app id and key through
 * MetaDataUtil, registers every result notifier and only then initialises the SDK, so init, login,
 * logout, account-switch, pay and exit results all return through those notifiers to the stored
 * ImplCallback. Login, charge and exit only start SDK flows and return at once. Role uploads give
 * the SDK a GameRoleInfo and cache the party name, which charge reuses when it builds the role
 * half of an order. The user id lives in the shared CommonBackLoginInfo singleton, which the
 * account-switch notifier updates.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.SdkLoginInfo;
import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.IActivityCycle;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.MetaDataUtil;

import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import org.json.JSONException;
import org.json.JSONObject;

public class QuickSdkChannel implements CommonInterface ,IActivityCycle{
    private ImplCallback callback;
    String appId;
    String appKey;
    /**
     * Party name from the most recent role upload, empty until then; charge copies it into the
     * order's role info.
     */
    String partyName="";
    private Activity activity;
    @Override
    public void init(Activity activity, KKKGameInitInfo info, ImplCallback callback) {
        this.activity=activity;
        this.callback=callback;
        // The credentials are read first, and registerNotifiers runs before Sdk.init so the init
        // notifier is already set when the SDK reports its result.
        appId= MetaDataUtil.getAppIdSting(activity);
        appKey=MetaDataUtil.getAppkey(activity);
        Sdk.getInstance().onCreate(activity);
        registerNotifiers();
        Sdk.getInstance().init(activity, appId, appKey);
    }
    /**
     * 回调监听
     */
    private void registerNotifiers() {
        // 初始化监听
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {

            // Init success maps to status 0 and failure to -1; the SDK's message and trace are not
            // passed on.
            @Override
            public void onSuccess() {
                // 初始化完成
                callback.initOnFinish(0,"初始化成功");
            }

            @Override
            public void onFailed(String msg, String trace) {
                // 初始化失败
                callback.initOnFinish(-1,"初始化失败");
            }
        });

        // 登录回调
        QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {

            @Override
            public void onSuccess(UserInfo userInfo) {
                // 登陆成功
                JSONObject loginObject = new JSONObject();
                // The extra JSON carries token, uid, channel code, channel name and game id; a
                // JSONException is only printed, and the callback below still fires with whatever
                // fields were added.
                try {
                    loginObject.put("token",userInfo.getToken());
                    loginObject.put("uid",userInfo.getUID());
                    loginObject.put("channel_code", Extend.getInstance().getChannelType());
                    loginObject.put("channel",getChannelName());
                    loginObject.put("game_id",MetaDataUtil.getGameId(activity));
                }catch (JSONException e){
                    e.printStackTrace();
                }
                // The user name is passed blank, and the fourth argument is null here, whereas the
                // account-switch notifier passes "1".
                callback.onLoginSuccess(userInfo.getUID(),"",loginObject,null,null);
            }

            // Cancel and failure both report -1, so the game gets the same status for either;
            // failure also logs the message.
            @Override
            public void onCancel() {
                // 登陆取消
                callback.onLoginFail(-1);
            }

            @Override
            public void onFailed(String msg, String trace) {
                // 登陆失败
                Logger.d("登录失败："+msg);
                callback.onLoginFail(-1);
            }
        });
        // 注销监听
        QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {

            // A logout success reaches the game as a relogin with status 0; a failed logout is
            // only logged.
            @Override
            public void onSuccess() {
                // 注销成功
                Logger.d("sdk：注销成功 ");
                callback.reloginOnFinish(0,"切换成功");
            }

            @Override
            public void onFailed(String msg, String trace) {
                // 注销失败
                Logger.d("sdk：注销失败");
            }
        });
        // 切换帐号监听
        QuickSDK.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {

            @Override
            public void onSuccess(UserInfo userInfo) {
                // 切换帐号登陆成功
                Logger.d("sdk：切换账号成功");
                // Updates the shared user id and sets isChangeUser before notifying the game, so
                // getUserId returns the new id from then on.
                CommonBackLoginInfo.getInstance().userId= userInfo.getUID();
                CommonBackLoginInfo.getInstance().isChangeUser=true;
                JSONObject loginObject = new JSONObject();
                try {
                    loginObject.put("token",userInfo.getToken());
                    loginObject.put("uid",userInfo.getUID());
                    loginObject.put("channel_code", Extend.getInstance().getChannelType());
                    loginObject.put("channel",getChannelName());
                    loginObject.put("game_id",MetaDataUtil.getGameId(activity));
                }catch (JSONException e){
                    e.printStackTrace();
                }
                // Same JSON as a normal login but with "1" as the fourth argument; cancel and
                // failure of a switch only log and never call the game.
                callback.onLoginSuccess(userInfo.getUID(),"",loginObject,"1",null);
            }

            @Override
            public void onCancel() {
                // 切换帐号登陆取消
                Logger.d("sdk：切换账号取消");
            }

            @Override
            public void onFailed(String msg, String trace) {
                // 切换帐号登陆失败
                Logger.d("sdk：切换账号失败");
            }
        });

        // 支付通知回调
        QuickSDK.getInstance().setPayNotifier(new PayNotifier() {

            // Success reports 0; cancel and failure both report -1, and the SDK order id, game
            // order id and extra parameter are dropped.
            @Override
            public void onSuccess(String sdkOrderId, String cpOrderId,
                                  String extraParam) {
                // 支付成功
                callback.onPayFinish(0);
            }

            @Override
            public void onCancel(String cpOrderId) {
                // 支付取消
                callback.onPayFinish(-1);
            }

            @Override
            public void onFailed(String sdkOrderId, String cpOrderId,
                                 String extraParam) {
                // 支付失败
                callback.onPayFinish(-1);
            }

        });

        // 注册退出监听
        QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {
            // A confirmed exit reports 0, and onFailed reports -1 with a continue-game message.
            @Override
            public void onSuccess() {
                // 确认退出游戏
                callback.exitViewOnFinish(0,"退出游戏");
            }

            @Override
            public void onFailed(String msg, String trace) {
                // 用户取消退出游戏
                callback.exitViewOnFinish(-1,"继续游戏");
            }
        });


    }

    /**
     * Only opens the SDK login, whose result arrives through the login notifier; loginInfo is not
     * read, so reLogin can pass null.
     */
    @Override
    public void login(Activity activity, SdkLoginInfo loginInfo) {
        this.activity=activity;

        User.getInstance().login(activity);
    }

    @Override
    public void reLogin(Activity activity, SdkLoginInfo loginInfo) {
        this.activity=activity;
        login(this.activity,null);
    }

    /**
     * Builds the role half (GameRoleInfo) and the order half (OrderInfo) of a payment; goodId
     * falls back to "1" when the product id is null or empty, since TextUtils.isEmpty covers both.
     */
    @Override
    public void charge(Activity activity, KKKGameChargeInfo info) {
        GameRoleInfo data = new GameRoleInfo();
        String goodId;
        if(!TextUtils.isEmpty(info.getProductId())){
            goodId = info.getProductId();
        }else{
            goodId = "1";
        }
        data.setServerID(info.getServerId());	//设置区服ID
        data.setServerName(info.getServerName()); //设置区服名称
        data.setGameRoleName(info.getRoleName());//设置角色名称
        data.setGameRoleID(info.getRoleId());	 //设置角色ID
        data.setGameUserLevel(info.getRoleLevel());		//玩家等级
        data.setVipLevel(info.getVipLevel());							//vip等级
        data.setGameBalance(info.getLastMoney()); 						//设置游戏币余额
        // partyName comes from the last role upload, not from the charge info.
        data.setPartyName(partyName);

        OrderInfo order = new OrderInfo();

        order.setCpOrderID(info.getOrderId()); //设置游戏商订单ID
        order.setGoodsName(info.getProductName()); //设置充值商品名称
        order.setCount(info.getChargeMount()); //设置购买数量
        // Divides the charge amount by 100 before setting it as the price; an amount of 600 gives
        // a price of 6.
        order.setAmount(info.getAmount()/100);//设置实际价格，单位为元
        order.setGoodsID(goodId); 	//设置游戏商品ID
        order.setExtrasParams(info.getCallBackInfo()); //设置支付透传信息
        Payment.getInstance().pay(activity, order, data);
    }

    @Override
    public boolean showExitView(Activity activity) {
        // Starts the SDK exit flow and returns false; hasExitView reports separately whether the
        // SDK shows its own dialog, and the player's choice arrives through the exit notifier.
        Sdk.getInstance().exit(activity);
        return false;
    }

    @Override
    public boolean hasExitView() {
        return QuickSDK.getInstance().isShowExitDialog();
    }

    @Override
    public boolean getAdult(Activity activity) {
        return false;
    }

    @Override
    public void setDebug(boolean debug) {

    }

    @Override
    public boolean showPersonView(Activity activity) {
        return false;
    }

    @Override
    public void controlFlow(Activity activity, boolean isRealName) {


    }
    /**
     * Copies the game's role record into a GameRoleInfo and passes it to the SDK. type 1, from
     * roleCreate, passes true as the last flag, while login (2) and level-up (3) pass false. It
     * also caches partyName for later charges.
     */
    private void uploadRoleInfo(Activity activity, KKKGameRoleData roleData, int type){
        partyName=roleData.getPartyName();
        GameRoleInfo data = new GameRoleInfo();
        data.setServerID(roleData.getServerId());//设置区服ID
        data.setServerName(roleData.getServerName());//设置区服名称
        data.setGameRoleName(roleData.getRoleName());//设置角色名称
        data.setGameRoleID(roleData.getRoleId());//设置角色ID
        data.setGameBalance(roleData.getUserMoney());//角色游戏币余额
        data.setVipLevel(roleData.getVipLevel());//角色vip等级
        data.setGameUserLevel(roleData.getRoleLevel());//角色等级
        data.setPartyName(roleData.getPartyName());//角色所属帮派

        data.setRoleCreateTime(roleData.getRoleCTime());//创建角色时间
        data.setPartyId(roleData.getPartyId());//帮派ID
        data.setGameRoleGender(roleData.getGender());//设置角色性别
        data.setGameRolePower(roleData.getPower());//设置角色战力
        // Concatenating with an empty string turns the party role id, and below it the profession
        // id, into strings for these setters.
        data.setPartyRoleId(roleData.getPartyRoleId()+"");
        data.setPartyRoleName(roleData.getPartyRoleName());//设置角色所属工会等级名称
        data.setProfessionId(roleData.getProfessionId()+"");
        data.setProfession(roleData.getProfession());//设置角色职业名称
        data.setFriendlist("");
        if(type==1){
            User.getInstance().setGameRoleInfo(activity,data, true);
        }else{
            User.getInstance().setGameRoleInfo(activity,data, false);
        }
    }

    @Override
    public void roleLogin(Activity activity, KKKGameRoleData roleData) {
        this.activity=activity;
        uploadRoleInfo(activity,roleData,2);
    }

    @Override
    public void roleCreate(Activity activity, KKKGameRoleData roleData) {
        this.activity=activity;
        uploadRoleInfo(activity,roleData,1);
    }

    @Override
    public void roleLevelUpdate(Activity activity, KKKGameRoleData roleData) {
        this.activity=activity;
        uploadRoleInfo(activity,roleData,3);
    }

    /**
     * Read from the shared login-info singleton, which the switch-account notifier updates.
     */
    @Override
    public String getUserId() {
        return CommonBackLoginInfo.getInstance().userId;
    }

    @Override
    public String getChannelVersion() {
        return "2.3.6";
    }

    @Override
    public String getChannelName() {
        return "jmsht";
    }

    /**
     * Each lifecycle hook refreshes the stored activity and forwards the event to Sdk; onNewIntent
     * forwards only the intent.
     */
    @Override
    public void onDestroy(Activity activity) {
        this.activity=activity;
        Sdk.getInstance().onDestroy(activity);

    }

    @Override
    public void onStart(Activity activity) {
        this.activity=activity;
        Sdk.getInstance().onStart(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        this.activity=activity;
        Sdk.getInstance().onRestart(activity);
    }

    @Override
    public void onResume(Activity activity) {
        this.activity=activity;
        Sdk.getInstance().onResume(activity);


    }

    @Override
    public void onPause(Activity activity) {
        this.activity=activity;
        Sdk.getInstance().onPause(activity);


    }

    @Override
    public void onStop(Activity activity) {
        this.activity=activity;
        Sdk.getInstance().onStop(activity);


    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        this.activity=activity;
        Sdk.getInstance().onActivityResult(activity,requestCode,resultCode,data);
    }


    @Override
    public void onNewIntent(Activity activity,Intent data) {
        this.activity=activity;
        Sdk.getInstance().onNewIntent(data);
    }
}

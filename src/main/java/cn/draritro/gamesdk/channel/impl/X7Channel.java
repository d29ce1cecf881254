/*
 * Adapts the channel contract to the SMPlatformManager SDK. init reads the app key through
 * MetaDataUtil and starts the SDK. login and reLogin open its login UI. getOrderId asks the game
 * server for an order and keeps the returned signature in gameSign, which charge then puts into
 * the PayInfo it sends; showExitView runs the SDK's exit dialog. Results from the SDK listeners
 * are reported through the ImplCallback stored by init, so init has to run before the other calls.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.text.TextUtils;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.ResultInfo;
import cn.draritro.gamesdk.base.entity.SdkLoginInfo;
import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.IOrder;
import cn.draritro.gamesdk.base.inter.IRequestCallback;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.MetaDataUtil;

import com.smwl.smsdk.abstrat.SMInitListener;
import com.smwl.smsdk.abstrat.SMLoginListener;
import com.smwl.smsdk.abstrat.SMLoginOutListener;
import com.smwl.smsdk.abstrat.SMPayListener;
import com.smwl.smsdk.app.SMPlatformManager;
import com.smwl.smsdk.bean.PayInfo;
import com.smwl.smsdk.bean.SMUserInfo;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class X7Channel implements CommonInterface, IOrder {

	private Activity activity;
	/**
	 * Set only by init and used by every SDK listener below, so init must come first.
	 */
	private ImplCallback callback;
	private String appKey;
	/**
	 * Token key from the last successful login, also passed upward as "tokenkey".
	 */
	private String token;
	/**
	 * Order signature taken from the getOrderId response and read by charge. An empty response
	 * sets it to "", and a response whose ext_channel_resp lacks game_sign leaves the previous
	 * value in place.
	 */
	private String gameSign;

	@Override
	public void init(Activity activity, KKKGameInitInfo info, final ImplCallback callback) {
		this.activity = activity;
		this.callback = callback;
		appKey = MetaDataUtil.getAppkey(activity);
		Logger.d(appKey);

		// Init results: 0 on success, -1 on failure; the SDK's failure message is only logged.
		SMPlatformManager.getInstance().init(activity, appKey, new SMInitListener(){
			@Override
			public void onSuccess(){
				callback.initOnFinish(0, "初始化成功");
			}

			@Override
			public void onFail(String message){
				callback.initOnFinish(-1, "初始化失败");
				Logger.d("初始化失败原因: " + message);
			}
		});
	}

	@Override
	public void login(Activity activity, SdkLoginInfo info) {
		this.activity = activity;
		SMPlatformManager.getInstance().Login(activity,new SMLoginListener(){

			@Override
			public void onLoginSuccess(SMUserInfo userInfo){
				// The token goes upward as a JSON object {"tokenkey": token}, with empty strings
				// and nulls for the other arguments.
				token = userInfo.getTokenkey();
				Logger.d("onLoginSuccess token : " + token);
				JSONObject object = new JSONObject();
				try {
					object.put("tokenkey",token);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				callback.onLoginSuccess("","",object,null,null);
			}

			@Override
			public void onLoginFailed(String message){
				// Failure and cancel are both reported as -1, so the caller sees the same code for
				// each.
				callback.onLoginFail(-1);
				Logger.d("onLoginFailed" + message);
			}

			@Override
			public void onLoginCancell(String message){
				callback.onLoginFail(-1);
				Logger.d("onLoginCancell" + message);
			}

			@Override
			public void onLogoutSuccess(){
				Logger.d("onLogoutSuccess");
				callback.reloginOnFinish(0,"注销账号成功,返回登陆界面");
			}

		});
	}

	@Override
	public boolean getAdult(Activity activity) {
		return false;
	}

	@Override
	public void setDebug(boolean is_debug) {

	}

	@Override
	public boolean showPersonView(Activity activity) {
		return false;
	}

	@Override
	public void controlFlow(Activity activity, boolean isShow) {

	}

	@Override
	public void charge(Activity activity, KKKGameChargeInfo info) {

		// charge depends on getOrderId having stored gameSign for this order first; otherwise the
		// earlier or null signature is sent.
		Logger.d("game_sign: " + gameSign);

		this.activity = activity;
		PayInfo payInfo = new PayInfo();
		payInfo.extends_info_data = info.getCallBackInfo();
		payInfo.game_level = info.getRoleLevel();   //角色等级
		payInfo.game_role_id = info.getRoleId();  //角色id
		payInfo.game_role_name = info.getRoleName();   //角色名
		payInfo.game_area = info.getServerName(); //服务器
		payInfo.game_orderid = info.getOrderId();    //订单号
		DecimalFormat df = new DecimalFormat("0.00");
		// The amount is in hundredths and is formatted with two decimals: 1999 becomes "19.99" and
		// 600 becomes "6.00".
		String f1 = df.format((float) info.getAmount() / (float) 100);
		Logger.d(" price : " + f1);
		payInfo.game_price = f1;    //充值金额，单位元
		payInfo.notify_id = "-1";
		payInfo.subject = info.getProductName();   //商品名称
		payInfo.game_sign = gameSign;    //订单签名

		// Pay results: 0 on success; failure and cancel are both reported as -2.
		SMPlatformManager.getInstance().Pay(activity, payInfo, new SMPayListener(){

			@Override
			public void onPaySuccess(Object payMessage){
				Logger.d("onPaySuccess");
				callback.onPayFinish(0);
			}

			@Override
			public void onPayFailed(Object payMessage){
				Logger.d("onPayFailed : " + payMessage.toString());
				callback.onPayFinish(-2);
			}

			@Override
			public void onPayCancell(Object payMessage){
				Logger.d("onPayCancell");
				callback.onPayFinish(-2);
			}

		});
	}

	@Override
	public void reLogin(Activity activity, SdkLoginInfo info) {
		this.activity = activity;
		Logger.d("reLogin");
		login(activity,info);
	}

	@Override
	public boolean showExitView(Activity activity) {

		// The outcome arrives later through exitViewOnFinish: 0 to exit, -1 for failure or cancel.
		// The method returns true as soon as the dialog has been requested.
		SMPlatformManager.getInstance().exitApp(new SMLoginOutListener(){

			@Override
			public void loginOutSuccess(){//退出成功
				Logger.d("loginOutSuccess");
				callback.exitViewOnFinish(0,"退出游戏");
			}
			@Override
			public void loginOutFail(String message){//退出失败
				Logger.d("loginOutFail : " + message);
				callback.exitViewOnFinish(-1,"退出游戏失败");
			}

			@Override
			public void loginOutCancel(){//取消退出
				Logger.d("loginOutCancel");
				callback.exitViewOnFinish(-1,"继续游戏");
			}

		});
		return true;

	}

	@Override
	public void roleLogin(Activity activity, KKKGameRoleData roleData) {}

	@Override
	public void roleCreate(Activity activity, KKKGameRoleData roleData) {}

	@Override
	public void roleLevelUpdate(Activity activity, KKKGameRoleData roleData) {}

	@Override
	public void onDestroy(Activity activity) {}

	@Override
	public void getOrderId(Activity activity, final KKKGameChargeInfo chargeInfo, final IRequestCallback requestCallback) {
		final JSONObject object = new JSONObject();
		// With no logged-in user id, no request is made and requestCallback is never called.
		if (getUserId() != null) {
			try {
				object.put("game_area", chargeInfo.getServerName());
				DecimalFormat df = new DecimalFormat("0.00");
				String f1 = df.format((float) chargeInfo.getAmount() / (float) 100);
				Logger.d("getOderId price : " + f1);
				object.put("game_price", f1);
				object.put("subject", chargeInfo.getProductName());
				// Fields sent to the game server's order call. The price uses the same two-decimal
				// format as charge.
				object.put("platform_api_version", 2);
				callback.getOrderId(object, chargeInfo, new IRequestCallback(){
					@Override
					public void onResponse(ResultInfo resultInfo){
						// The order state becomes true only when the data contains
						// ext_channel_resp. Empty data clears gameSign and sets the state to
						// false. A parse error leaves both unchanged, and requestCallback still
						// receives the result.
						if (resultInfo != null && !TextUtils.isEmpty(resultInfo.data)) {
							try {
								JSONObject jsonObject = new JSONObject(resultInfo.data);
								if (jsonObject.has("ext_channel_resp")) {
									chargeInfo.setState(true);
									JSONObject signObject = jsonObject.getJSONObject("ext_channel_resp");
									Logger.d("signObject: " + signObject.toString());
									if (signObject.has("game_sign")) {
										gameSign = signObject.getString("game_sign");
										Logger.d("game_sign: " + gameSign);
									}
								}else{
									chargeInfo.setState(false);
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						} else {
							gameSign = "";
							chargeInfo.setState(false);
							Logger.d("resultInfo = null");
						}
						requestCallback.onResponse(resultInfo);
					}
				});
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public String getUserId() {
		// Reads the user id from the shared CommonBackLoginInfo singleton, which this class never
		// writes.
		return CommonBackLoginInfo.getInstance().userId;
	}

	@Override
	public String getChannelVersion() {
		return "4.3";
	}

	@Override
	public String getChannelName() {
		return "x7";
	}

	@Override
	public boolean hasExitView() {
		return false;
	}
}

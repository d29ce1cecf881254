/*
 * Connects the game's common channel interface to the LB SDK, so the game can log in, pay, exit
 * and report role data through it. init registers a single LB listener that turns each LB result
 * code into a call on ImplCallback, with code 1 meaning success. login, charge and exit only start
 * the LB operation, and the outcome arrives later through that listener. Lifecycle methods forward
 * to LBSDK and store the current activity. init must run first, because it sets up the SDK and the
 * listener, and role data sends the username saved at login.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.content.Intent;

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

import com.lb.sdk.LBSDK;
import com.lb.sdk.bean.LoginResult;
import com.lb.sdk.bean.PayParams;
import com.lb.sdk.bean.Response;
import com.lb.sdk.bean.UserExtraData;
import com.lb.sdk.listener.ILBSDKListener;
import com.lb.sdk.plugin.LBData;
import com.lb.sdk.plugin.LBPay;
import com.lb.sdk.plugin.LBUser;
import com.lb.sdk.plugin.LBVersion;

import org.json.JSONException;
import org.json.JSONObject;

public class LbSdkAdapter implements CommonInterface, IActivityCycle {

	/**
	 * Empty until onLoginResult receives code 1; submitRoleData sends it as the uid, so role
	 * reports made before a login carry "".
	 */
	public String username = "";
	private Activity activity;
	private String loginName;
	protected ImplCallback callback;

	@Override
	public void init(Activity activity, KKKGameInitInfo kkkGameInitInfo, final ImplCallback callback) {
		this.activity = activity;
		this.callback = callback;
		// LBSDK has no onCreate forwarded from IActivityCycle here, so init calls it right after
		// init to start the SDK lifecycle.
		LBSDK.getInstance().init(activity);
		LBSDK.getInstance().onCreate();
		// This listener is the only route by which login, pay, logout and exit results get back to
		// the game; it must be set before login or charge is called.
		LBSDK.getInstance().setSDKListener(new ILBSDKListener() {
			@Override
			public void onResult(Response response) {
				Logger.d("普通回调 " + response.getCode());
				// General results are only logged; code 1 and every other code have no effect.
				switch (response.getCode()) {
				case 1:
					break;
				}
			}

			@Override
			public void onPayResult(Response response) {
				Logger.d("onPayResult : code = " + response.getCode() + " msg = " + response.getMsg());
				// Code 1 reports 0 (paid); every other code, such as a cancel or an error, reports
				// -2.
				switch (response.getCode()) {
				case 1:
					callback.onPayFinish(0);
					break;
				
				default:
					callback.onPayFinish(-2);
					break;
				}
			}

			@Override
			public void onLogout(Response response) {
				Logger.d("注销回调 " + response.getCode());

				// Code 1 reports 0 so the game can return to login; any other code reports -1 with
				// the same message.
				switch (response.getCode()) {
				case 1:
					callback.reloginOnFinish(0, "用户切换账号");
					break;
				default:
					callback.reloginOnFinish(-1, "用户切换账号");
					break;
				}
			}

			@Override
			public void onLoginResult(LoginResult result) {
				// On code 1 the username is saved before the callback, so later role reports have
				// a uid. If building the JSON throws, neither onLoginSuccess nor onLoginFail is
				// called.
				switch (result.getCode()) {
				case 1:
					username = result.getUsername();
					loginName = result.getUsername();
					
					JSONObject login = new JSONObject();
					try {
						login.put("username", result.getUsername());
						login.put("logintime", result.getLogintime());
						login.put("sign", result.getSign());
						callback.onLoginSuccess(username, loginName, login, null, null);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					break;

				default:
					callback.onLoginFail(-1);
					break;
				}
			}

			@Override
			public void onExit(Response resp) {
				// Code 1 reports 0 so the game quits; any other code reports -1 so it keeps
				// running.
				switch (resp.getCode()) {
				case 1:
					callback.exitViewOnFinish(0, "游戏退出");
					break;

				default:
					callback.exitViewOnFinish(-1, "继续游戏");
					break;
				}
			}
		});
		LBVersion.getInstance().checkVersion();
		// Success is reported as soon as checkVersion has been started, without waiting for any LB
		// result.
		callback.initOnFinish(0, "初始化成功");
	}

	@Override
	public void login(Activity activity, SdkLoginInfo sdkLoginInfo) {
		this.activity = activity;
		Logger.d("登陆开始--");
		// The result comes back through the listener's onLoginResult, not from this call.
		LBUser.getInstance().login();
	}

	@Override
	public void charge(Activity activity, KKKGameChargeInfo kkkGameChargeInfo) {
		this.activity = activity;
		String productName = kkkGameChargeInfo.getProductName();
		// The description falls back to the product name when no description is given.
		String productDesc = productName;
		if (kkkGameChargeInfo.getDes() != null) {
			productDesc = kkkGameChargeInfo.getDes();
		}
		PayParams params = new PayParams();
		params.setRoleId(kkkGameChargeInfo.getRoleId());
		params.setRoleName(kkkGameChargeInfo.getRoleName());
		params.setRoleLevel(kkkGameChargeInfo.getRoleLevel());
		params.setServerId(kkkGameChargeInfo.getServerId());
		params.setServerName(kkkGameChargeInfo.getServerName());
		params.setProductId(kkkGameChargeInfo.getProductId());
		params.setProductName(kkkGameChargeInfo.getProductName());
		params.setProductDesc(productDesc);
		// The amount is in fen and is divided by 100 to give the price, so 600 is sent as "6".
		params.setPrice(String.valueOf(kkkGameChargeInfo.getAmount() / 100));// 注意：此处为分
		// The LB game id from metadata and the game order id are joined with "||"; a game id "g1"
		// and an order "o9" give "g1||o9".
		params.setAttach(MetaDataUtil.getLBGameId(activity) + "||" + kkkGameChargeInfo.getOrderId());
		Logger.d("Attach====" + MetaDataUtil.getLBGameId(activity) + "||" + kkkGameChargeInfo.getOrderId());
		LBPay.getInstance().pay(params);
	}
	
	@Override
	public boolean hasExitView() {
		// Reports an exit view only when LB says it supports "exit", the same check showExitView
		// makes.
		return LBUser.getInstance().isSupport("exit");
	}

	@Override
	public boolean showExitView(Activity activity) {
		this.activity = activity;
		// When supported, LB shows its exit flow and the answer arrives in onExit; otherwise
		// nothing is shown and false is returned.
		if (LBUser.getInstance().isSupport("exit")) {
			LBUser.getInstance().exit();
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean getAdult(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public void setDebug(boolean isDebug) {

	}

	@Override
	public void reLogin(Activity activity, SdkLoginInfo sdkLoginInfo) {
		this.activity = activity;
		// Relogin goes through the same LB login, so its result also arrives in onLoginResult.
		login(activity, sdkLoginInfo);
	}

	@Override
	public boolean showPersonView(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public void controlFlow(Activity activity, boolean b) {
		this.activity = activity;
	}

	@Override
	public void onDestroy(Activity activity) {
		this.activity = activity;
		LBSDK.getInstance().onDestroy();
	}

	@Override
	public void roleLogin(Activity activity, KKKGameRoleData kkkGameRoleData) {
		// Role login only stores the activity; unlike create and level-up, it submits no role
		// data.
		this.activity = activity;
	}

	@Override
	public void onStart(Activity activity) {
		this.activity = activity;
		LBSDK.getInstance().onStart();
	}

	@Override
	public void onRestart(Activity activity) {
		this.activity = activity;
		LBSDK.getInstance().onRestart();
	}

	@Override
	public void onResume(Activity activity) {
		this.activity = activity;
		LBSDK.getInstance().onResume();
	}

	@Override
	public void onPause(Activity activity) {
		this.activity = activity;
		LBSDK.getInstance().onPause();
	}

	@Override
	public void onStop(Activity activity) {
		this.activity = activity;
		LBSDK.getInstance().onStop();
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
		this.activity = activity;
		LBSDK.getInstance().onActivityResult(requestCode, resultCode, intent);
	}

	@Override
	public void onNewIntent(Activity activity, Intent intent) {
		this.activity = activity;
		LBSDK.getInstance().onNewIntent(intent);
	}

	@Override
	public void roleCreate(Activity activity, KKKGameRoleData kkkGameRoleData) {
		this.activity = activity;
		submitRoleData(4, kkkGameRoleData);
	}

	@Override
	public void roleLevelUpdate(Activity activity, KKKGameRoleData kkkGameRoleData) {
		this.activity = activity;
		submitRoleData(5, kkkGameRoleData);
	}

	private void submitRoleData(int type, KKKGameRoleData kkkGameRoleData) {
		UserExtraData data = new UserExtraData();
		int userMoney = 0;
		// A money string that isn't a number, such as "abc" or null, leaves the value at 0 and the
		// report is still sent.
		try {
			userMoney = Integer.parseInt(kkkGameRoleData.getUserMoney());
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		data.setDataType(type);
		data.setRoleID(kkkGameRoleData.getRoleId());
		data.setRoleName(kkkGameRoleData.getRoleName());
		data.setRoleLevel(kkkGameRoleData.getRoleLevel());
		data.setServerID(kkkGameRoleData.getServerId());
		data.setServerName(kkkGameRoleData.getServerName());
		data.setMoneyNum(userMoney);
		data.setUid(this.username);
		data.setAttach("none");
		LBData.getInstance().submitUserData(data);
	}

	@Override
	public String getUserId() {
		// The user id comes from the shared CommonBackLoginInfo singleton, not from the LB login
		// result.
		return CommonBackLoginInfo.getInstance().userId;
	}

	@Override
	public String getChannelVersion() {
		return "5.1.10";
	}

	@Override
	public String getChannelName() {
		return "lb";
	}
}

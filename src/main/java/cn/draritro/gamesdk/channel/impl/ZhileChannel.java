/*
 * Adapts the common channel interface to ZSDK. init reads the channel app id from metadata and
 * starts ZSDK; only when ZSDK answers with code 1 is the shared sdkCallback registered and success
 * reported. Login, logout and payment results then arrive through sdkCallback, which turns them
 * into ImplCallback calls, while login, reLogin and charge only start the SDK operations.
 * isRelogin and loginInfo carry state from reLogin to the onLogout handler, so a logout the game
 * asked for is followed by a new login. Role events and activity lifecycle calls are forwarded to
 * ZSDK.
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

import com.zsdk.openapi.ZSDK;
import com.zsdk.sdklib.open.IZSDKCallback;
import com.zsdk.sdklib.open.IZSDKExitCallback;
import com.zsdk.sdklib.open.IZSDKInitCallback;
import com.zsdk.sdklib.open.reqinfo.OrderReq;
import com.zsdk.sdklib.open.reqinfo.RoleInfoReq;
import com.zsdk.sdklib.open.respinfo.UserResp;

import org.json.JSONException;
import org.json.JSONObject;

public class ZhileChannel implements CommonInterface, IActivityCycle {

	private Activity activity;
	private String zhiLeAppId;
	private ImplCallback callback;
	private SdkLoginInfo loginInfo;
	/**
	 * True only between reLogin and the next login call; onLogout reads it to tell a logout the
	 * game asked for from one started inside the SDK.
	 */
	private boolean isRelogin = false;
	/**
	 * Registered with ZSDK only after a successful init response; it turns ZSDK's login, logout
	 * and pay events into ImplCallback calls.
	 */
	private IZSDKCallback sdkCallback = new IZSDKCallback() {
		@Override
		public void onLoginSuccess(UserResp resp) {
			Logger.d("onLoginSuccess");
			JSONObject extra = new JSONObject();
			try {
				extra.put("token", resp.getToken());
				// The user id is the ZSDK uid, the second id is empty, and the extra JSON carries
				// the token.
				callback.onLoginSuccess(resp.getUid(), "", extra, null, null);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

		@Override
		public void onLoginFailure(int resultCode, String errorMsg) {
			Logger.d("onLoginFailure code : " + resultCode + " msg : " + errorMsg);
			callback.onLoginFail(-1);
		}

		@Override
		public void onLogout() {
			Logger.d("onLogout");
			if(!isRelogin){//表示为浮标切换账号。
				Logger.d("浮标注销");
				// Code 3 tells the game that the account was switched from the SDK side rather
				// than by the game.
				callback.reloginOnFinish(3, "浮标切换账号");
				isRelogin = false;
			}else{
				Logger.d("game logout");
				// Logs in again with the activity and login info saved by reLogin; login also
				// clears isRelogin.
				login(activity,loginInfo);
			}
		}

		@Override
		public void onPayResponse() {
			Logger.d("onPayResponse");
			// A pay response is reported as success with code 0, while onPayFailure reports -2.
			callback.onPayFinish(0);
		}

		@Override
		public void onPayFailure(int errorCode, String errorMsg) {
			Logger.d("onPayFailure code : " + errorCode + " , msg : " + errorMsg);
			callback.onPayFinish(-2);
		}
	};

	@Override
	public void init(Activity context, KKKGameInitInfo initInfo, ImplCallback callback) {
		this.activity = context;
		this.callback = callback;
		zhiLeAppId = MetaDataUtil.getZhiLeAppId(context);
		ZSDK.getInstance().initSDK(context, new IZSDKInitCallback() {
			@Override
			public void onInitResponse(int errorCode, String errorMsg) {
				Logger.d("onInitResponse code : " + errorCode + " , msg : " + errorMsg);
				// Code 1 is success for ZSDK init; any other code reports -1 and leaves
				// sdkCallback unregistered.
				if (errorCode == 1) {
					ZSDK.getInstance().setZSDKCallback(sdkCallback);
					callback.initOnFinish(0, "初始化成功");
				} else {
					callback.initOnFinish(-1, "初始化失败");
				}
			}
		});
	}

	@Override
	public void login(Activity context, SdkLoginInfo loginInfo) {
		this.activity = context;
		this.loginInfo = loginInfo;
		// Clearing the flag here means a later logout not started by reLogin is treated as an
		// account switch.
		isRelogin = false;
		ZSDK.getInstance().login(activity);
	}

	@Override
	public String getUserId() {
		return CommonBackLoginInfo.getInstance().userId;
	}

	@Override
	public void charge(Activity context, KKKGameChargeInfo info) {
		this.activity = context;
		OrderReq req = new OrderReq();
		// The amount is passed through unchanged, with no division.
		req.setAmount(info.getAmount());
		req.setOrderId(info.getOrderId());
		req.setGoodsName(info.getProductName());
		req.setGoodsDesc(info.getDes());
		// Joins the channel app id and the order id with two pipe characters, so the cp info
		// carries both.
		req.setCpInfo(zhiLeAppId + "||" + info.getOrderId());
		ZSDK.getInstance().pay(context, req);
	}

	@Override
	public void reLogin(Activity context, SdkLoginInfo loginInfo) {
		this.activity = context;
		this.loginInfo = loginInfo;
		isRelogin = true;
		// The result comes through sdkCallback.onLogout, which starts the new login because
		// isRelogin is true.
		ZSDK.getInstance().logout(activity);
	}

	@Override
	public boolean showExitView(Activity context) {
		this.activity = context;
		ZSDK.getInstance().onExit(activity, new IZSDKExitCallback() {
			@Override
			public void onExit() {
				callback.exitViewOnFinish(0, "退出游戏");

			}

			@Override
			public void onCancel() {
				callback.exitViewOnFinish(-1, "继续游戏");
			}
		});

		// Returns true because the exit dialog belongs to ZSDK; the player's choice arrives later
		// as exitViewOnFinish with 0 to quit or -1 to keep playing.
		return true;
	}

	@Override
	public String getChannelVersion() {
		return "4.0.1";
	}

	@Override
	public String getChannelName() {
		return "zhile";
	}

	@Override
	public boolean hasExitView() {
		return true;
	}

	@Override
	public boolean getAdult(Activity context) {
		return false;
	}
	
	@Override
	public void setDebug(boolean isDebug) {
		
	}

	@Override
	public boolean showPersonView(Activity context) {
		return false;
	}

	@Override
	public void controlFlow(Activity context, boolean isFloat) {

	}

	@Override
	public void roleLogin(Activity context, KKKGameRoleData kkkGameRoleData) {
		this.activity = context;
		// Role events map to ZSDK type codes: 1 for login, 3 for creation and 2 for a level
		// change.
		reportRoleData(kkkGameRoleData, 1);
	}

	@Override
	public void roleCreate(Activity context, KKKGameRoleData kkkGameRoleData) {
		this.activity = context;
		reportRoleData(kkkGameRoleData, 3);
	}

	@Override
	public void roleLevelUpdate(Activity context, KKKGameRoleData kkkGameRoleData) {
		this.activity = context;
		reportRoleData(kkkGameRoleData, 2);
	}

	@Override
	public void onStart(Activity context) {
		this.activity = context;
		// Each lifecycle callback here stores the activity and forwards it to ZSDK's matching
		// method.
		ZSDK.getInstance().onStart(activity);
	}

	@Override
	public void onRestart(Activity context) {
		this.activity = context;
		ZSDK.getInstance().onRestart(activity);
	}

	@Override
	public void onResume(Activity context) {
		this.activity = context;
		ZSDK.getInstance().onResume(activity);
	}

	@Override
	public void onPause(Activity context) {
		this.activity = context;
		ZSDK.getInstance().onPause(activity);
	}

	@Override
	public void onStop(Activity context) {
		this.activity = context;
		ZSDK.getInstance().onStop(activity);
	}

	@Override
	public void onDestroy(Activity context) {
		this.activity = context;
		ZSDK.getInstance().onDestroy(activity);
	}

	@Override
	public void onActivityResult(Activity context, int requestCode, int resultCode, Intent data) {
		this.activity = context;
		ZSDK.getInstance().onActivityResult(activity, requestCode, resultCode, data);
	}

	@Override
	public void onNewIntent(Activity context, Intent intent) {
		this.activity = context;
		ZSDK.getInstance().onNewIntent(intent);

	}

	private void reportRoleData(KKKGameRoleData data, int type) {
		RoleInfoReq req = new RoleInfoReq();
		// Balance is always reported as 0, and level and VIP level are parsed from strings.
		req.setBalance(0);
		req.setRoleId(data.getRoleId());
		req.setRoleName(data.getRoleName());
		req.setRoleLevel(parseIntOrZero(data.getRoleLevel()));
		req.setRoleVipLevel(parseIntOrZero(data.getVipLevel()));
		req.setZone(data.getServerId());
		req.setZoneName(data.getServerName());
		req.setType(type);
		ZSDK.getInstance().setRoleData(req);
	}

	/**
	 * Returns the trimmed text as an int, or 0 when it is null or not a number, so " 12 " gives 12
	 * and "abc" or null gives 0.
	 */
	private int parseIntOrZero(String value) {
		try {
			return Integer.parseInt(value.trim());
		} catch (NumberFormatException | NullPointerException e) {
			return 0;
		}
	}

}

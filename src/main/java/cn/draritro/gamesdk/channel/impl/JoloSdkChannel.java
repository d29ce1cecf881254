/*
 * Adapts the Jolo SDK to the common channel interface. init checks the app id from metadata and
 * registers accountListener and payListener with JoloSDK; login and reLogin only call logoff, and
 * the user identity arrives later in accountListener, which stores it in userInfo. charge builds
 * an OrderInfo2 from the charge info and that stored user, signs its order string with the app
 * key, and starts payment. Pay results reach callback through payListener as 0 for success or -2
 * otherwise.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.SdkLoginInfo;
import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.MetaDataUtil;
import cn.draritro.gamesdk.base.util.PhoneInfoUtil;
import cn.draritro.gamesdk.base.util.RsaSign;
import cn.draritro.gamesdk.channel.entry.JoloUserInfo;
import cn.draritro.gamesdk.channel.entry.OrderInfo2;
import cn.draritro.tools.MathUtils;

import com.jolo.account.Jolo;
import com.jolo.jolopay.JoloPay;
import com.jolo.sdk.JoloSDK;

import org.json.JSONObject;

public class JoloSdkChannel implements CommonInterface {

	private Activity activity;
	ImplCallback callback;
	/**
	 * Filled by accountListener and cleared by reLogin; charge reads it for the user id and name.
	 */
	private JoloUserInfo userInfo;
	
	@Override
	public void init(Activity activity, KKKGameInitInfo gameInitInfo,
			ImplCallback callback) {
		this.activity = activity;
		this.callback = callback;
		Logger.d(" 111111 id : " + MetaDataUtil.getAppIdSting(activity));
		if (TextUtils.isEmpty(MetaDataUtil.getAppIdSting(activity))) {
			// With no app id, the SDK is neither initialized nor given its listeners, so no
			// account or pay result can arrive later.
			callback.initOnFinish(-1, "初始化失败");
		} else {
			JoloSDK.initJoloSDK(activity, MetaDataUtil.getAppIdSting(activity));
			JoloSDK.initCallBack(accountListener, payListener);
			callback.initOnFinish(0, "初始化成功");
		}
	}

	@Override
	public void login(Activity activity, SdkLoginInfo SdkLoginInfo) {
		this.activity = activity;
		// Login goes through logoff; its outcome is handled in accountListener, not here.
		JoloSDK.logoff(activity);
	}

	@Override
	public void charge(Activity activity, KKKGameChargeInfo gameChargeInfo) {
		this.activity = activity;
		// price is used only to build the fallback description below, when the charge info has
		// none.
		int price = (int) MathUtils.mul(
				MathUtils.div(gameChargeInfo.getAmount(), 100.0),gameChargeInfo.getRate());
		String des = price + gameChargeInfo.getProductName();
		OrderInfo2 order = new OrderInfo2();
		order.setAppId(MetaDataUtil.getAppIdSting(activity));
		order.setAppName(PhoneInfoUtil.getAppName(activity));
		order.setOrderId(gameChargeInfo.getOrderId());
		order.setNotifyUrl(gameChargeInfo.getChannelNotifyUrl());
		// The amount is passed as it is, without the division by 100 applied to price.
		order.setAmount(gameChargeInfo.getAmount() + "");
		if (TextUtils.isEmpty(gameChargeInfo.getDes())) {
			order.setProductDes(des);
		}else {
			order.setProductDes(gameChargeInfo.getDes());
		}
		order.setProductName(gameChargeInfo.getProductName());
		// Going through a Float adds a decimal part: an amount of 600 becomes "No600.0".
		order.setProductId("No" + Float.valueOf("" + gameChargeInfo.getAmount()));
		// charge requires a prior successful account callback; userInfo is null before one and
		// after reLogin.
		order.setUserId(userInfo.getUserId());
		order.setUserName(userInfo.getUserName());

		String orderString = order.toOrderString();
		Logger.d("order..****" + orderString);
		// The signature covers exactly this string, so the order must not change between
		// toOrderString and startPay.
		String sign = RsaSign.sign(orderString,
				MetaDataUtil.getAppkey(activity));
		JoloSDK.startPay(activity, orderString, sign);
	}

	@Override
	public void reLogin(Activity activity, SdkLoginInfo SdkLoginInfo) {
		this.activity = activity;
		// Clearing userInfo makes any charge before the next account callback fail on the missing
		// user.
		userInfo = null;
		JoloSDK.logoff(this.activity);
	}

	@Override
	public void roleLogin(Activity activity, KKKGameRoleData gameRoleData) {
		this.activity = activity;

	}

	@Override
	public void roleCreate(Activity activity, KKKGameRoleData gameRoleData) {
		this.activity = activity;

	}

	@Override
	public void roleLevelUpdate(Activity activity, KKKGameRoleData gameRoleData) {
		this.activity = activity;

	}

	@Override
	public boolean showExitView(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public boolean getAdult(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public String getUserId() {
		return CommonBackLoginInfo.getInstance().userId;
	}

	@Override
	public void onDestroy(Activity activity) {
		this.activity = activity;
		JoloSDK.releaseJoloSDK();
	}

	@Override
	public void setDebug(boolean isDebug) {		
	}

	@Override
	public boolean showPersonView(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public void controlFlow(Activity activity, boolean isShow) {
		this.activity = activity;
	}

	@Override
	public String getChannelName() {
		return "jolo";
	}

	@Override
	public String getChannelVersion() {
		return "6.16.0016";
	}

	@Override
	public boolean hasExitView() {
		return false;
	}
	
	/**
	 * Receives the account result from JoloSDK after login or reLogin triggers logoff.
	 */
	private Jolo.onAccountResult accountListener = new Jolo.onAccountResult() { // 帐号登录回调

		@Override
		public void onAccount(int responseCode, Intent data) {
			// -1 is the value of Activity.RESULT_OK; any other code, or missing data, is reported
			// as a login failure.
			if (responseCode == -1 && data != null) {
				long duration = System.currentTimeMillis() - lastLoginTime;
				// A callback within 1500 ms of the last accepted one is dropped silently, with
				// neither success nor failure reported.
				if (duration < 1500) {
					Log.e("commonsdk", "调用登录间隔太快");
					return;
				}
				lastLoginTime = System.currentTimeMillis();
				Logger.d(" code : " + responseCode);
				String userName = data.getStringExtra("user_name");
				String uId = data.getStringExtra("user_id");
				String sessionId = data.getStringExtra("user_session");
				String sign = data.getStringExtra("game_signature");
				String account = data.getStringExtra("signature_string");
				JoloUserInfo joloUserInfo = new JoloUserInfo();
				joloUserInfo.setUserName(userName);
				joloUserInfo.setSessionId(sessionId);
				joloUserInfo.setUserId(uId);
				joloUserInfo.setGameSignature(sign);
				joloUserInfo.setSignatureString(account);
				// userInfo is replaced even when uId is empty, but success is reported only for a
				// non-empty uId.
				userInfo = joloUserInfo;
				Logger.d("onAccount account = " + account);
				Logger.d("onAccount account_sign = " + sign);
				if (!TextUtils.isEmpty(uId)) {
					try {
						JSONObject jsonObject = new JSONObject();
						jsonObject.put("sessionid",sessionId);
						// Only the session id is forwarded in the JSON; the signature fields stay
						// in userInfo.
						callback.onLoginSuccess(uId + "", userName,jsonObject,null,null);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			} else {
				callback.onLoginFail(-1);
			}
		}
	};

	/**
	 * Starts at 0, so the first account callback always passes the interval check.
	 */
	private long lastLoginTime;
	private JoloPay.onPayResult payListener = new JoloPay.onPayResult() { // 支付回调

		@Override
		public void onPay(int requestCode, Intent result) {
			// Success requires RESULT_OK, a result Intent and a non-empty order id; every other
			// case reports -2.
			if (requestCode == -1 && result != null) {
				String orderId = result.getStringExtra("pay_resp_order");
				String joloSign = result.getStringExtra("pay_resp_sign");
				if (!TextUtils.isEmpty(orderId)) {
					callback.onPayFinish(0);
				} else {
					callback.onPayFinish(-2);
				}
			} else {
				callback.onPayFinish(-2);
			}
		}
	};
}

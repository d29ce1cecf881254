/*
 * Adapts the common channel interface to two libraries: ZYGameManager for setup and payment, and
 * SdkCenterManger for login views, the debug flag and release. init first initialises
 * ZYGameManager. Only on its success does init build a KkkinitInfo with the from id, game id and
 * orientation and initialise SdkCenterManger, whose code 0 is reported as init success. login and
 * reLogin show the matching SdkCenterManger view and hand its user id, timestamp and sign to the
 * callback. charge sends a PayParams through ZYGameManager and maps success to 0 and failure to
 * -2, and onDestroy releases SdkCenterManger and clears a stored uid.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.SdkLoginInfo;
import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.MetaDataUtil;
import cn.draritro.sdk.SdkCenterManger;
import cn.draritro.sdk.api.InitCallBack;
import cn.draritro.sdk.api.LoginCallBack;
import cn.draritro.sdk.entry.KkkinitInfo;

import com.zhuoyou.pay.sdk.ZYGameManager;
import com.zhuoyou.pay.sdk.entity.PayParams;
import com.zhuoyou.pay.sdk.listener.ZYInitListener;
import com.zhuoyou.pay.sdk.listener.ZYRechargeListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 卓游平台
 *
 */
public class ZyscChannel implements CommonInterface {
	protected ImplCallback callback;
	private Activity activity;
	/**
	 * Set from the user id of the latest successful login or relogin.
	 */
	private String uid;

	@Override
	public void init(Activity context, final KKKGameInitInfo initInfo, final ImplCallback callback) {
		this.activity = context;
		this.callback = callback;
		// init returns before either library answers; initOnFinish is called later from one of
		// these listener methods.
		ZYGameManager.init(activity, new ZYInitListener() {
			@Override
			public void iniSuccess() {
				KkkinitInfo _3kInfo = new KkkinitInfo();
				// A from id of -1 in the init info means none was given, so the channel id from
				// metadata is used instead.
				if (initInfo.getFromId3k() != -1) {
					_3kInfo.setFromId("" + initInfo.getFromId3k());
				} else {
					_3kInfo.setFromId("" + MetaDataUtil.getChanleId(activity));
				}
				Logger.d("chanleId " + _3kInfo.getFromId());
				// Applies the debug flag to SdkCenterManger and Logger before SdkCenterManger is
				// initialised.
				setDebug(initInfo.isDebug());
				_3kInfo.setGameId("" + MetaDataUtil.getAppId(activity));
				_3kInfo.setLandS(initInfo.isLandScape());

				SdkCenterManger.getInstance().init(activity, _3kInfo, new InitCallBack() {

					@Override
					public void callback(int errorCode, String desc) {
						Logger.d("code: " + errorCode + " ,desc: " + desc);
						// Only code 0 counts as success; any other code is reported as -1.
						if (errorCode == 0) {
							callback.initOnFinish(0, "初始化成功");
						} else {
							callback.initOnFinish(-1, "初始化失败");
						}
					}
				});
			}

			@Override
			public void iniFail(String msg) {
				Logger.d("初始化失败 ZYGameManager , msg : " + msg);
				// A ZYGameManager failure ends the chain here, so SdkCenterManger is not
				// initialised.
				callback.initOnFinish(-1, "初始化失败,获取参数失败");
			}
		});
		KkkinitInfo _3kInfo = new KkkinitInfo();
		if (initInfo.getFromId3k() != -1) {
			_3kInfo.setFromId("" + initInfo.getFromId3k());
		} else {
			_3kInfo.setFromId("" + MetaDataUtil.getChanleId(activity));
		}
		Logger.d("chanleId " + _3kInfo.getFromId());
		setDebug(initInfo.isDebug());
		_3kInfo.setGameId("" + MetaDataUtil.getAppId(activity));
		_3kInfo.setLandS(initInfo.isLandScape());

	}

	@Override
	public void login(Activity context, SdkLoginInfo sdkLoginInfo) {
		this.activity = context;
		Logger.d("登陆开始--");
		// resultCode 0 means success; the second id passed on is empty, and the extra JSON holds
		// uid, time and sign.
		SdkCenterManger.getInstance().showloginView(activity, new LoginCallBack() {
			@Override
			public void callback(int resultCode, String userId, String timestamp, String sign, String extra) {
				Logger.d("arg0 " + resultCode + "arg1 " + userId);
				if (resultCode == 0) {
					uid = userId;
					JSONObject extraObj = new JSONObject();
					try {
						extraObj.put("uid", userId);
						extraObj.put("time", timestamp);
						extraObj.put("sign", sign);
						callback.onLoginSuccess(uid, "", extraObj, null, null);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					callback.onLoginFail(-1);
				}
			}
		});
	}

	@Override
	public void charge(Activity context, KKKGameChargeInfo kkkGameChargeInfo) {
		this.activity = context;
		// 计费信息
		PayParams payParams = new PayParams();
		// Integer division by 100, so an amount of 1000 becomes 10 and 1050 also becomes 10.
		payParams.setAmount(kkkGameChargeInfo.getAmount() / 100);
		payParams.setPropsName(kkkGameChargeInfo.getProductName());
		payParams.setOrderId(kkkGameChargeInfo.getOrderId());
		// The game's callback info is sent along as the extra parameter.
		payParams.setExtraParam(kkkGameChargeInfo.getCallBackInfo());
		ZYGameManager.pay(payParams, activity, new ZYRechargeListener() {

			@Override
			public void success(PayParams params, String msg) {
				callback.onPayFinish(0);
			}

			@Override
			public void fail(PayParams params, String msg) {

				callback.onPayFinish(-2);
			}

		});

	}

	@Override
	public boolean showExitView(Activity context) {
		this.activity = context;
		return false;
	}

	@Override
	public String getUserId() {
		return CommonBackLoginInfo.getInstance().userId;
	}

	@Override
	public boolean getAdult(Activity context) {
		this.activity = context;
		return false;
	}

	@Override
	public void setDebug(boolean isDebug) {
		// Sets the same flag on SdkCenterManger and on the static Logger.DEBUG.
		if (isDebug) {
			SdkCenterManger.getInstance().setDebuggable(true);
			Logger.DEBUG = true;
		} else {
			SdkCenterManger.getInstance().setDebuggable(false);
			Logger.DEBUG = false;
		}

	}

	@Override
	public void reLogin(Activity context, SdkLoginInfo sdkLoginInfo) {
		this.activity = context;
		// Handles the result the same way as login, but through SdkCenterManger's relogin view.
		SdkCenterManger.getInstance().showReloginView(activity, new LoginCallBack() {
			@Override
			public void callback(int resultCode, String userId, String timestamp, String sign, String extra) {
				Logger.d("callback" + resultCode);
				if (resultCode == 0) {
					uid = userId;
					JSONObject extraObj = new JSONObject();
					try {
						extraObj.put("uid", userId);
						extraObj.put("time", timestamp);
						extraObj.put("sign", sign);
						callback.onLoginSuccess(uid, "", extraObj, null, null);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					callback.onLoginFail(-1);
				}
			}
		});
	}

	@Override
	public String getChannelVersion() {
		return "1.1.6";
	}

	@Override
	public String getChannelName() {
		return "zysc";
	}

	@Override
	public boolean hasExitView() {
		return false;
	}

	@Override
	public boolean showPersonView(Activity context) {
		this.activity = context;

		return false;
	}

	@Override
	public void controlFlow(Activity context, boolean isFloat) {
		this.activity = context;
		SdkCenterManger.getInstance().controlFlowView(context, false);

	}

	@Override
	public void roleLogin(Activity context, KKKGameRoleData kkkGameRoleData) {
		this.activity = context;

	}

	@Override
	public void roleCreate(Activity context, KKKGameRoleData kkkGameRoleData) {

		this.activity = context;
	}

	@Override
	public void roleLevelUpdate(Activity context, KKKGameRoleData kkkGameRoleData) {

		this.activity = context;
	}

	@Override
	public void onDestroy(Activity context) {
		this.activity = context;
		// Releases SdkCenterManger before clearing the "3k_uid" preference; commit writes
		// synchronously, so the empty value is stored before this method returns.
		SdkCenterManger.getInstance().DoRelease(activity);
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor edit = sp.edit();
		edit.putString("3k_uid", "");
		edit.commit();

	}
}

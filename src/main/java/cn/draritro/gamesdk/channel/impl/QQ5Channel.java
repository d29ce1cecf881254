/*
 * Connects the common channel interface to QQ5Sdk. init passes the screen orientation and app
 * credentials from MetaDataUtil, and reports success only when the splash is dismissed. login and
 * reLogin send their results through one shared QQLoginListener, and charge, exit and role calls
 * go to the matching QQ5Sdk methods. The ImplCallback saved by init is used by the init, login,
 * pay and exit callbacks, so init must run before any of those flows. Of the activity lifecycle
 * hooks, only onActivityResult is forwarded.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.text.TextUtils;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.SdkLoginInfo;
import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.IActivityCycle;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.MetaDataUtil;

import com.qq5sdk.api.EnterGameCallBack;
import com.qq5sdk.api.ExitCallBack;
import com.qq5sdk.api.LoginCallBack;
import com.qq5sdk.api.PayCallBack;
import com.qq5sdk.api.QQ5Sdk;
import com.qq5sdk.api.SplashDismissCallBack;
import com.qq5sdk.api.SwitchAccountCallBack;
import com.qq5sdk.api.UpdateLevelCallBack;

import org.json.JSONObject;

public class QQ5Channel implements CommonInterface, IActivityCycle {

	/**
	 * Set once in init and read by the anonymous callbacks and QQLoginListener, which report every
	 * init, login, pay and exit result through it.
	 */
	protected ImplCallback callback;
	/**
	 * Holds the activity from the latest entry point; QQLoginListener reads it to look up the app
	 * id when it builds the login payload.
	 */
	private Activity activity;
	/**
	 * Created on the first login or account switch and then reused, so both flows report through
	 * the same listener instance.
	 */
	QQLoginListener loginListener = null;

	@Override
	public void onStart(Activity activity) {

	}

	@Override
	public void onRestart(Activity activity) {

	}

	@Override
	public void onResume(Activity activity) {

	}

	@Override
	public void onPause(Activity activity) {

	}

	@Override
	public void onStop(Activity activity) {

	}

	@Override
	public void onDestroy(Activity activity) {

	}

	@Override
	public void onActivityResult(Activity activity, int requestCode,
			int resultCode, Intent data) {
		// Every activity result goes to QQ5Sdk as it is; the request code is not checked here.
		QQ5Sdk.getInstance().handlerActivityResult(requestCode, resultCode,
				data);
	}

	@Override
	public void onNewIntent(Activity activity, Intent intent) {

	}

	@Override
	public void init(Activity activity, KKKGameInitInfo initInfo,
			final ImplCallback callback) {
		this.activity = activity;
		this.callback = callback;

		// Turns the boolean landscape flag into the Android Configuration orientation constant
		// that QQ5Sdk.init takes as its second argument.
		int orientation = 0;
		if (initInfo.isLandScape()) {
			orientation = Configuration.ORIENTATION_LANDSCAPE;
		} else {
			orientation = Configuration.ORIENTATION_PORTRAIT;
		}
		// The app id is made a String by concatenation. The false argument and the
		// setDebugEnabled(false) call below keep debugging off whatever initInfo says.
		QQ5Sdk.getInstance().init(activity,
				orientation,
				"" + MetaDataUtil.getAppId(activity),
				MetaDataUtil.getAppkey(activity),
				false,
				new SplashDismissCallBack() {

					@Override
					public void onDismiss() {
						// Init success is reported with code 0 only once the splash is dismissed;
						// no failure path exists, so this class never reports an init error.
						callback.initOnFinish(0,
								"初始化成功");
					}
				});
		QQ5Sdk.getInstance().setDebugEnabled(false);

	}

	@Override
	public void setDebug(boolean isDebug) {
	}

	@Override
	public void login(Activity activity, SdkLoginInfo loginInfo) {
		this.activity = activity;
		if (null == loginListener) {
			loginListener = new QQLoginListener();
		}
		QQ5Sdk.getInstance().login(activity, loginListener);
	}

	@Override
	public void reLogin(final Activity context, SdkLoginInfo loginInfo) {
		this.activity = context;
		// Account switching takes two steps: switchAccount runs first, then its finish callback
		// starts a new login with an extra false argument, and that result reaches the same
		// QQLoginListener.
		QQ5Sdk.getInstance().switchAccount(context,
				new SwitchAccountCallBack() {
					@Override
					public void finish() {
						if (null == loginListener) {
							loginListener = new QQLoginListener();
						}
						QQ5Sdk.getInstance().login(context, loginListener,
								false);
					}
				});
	}

	@Override
	public void charge(Activity activity, KKKGameChargeInfo chargeInfo) {
		this.activity = activity;

		// Arguments go to onPay in this order: order id, charge mount as a string, product name,
		// amount divided by 100 as a string, and the pass-through callback info.
		QQ5Sdk.getInstance().onPay(activity,
				chargeInfo.getOrderId(),
				"" + chargeInfo.getChargeMount(),
				chargeInfo.getProductName(),
				chargeInfo.getAmount() / 100 + "",
				chargeInfo.getCallBackInfo(),
				new PayCallBack() {

					@Override
					public void failed(String arg0) {
						// Failure and cancel both report -2 and drop the message; only success
						// reports 0.
						callback.onPayFinish(-2);
					}

					@Override
					public void success(String arg0) {
						callback.onPayFinish(0);
					}

					@Override
					public void cancel() {
						callback.onPayFinish(-2);
					}
				});
	}

	@Override
	public boolean hasExitView() {
		return true;
	}

	@Override
	public boolean showExitView(Activity activity) {
		this.activity = activity;
		// Only the exit callback is implemented, so exitViewOnFinish fires when the player leaves
		// and nothing is reported if they stay.
		QQ5Sdk.getInstance().handleBackAction(activity, new ExitCallBack() {
			@Override
			public void exit() {
				callback.exitViewOnFinish(0,
						"游戏退出");
			}
		});
		return true;
	}

	@Override
	public boolean showPersonView(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public boolean getAdult(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public void controlFlow(Activity activity, boolean isAdultInGame) {
		this.activity = activity;
		/** 该渠道不需要控流 **/
	}

	@Override
	public void roleLogin(final Activity context, final KKKGameRoleData roleData) {
		// Role entry is sent only after a login has filled CommonBackLoginInfo.userId; otherwise
		// the call does nothing.
		if (!TextUtils.isEmpty(CommonBackLoginInfo.getInstance().userId)) {
			// enterGame runs on a new thread that prepares a Looper before the call and then
			// loops, which keeps that thread running to handle messages sent to its looper. Both
			// result callbacks are empty, so the outcome is ignored.
			new Thread(new Runnable() {
				@Override
				public void run() {
					Looper.prepare();
					QQ5Sdk.getInstance().enterGame(roleData.getServerId(),
							roleData.getServerName(), roleData.getRoleId(),
							roleData.getRoleName(), roleData.getRoleLevel(),
							new EnterGameCallBack() {

								@Override
								public void success() {
								}

								@Override
								public void failed(String msg) {
								}
							});
					Looper.loop();
				}
			}).start();
		}
	}

	@Override
	public void roleCreate(Activity context, KKKGameRoleData roleData) {
		/** 该渠道未实现 **/
	}

	@Override
	public void roleLevelUpdate(Activity context, KKKGameRoleData roleData) {
		// Only role name and level are passed, and both the success and failure results are
		// ignored.
		QQ5Sdk.getInstance().updateLevel(roleData.getRoleName(),
				roleData.getRoleLevel(), new UpdateLevelCallBack() {
					@Override
					public void success() {
					}

					@Override
					public void failed(String msg) {
					}
				});
	}

	/**
	 * Turns QQ5Sdk login results into ImplCallback calls for both the first login and the login
	 * that follows an account switch.
	 */
	class QQLoginListener implements LoginCallBack {

		@Override
		public void success(String userId, String userName, String token) {
			// Builds the payload from appid, userid and token. An exception while filling it is
			// swallowed, so onLoginSuccess still runs with whatever keys were put before it.
			JSONObject loginJSON = new JSONObject();
			try {
				loginJSON.put("appid", MetaDataUtil.getAppId(activity) + "");
				loginJSON.put("userid", userId);
				loginJSON.put("token", token);
			} catch (Exception e) {
			}
			callback.onLoginSuccess(userId, userName, loginJSON, null, null);
		}

		@Override
		public void failed(String arg0) {
			// The failure and exit callbacks both report -1, so the caller cannot tell one from
			// the other.
			callback.onLoginFail(-1);
		}

		@Override
		public void exit() {
			callback.onLoginFail(-1);
		}

	}

	@Override
	public String getUserId() {
		// Reads the shared login info; this class stores no user id of its own.
		return CommonBackLoginInfo.getInstance().userId;
	}

	@Override
	public String getChannelVersion() {
		return "1.1.0";
	}

	@Override
	public String getChannelName() {
		return "szmy";
	}
}

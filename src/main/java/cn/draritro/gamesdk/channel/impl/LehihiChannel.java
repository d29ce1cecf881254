/*
 * Adapts the game's CommonInterface and activity lifecycle to LehihiGameSDKApi. init reads the app
 * ID and key from manifest metadata and starts the SDK. login stores the username and token that
 * charge and submitGameData later send back. Every SDK result goes to the ImplCallback stored in
 * init, so init must run before any other call. The role hooks keep the last role data and report
 * it with an op code: 1 on login or create, 2 on a level change, and 3 before relogin or a
 * confirmed exit. The lifecycle hooks show, hide and destroy the SDK's floating window.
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

import com.zqhy.sdk.callback.ExitCallBack;
import com.zqhy.sdk.callback.GameDataReFreshCallBack;
import com.zqhy.sdk.callback.InitCallBack;
import com.zqhy.sdk.callback.LoginCallBack;
import com.zqhy.sdk.callback.PayCallBack;
import com.zqhy.sdk.callback.ReLoginCallBack;
import com.zqhy.sdk.model.GameDataParams;
import com.zqhy.sdk.model.PayParams;
import com.zqhy.sdk.platform.LehihiGameSDKApi;
import com.zqhy.sdk.ui.FloatWindowManager;

import org.json.JSONException;
import org.json.JSONObject;

public class LehihiChannel implements CommonInterface, IActivityCycle {
	private Activity activity;
	private ImplCallback callback;

	private String username;
	private String token;
	private KKKGameRoleData roleData;
	/**
	 * Set by every role hook and checked by reLogin and the exit confirmation, so op 3 is sent
	 * only after a role has been reported at least once.
	 */
	private boolean roleLoggedIn = false;

	/**
	 * Both are filled from manifest metadata in init. appId must parse as an integer for the SDK
	 * init, and it is also put in front of each order's extendsinfo.
	 */
	private String appId;
	private String appKey;

	@Override
	public String getUserId() {
		return CommonBackLoginInfo.getInstance().userId;
	}

	@Override
	public void init(final Activity activity, KKKGameInitInfo initInfo,
			final ImplCallback callback) {
		this.activity = activity;
		this.callback = callback;

		// The metadata helper returns the app ID at index 0 and the key at index 1.
		final String[] params = MetaDataUtil.getLeHiHiParams(activity);
		appId = params[0];
		appKey = params[1];

		// The chosen value is kept for showExitView, which passes it to the SDK's exit dialog:
		// landscape gives 0 and portrait gives 1.
		if (initInfo.isLandScape()) {
			orientation = 0;
		} else {
			orientation = 1;
		}

		LehihiGameSDKApi.getInstance().init(activity, Integer.parseInt(appId),
				appKey, new InitCallBack() {
					@Override
					public void onInitSuccess() {
						callback.initOnFinish(0, "SDK初始化成功");

						// The relogin listener is registered only after a successful init. An
						// account switch from the SDK's floating button then reaches the game as
						// reloginOnFinish with code 0.
						LehihiGameSDKApi.getInstance().registerReLoginCallBack(
								new ReLoginCallBack() {
									@Override
									public void onReLogin() {
										Logger.d("onReLogin");
										callback.reloginOnFinish(
												0, "浮标切换账号");
									}
								});
					}

					@Override
					public void onInitFailure(String msg) {
						Logger.d("乐嗨嗨sdk初始化失败 msg = " + msg);
						// Any init failure is reported as -1; the SDK's message only goes to the
						// log.
						callback.initOnFinish(-1, "SDK初始化失败");
					}
				});
	}

	@Override
	public void login(final Activity activity, SdkLoginInfo loginInfo) {
		this.activity = activity;
		LehihiGameSDKApi.getInstance().login(activity, new LoginCallBack() {
			@Override
			public void onLoginSuccess(String uid, String username, String token) {
				Logger.d("onLoginSuccess uid = " + uid + " username = "
						+ username);
				// Kept for charge and submitGameData, which both send username and token with each
				// request.
				LehihiChannel.this.username = username;
				LehihiChannel.this.token = token;
				try {
					// The extra JSON gives the game side the uid, username and token from this
					// login.
					JSONObject extInfoJson = new JSONObject();
					extInfoJson.put("userid", uid);
					extInfoJson.put("username", username);
					extInfoJson.put("token", token);

					callback.onLoginSuccess(uid, username, extInfoJson, null,
							null);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onLoginFailure(String msg) {
				Logger.d("onLoginFailure msg = " + msg);
				// Login failure and cancel both map to -1, so the game cannot tell them apart.
				callback.onLoginFail(-1);
			}

			@Override
			public void onLoginCancel() {
				Logger.d("onLoginCancel");
				callback.onLoginFail(-1);
			}
		});
	}

	@Override
	public void charge(Activity activity, KKKGameChargeInfo chargeInfo) {
		this.activity = activity;
		PayParams params = new PayParams();
		params.username = username;
		params.token = token;
		// The charge amount is divided by 100 as a float, so 650 becomes 6.5.
		params.amount = (float) chargeInfo.getAmount() / 100;
		params.serverid = chargeInfo.getServerId();
		params.servername = chargeInfo.getServerName();
		params.role_id = chargeInfo.getRoleId();
		params.role_name = chargeInfo.getRoleName();
		params.product_name = chargeInfo.getProductName();
		// Joins the app ID and order ID with "||"; for example, app 123 and order A1 give
		// "123||A1".
		params.extendsinfo = appId + "||" + chargeInfo.getOrderId();
		Logger.d("extendsinfo = " + params.extendsinfo);
		LehihiGameSDKApi.getInstance().pay(activity, params,
				new PayCallBack() {
					@Override
					public void onPaySuccess(String msg) {
						Logger.d("onPaySuccess msg = " + msg);
						// Only onPaySuccess yields 0; failure and cancel both report -1.
						callback.onPayFinish(0);
					}

					@Override
					public void onPayFailure(String msg) {
						Logger.d("onPayFailure msg =" + msg);
						callback.onPayFinish(-1);
					}

					@Override
					public void onPayCancel() {
						Logger.d("onPayCancel");
						callback.onPayFinish(-1);
					}
				});
	}

	@Override
	public void reLogin(Activity activity, SdkLoginInfo loginInfo) {
		this.activity = activity;
		// Before switching accounts, the current role is reported with op 3. A normal login then
		// runs through the same callbacks.
		if (roleLoggedIn) {
			submitGameData(activity, roleData, 3);
		}
		login(activity, loginInfo);
	}

	/**
	 * Read only by showExitView. It is 0 unless init has set it from the orientation in the init
	 * info.
	 */
	private int orientation;

	@Override
	public boolean showExitView(final Activity activity) {
		this.activity = activity;
		// The exit dialog belongs to the SDK. This method returns true at once, and the user's
		// choice arrives later through exitViewOnFinish.
		LehihiGameSDKApi.getInstance().exit(activity, orientation,
				new ExitCallBack() {
					@Override
					public void onExit() {
						Logger.d("onExit");
						// On a confirmed exit, the current role is reported with op 3 before the
						// game is told to quit with code 0. Continue and cancel both report -1.
						if (roleLoggedIn) {
							submitGameData(activity, roleData, 3);
						}

						callback.exitViewOnFinish(0, "退出游戏");
					}

					@Override
					public void onContinueGame() {
						Logger.d("onContinueGame");
						callback.exitViewOnFinish(-1, "继续游戏");
					}

					@Override
					public void onCancel() {
						Logger.d("onCancel");
						callback.exitViewOnFinish(-1, "取消退出");
					}
				}, null);
		return true;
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
	public void controlFlow(Activity activity, boolean showFloat) {
	}

	@Override
	public void roleLogin(Activity activity, KKKGameRoleData data) {
		this.activity = activity;
		// Role login and role creation are reported the same way with op 1. Both store the data
		// for a later op 3 report.
		this.roleData = data;
		roleLoggedIn = true;
		submitGameData(activity, data, 1);
	}

	@Override
	public void roleCreate(Activity activity, KKKGameRoleData data) {
		this.activity = activity;
		this.roleData = data;
		roleLoggedIn = true;
		submitGameData(activity, data, 1);
	}

	@Override
	public void roleLevelUpdate(Activity activity, KKKGameRoleData data) {
		this.activity = activity;
		this.roleData = data;
		roleLoggedIn = true;
		// Level updates store the new data and are sent with op 2.
		submitGameData(activity, data, 2);
	}

	private void submitGameData(final Activity activity,
			KKKGameRoleData roleData, int op) {
		GameDataParams params = new GameDataParams();
		// username and token come from the last successful login; before any login they are null.
		params.setUsername(username);
		params.setToken(token);

		// Server ID and role ID are parsed as numbers. A non-numeric value throws
		// NumberFormatException out of this method, and nothing is sent.
		params.setServerid(Integer.parseInt(roleData.getServerId()));
		params.setServername(roleData.getServerName());
		params.setRole_id(Long.parseLong(roleData.getRoleId()));
		params.setRole_name(roleData.getRoleName());
		try {
			// A non-numeric level is only printed, so the request goes out without a level.
			params.setGame_level(Integer.parseInt(roleData.getRoleLevel()));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		params.setOp(op);

		// The refresh result is only logged; the caller is not told whether it succeeded.
		LehihiGameSDKApi.getInstance().reFreshGameData(activity, params,
				new GameDataReFreshCallBack() {
					@Override
					public void reFreshOk() {
						Logger.d("reFreshOk");
					}

					@Override
					public void reFreshFailure(String msg) {
						Logger.d("reFreshFailure msg = " + msg);
					}
				});
	}

	@Override
	public String getChannelVersion() {
		return "8.0";
	}

	@Override
	public String getChannelName() {
		return "lehihi";
	}

	@Override
	public boolean hasExitView() {
		return true;
	}

	@Override
	public void onStart(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onRestart(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onResume(Activity activity) {
		this.activity = activity;

		// The floating window is shown on every resume, hidden in onStop and destroyed in
		// onDestroy.
		FloatWindowManager.getInstance(activity).showFloat();
	}

	@Override
	public void onPause(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onStop(Activity activity) {
		this.activity = activity;
		FloatWindowManager.getInstance(activity).hideFloat();
	}

	@Override
	public void onDestroy(Activity activity) {
		this.activity = activity;

		FloatWindowManager.getInstance(activity).destroyFloat();
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode,
			int resultCode, Intent data) {
		this.activity = activity;
	}

	@Override
	public void onNewIntent(Activity activity, Intent intent) {
		this.activity = activity;
	}

}

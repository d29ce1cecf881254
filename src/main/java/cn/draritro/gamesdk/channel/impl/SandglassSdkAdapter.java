/*
 * Bridges the game's CommonInterface and IActivityCycle calls to the SGGameProxy singleton. init
 * builds an SGGameConfig from manifest meta-data and the debug flag, then starts the SDK and
 * registers userListener. The SDK's init completion sets the static initSuccess flag, which login,
 * charge, updateApk and initServer2 check before doing anything. A successful SDK login hands a
 * JSON payload and loginHandler to the ImplCallback; a what-200 message on that handler then
 * stores the userId, binds it to the SDK, initializes server s1 and shows the floating menu.
 * roleLogin reports only once that userId is set.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.SdkLoginInfo;
import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.IActivityCycle;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.MetaDataUtil;

import com.sandglass.game.SGGameProxy;
import com.sandglass.game.interf.SGCommonResult;
import com.sandglass.game.interf.SGExitCallbackInf;
import com.sandglass.game.interf.SGPayCallBackInf;
import com.sandglass.game.interf.SGReportDataBackInf;
import com.sandglass.game.interf.SGRoleOptCallBackInf;
import com.sandglass.game.interf.SGUpdateCallBackInf;
import com.sandglass.game.interf.SGUserListenerInf;
import com.sandglass.game.model.SGGameConfig;
import com.sandglass.game.model.SGResult;
import com.sandglass.game.model.UpdateInfo;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SandglassSdkAdapter implements CommonInterface, IActivityCycle {

	/**
	 * Static and overwritten by most entry points, so the static updateApk and the SDK calls here
	 * use the most recently passed Activity.
	 */
	private static Activity gameActivity;
	private String appKey = "";

	protected ImplCallback callback;
	private String userId;
	/**
	 * Static, so it is shared by all instances; only the init completion callback sets it.
	 */
	private static boolean initSuccess = false;
	/**
	 * Set by a successful logout and cleared by the next successful login, which it marks as an
	 * account change.
	 */
	private boolean changingUser = false;
	/**
	 * The no-arg Handler is bound to the Looper of the thread that constructs the adapter. It is
	 * given to onLoginSuccess: what 200 completes the login on the SDK side, and any other code
	 * reports onLoginFail(-1) and hides the floating menu.
	 */
	private Handler loginHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (msg.what == 200) {
				userId = CommonBackLoginInfo.getInstance().userId;
				SGGameProxy.instance().setUid(userId);
				SGGameProxy.instance().setUName(userId);
				initServer2();
				SGGameProxy.instance().showFloatMenu(gameActivity);
			} else {
				callback.onLoginFail(-1);
				SGGameProxy.instance().hideFloatMenu(gameActivity);
			}
		};
	};
	private String serverUrl = "";

	private SGUserListenerInf userListener = new SGUserListenerInf() {

		@Override
		public void onLogin(SGResult result) {
			if (result.isOK()) {
				// The SDK's success message is forwarded as is under "data", next to the app key
				// read in init.
				String data = result.getMsg();
				JSONObject login = new JSONObject();
				try {
					login.put("3KWAN_Appkey", appKey);
					login.put("data", data);
					// After a logout, this login is flagged as an account change: isChangeUser is
					// set and "1" is passed as the fourth argument instead of null.
					if (changingUser) {
						CommonBackLoginInfo.getInstance().isChangeUser = true;
						changingUser = false;
						callback.onLoginSuccess("", "", login, "1", loginHandler);
					} else {
						callback.onLoginSuccess("", "", login, null, loginHandler);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				callback.onLoginFail(-1);
			}
		}

		@Override
		public void onLogout(SGResult result) {
			if (result.isOK()) {
				Log.e("commonsdk", "注销成功");
				// Only a successful logout arms changingUser; failed logouts leave the next login
				// treated as a normal one.
				changingUser = true;
			}
		}
	};
	// 0: the next reLogin logs out / changes account; otherwise it logs in again
	private int reLoginStep = 0;

	@Override
	public void init(Activity activity, KKKGameInitInfo kkkGameInitInfo, final ImplCallback callback) {
		SandglassSdkAdapter.gameActivity = activity;
		this.callback = callback;
		String productId = MetaDataUtil.getAppIdSting(SandglassSdkAdapter.gameActivity);
		this.appKey = MetaDataUtil.getAppkey(SandglassSdkAdapter.gameActivity);

		SGGameConfig config = new SGGameConfig();
		// The debug flag picks both the server URL and the SDK environment: debug state on with
		// location "test", or off with "cn".
		if (kkkGameInitInfo.isDebug()) {
			serverUrl = "http://debug-server.example/api/index";
			config.setDebugState(true);
			config.setLocation("test");
		} else {
			// 线上环境
			serverUrl = "http://g.linnyou.com/api/index";
			config.setDebugState(false);
			config.setLocation("cn");
		}

		int orientation = 2;

		config.setorientation(orientation);
		config.setAdvertiseId("");
		config.setProductId(productId);
		config.setSignKey(appKey);

		config.setChannelParameter(new Bundle());
		// 初始化SDK
		SGGameProxy.instance().initWithConfig(SandglassSdkAdapter.gameActivity, config, new SGCommonResult() {
			@Override
			public void onComplete(SGResult result, Bundle params) {
				// A null result counts as failure, so initSuccess stays false and every guarded
				// call returns early.
				if (result != null && result.isOK()) {
					callback.initOnFinish(0, "初始化成功");
					initSuccess = true;
				} else {
					callback.initOnFinish(-1, "初始化失败,获取参数失败");
					initSuccess = false;
				}
			}
		});
		SGGameProxy.instance().setUserListener(SandglassSdkAdapter.gameActivity, userListener);
		SGGameProxy.instance().applicationInit(SandglassSdkAdapter.gameActivity);
		SGGameProxy.instance().onCreate(SandglassSdkAdapter.gameActivity);
	}

	public static void updateApk(Context context, boolean isShow, final Handler handler) {
		// Returns without posting anything while init has not succeeded.
		if (!initSuccess) {
			Log.e("commonsdk", "初始化失败,停止操作");
			return;
		}
		System.out.println("更新麟游");
		// Uses the static gameActivity rather than the context parameter.
		SGGameProxy.instance().checkVersionUpdate(gameActivity, new SGUpdateCallBackInf() {
			@Override
			public void onResult(UpdateInfo result) {
				// Posts what 0 with the download URL in obj when an update exists, or an empty
				// what 1 otherwise; nothing is posted when the handler is null.
				if (result.isUpdate()) {
					String url = result.getUrl();
					if (handler != null) {
						Message msg = new Message();
						msg.obj = url;
						msg.what = 0;
						handler.sendMessage(msg);
					}
				} else {
					if (handler != null) {
						handler.sendEmptyMessage(1);
					}
				}
			}
		});
	}

	private void initServer2() {

		if (!initSuccess) {
			Log.e("commonsdk", "初始化失败,停止操作");
			return;
		}
		// Always initializes server "s1", and the completion result is ignored.
		SGGameProxy.instance().initServer(gameActivity, "s1", new SGCommonResult() {

			@Override
			public void onComplete(SGResult arg0, Bundle arg1) {
			}
		});

	}

	@Override
	public void login(Activity activity, SdkLoginInfo sdkLoginInfo) {
		SandglassSdkAdapter.gameActivity = activity;
		if (!initSuccess) {
			Log.e("commonsdk", "初始化失败,停止操作");
			return;
		}
		SGGameProxy.instance().login(activity, null);
	}

	@Override
	public void charge(Activity activity, KKKGameChargeInfo kkkGameChargeInfo) {
		if (!initSuccess) {
			Log.e("commonsdk", "初始化失败,停止操作");
			return;
		}
		SandglassSdkAdapter.gameActivity = activity;
		// An amount of 0 takes the unfixed-price path; any other value, e.g. 600, goes to payFixed
		// with 600 passed unchanged. Both paths map an OK result to 0 and anything else to -2.
		if (kkkGameChargeInfo.getAmount() == 0) {
			startUnfixedPay(kkkGameChargeInfo);
		} else {
			startFixedPay(kkkGameChargeInfo);
		}
	}

	private void startFixedPay(KKKGameChargeInfo kkkGameChargeInfo) {
		SGGameProxy.instance().payFixed(gameActivity, kkkGameChargeInfo.getProductName(),
				kkkGameChargeInfo.getProductId(), kkkGameChargeInfo.getAmount(), 1,
				kkkGameChargeInfo.getCallBackInfo(), new SGPayCallBackInf() {
					@Override
					public void onPay(SGResult result) {
						if (result.isOK()) {
							callback.onPayFinish(0);
						}else{
							callback.onPayFinish(-2);
						}
					}
				});
	}

	private void startUnfixedPay(KKKGameChargeInfo kkkGameChargeInfo) {
		SGGameProxy.instance().payUnFixed(gameActivity, kkkGameChargeInfo.getProductName(),
				kkkGameChargeInfo.getProductId(), kkkGameChargeInfo.getAmount(), 1,
				kkkGameChargeInfo.getCallBackInfo(), new SGPayCallBackInf() {
					@Override
					public void onPay(SGResult result) {
						if (result.isOK()) {
							callback.onPayFinish(0);
						}else{
							callback.onPayFinish(-2);
						}
					}
				});
	}

	@Override
	public boolean showExitView(Activity activity) {
		SandglassSdkAdapter.gameActivity = activity;
		// Always returns true. Only onExit reports back, with 0; when the SDK has no exit dialog
		// of its own, onNo3rdExiterProvide does nothing and no callback follows.
		SGGameProxy.instance().exit(activity, new SGExitCallbackInf() {
			@Override
			public void onNo3rdExiterProvide() {

			}

			@Override
			public void onExit() {
				callback.exitViewOnFinish(0, "游戏退出");
			}
		});
		return true;
	}

	@Override
	public boolean getAdult(Activity activity) {
		SandglassSdkAdapter.gameActivity = activity;
		return false;
	}

	@Override
	public void setDebug(boolean isDebug) {

	}

	@Override
	public void reLogin(Activity activity, SdkLoginInfo sdkLoginInfo) {
		SandglassSdkAdapter.gameActivity = activity;
		Log.e("commonsdk", "reLogin");
		// Calls alternate: the first hides the floating menu and switches account if the SDK
		// supports it, otherwise logs out, and moves the step to 1. The second starts a login and
		// resets the step to 0, so a third call starts over. A successful logout sets changingUser
		// through userListener, which flags the following login.
		if (this.reLoginStep == 0) {
			SGGameProxy.instance().hideFloatMenu(SandglassSdkAdapter.gameActivity);
			if (SGGameProxy.instance().isSupportChangeAccount(SandglassSdkAdapter.gameActivity, null)) {
				SGGameProxy.instance().changeAccount(SandglassSdkAdapter.gameActivity, null);
				Log.e("commonsdk", "changeAccount");
			} else {
				SGGameProxy.instance().logout(SandglassSdkAdapter.gameActivity, null);
				Log.e("commonsdk", "reLogin调用logout");
			}
			this.reLoginStep += 1;
		} else {
			Log.e("commonsdk", "reLogin.login");
			login(activity, sdkLoginInfo);
			this.reLoginStep = 0;
		}
	}

	@Override
	public boolean showPersonView(Activity activity) {
		SandglassSdkAdapter.gameActivity = activity;
		return false;
	}

	@Override
	public void controlFlow(Activity activity, boolean b) {
		SandglassSdkAdapter.gameActivity = activity;
	}

	@Override
	public void onDestroy(Activity activity) {
		SandglassSdkAdapter.gameActivity = activity;
		SGGameProxy.instance().onDestroy(activity);
	}

	@Override
	public void roleLogin(Activity activity, KKKGameRoleData kkkGameRoleData) {
		SandglassSdkAdapter.gameActivity = activity;
		// userId is set only by loginHandler on what 200, so role login data is dropped until that
		// message has been handled; the server id is sent under "zoneId".
		if (!TextUtils.isEmpty(userId)) {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("roleId", kkkGameRoleData.getRoleId());
			params.put("roleName", kkkGameRoleData.getRoleName());
			params.put("roleLevel", kkkGameRoleData.getRoleLevel());
			params.put("zoneId", kkkGameRoleData.getServerId());
			params.put("zoneName", kkkGameRoleData.getServerName());
			SGGameProxy.instance().submitExtendData(SandglassSdkAdapter.gameActivity, params);
		}

	}

	/**
	 * 
	 * @param kkkGameRoleData
	 * @param optType
	 *            上报的类型
	 */
	private void reportRoleData(final KKKGameRoleData kkkGameRoleData, int optType) {

		// optType is sent as a decimal string, e.g. 4 becomes "4"; the callback does nothing with
		// the result.
		SGGameProxy.instance().reportOptData(gameActivity, kkkGameRoleData.getRoleName(),
				kkkGameRoleData.getRoleId(), kkkGameRoleData.getRoleLevel(), optType + "", "", "",
				new SGReportDataBackInf() {

					@Override
					public void onCallBack(SGResult arg0) {
						if (arg0.isOK()) {
						}
					}
				});

	}

	@Override
	public void onStart(Activity activity) {
		// Unlike most entry points here, the lifecycle forwards leave gameActivity unchanged.
		SGGameProxy.instance().onStart(activity);
	}

	@Override
	public void onRestart(Activity activity) {
		SGGameProxy.instance().onRestart(activity);
	}

	@Override
	public void onResume(Activity activity) {
		SGGameProxy.instance().onResume(activity);
	}

	@Override
	public void onPause(Activity activity) {
		SGGameProxy.instance().onPause(activity);
	}

	@Override
	public void onStop(Activity activity) {
		SGGameProxy.instance().onStop(activity);
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
		SGGameProxy.instance().onActivityResult(activity, requestCode, resultCode, intent);
	}

	@Override
	public void onNewIntent(Activity activity, Intent intent) {
		SGGameProxy.instance().onNewIntent(intent);
	}

	@Override
	public void roleCreate(Activity activity, final KKKGameRoleData kkkGameRoleData) {
		// The createRole callbacks are empty; the creation is then also reported with operation
		// type 4.
		SGGameProxy.instance().createRole(activity, kkkGameRoleData.getRoleName(), "", "", new SGRoleOptCallBackInf() {
			@Override
			public void onUpgrade(SGResult arg0) {
			}

			@Override
			public void onCreate(SGResult arg0) {
			}
		});

		reportRoleData(kkkGameRoleData, 4);
	}

	@Override
	public void roleLevelUpdate(Activity activity, final KKKGameRoleData kkkGameRoleData) {
		SGGameProxy.instance().upgradeRole(activity, kkkGameRoleData.getRoleName(), kkkGameRoleData.getRoleLevel(), "",
				"extendStr", new SGRoleOptCallBackInf() {
					@Override
					public void onUpgrade(SGResult arg0) {
					}

					@Override
					public void onCreate(SGResult arg0) {

					}
				});

		// Level changes are reported with operation type 3.
		reportRoleData(kkkGameRoleData, 3);
	}

	@Override
	public String getUserId() {
		return CommonBackLoginInfo.getInstance().userId;
	}

	@Override
	public String getChannelVersion() {
		return "1.5.4";
	}

	@Override
	public String getChannelName() {
		return "linyou";
	}

	@Override
	public boolean hasExitView() {
		// gameActivity is static, so this reads the shared field and not per-instance state.
		return SGGameProxy.instance().has3rdExitView(this.gameActivity);
	}
}

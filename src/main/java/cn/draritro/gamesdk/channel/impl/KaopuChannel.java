/*
 * Adapts the Kaopu SDK to the shared channel interfaces. init asks the SDK for authorization, and
 * only a successful result enables login and registers a logout listener; login, charge and the
 * role methods then forward game data to KPSuperSDK and report results through the ImplCallback
 * saved in init. Activity and Application lifecycle hooks are passed straight to the SDK. Most
 * entry points store the given Activity in a field, so later asynchronous work, such as the logout
 * listener's login call or the role-login upload, has one to use. init must run before login,
 * because login returns early until authorization has succeeded.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.SdkLoginInfo;
import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.IActivityCycle;
import cn.draritro.gamesdk.base.inter.IApplication;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.PhoneInfoUtil;

import com.kaopu.supersdk.api.KPSuperSDK;
import com.kaopu.supersdk.callback.KPAuthCallBack;
import com.kaopu.supersdk.callback.KPExitCallBack;
import com.kaopu.supersdk.callback.KPLoginCallBack;
import com.kaopu.supersdk.callback.KPLogoutCallBack;
import com.kaopu.supersdk.callback.KPPayCallBack;
import com.kaopu.supersdk.model.UpLoadData;
import com.kaopu.supersdk.model.UserInfo;
import com.kaopu.supersdk.model.params.PayParams;

import java.util.HashMap;
import java.util.Map;

public class KaopuChannel implements CommonInterface, IActivityCycle, IApplication {
	private Activity activity;
	private ImplCallback callback;
	/**
	 * Set only by the two auth callbacks; while it is false, login logs and returns, so a login
	 * requested before auth completes or after it fails is dropped without any callback.
	 */
	private boolean authorized;
	/**
	 * Static, so every instance shares it; set after a logout with b=true so that the next
	 * onLogout(false) is consumed instead of reopening the login dialog.
	 */
	private static boolean switchingAccount;
	private String userId;
	private String username;
	private boolean skipLogout = false;

	@Override
	public void init(Activity activity, KKKGameInitInfo initInfo,
			ImplCallback callback) {
		this.activity = activity;
		this.callback = callback;

		Map<String, String> auth_param = new HashMap<String, String>();
		auth_param.put("gameName", PhoneInfoUtil.getAppName(this.activity));
		// screenType is "1" for landscape and "2" otherwise, and fullScreen is always "true"; the
		// app name is read from the activity.
		auth_param.put("screenType", initInfo.isLandScape()?"1":"2");
		auth_param.put("fullScreen", "true");
		KPSuperSDK.onCreate(activity);
		KPSuperSDK.auth(this.activity, auth_param, new KPAuthCallBack() {
			@Override
			public void onAuthSuccess() {
				authorized = true;
				Logger.d("onAuthSuccess");
				callback.initOnFinish(0, "初始化成功");
				// The logout listener is registered inside the success branch only, so a failed
				// auth registers none.
				KPSuperSDK.registerLogoutCallBack(new KPLogoutCallBack() {

					@Override
					public void onLogout(boolean b) {
						// Trace: onLogout(true) reports a relogin and sets the flag; a following
						// onLogout(false) just clears it; onLogout(false) with the flag clear
						// reopens login.
						Logger.d("1st :" + b + " " + switchingAccount);
						if (b) {
							// 登出
							Logger.d("onLogout");
							callback.reloginOnFinish(0, "切换成功");
							switchingAccount = true;
						} else {
							if (switchingAccount) {
								switchingAccount = false;
							} else {
								Logger.d("未唤起登录框");
								// Uses the activity most recently stored by any entry point, with
								// null login info.
								login(KaopuChannel.this.activity, null);
							}
						}
					}
				});
			}

			@Override
			public void onAuthFailed() {
				Logger.d("onAuthFailed");
				authorized = false;
				callback.initOnFinish(-1, "初始化失败,获取参数失败");
			}
		});
		Logger.d("KPSuperSDK.auth");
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
	public String getChannelVersion() {
		return "6.5.6";
	}

	@Override
	public String getChannelName() {
		return "kaopu";
	}

	@Override
	public boolean hasExitView() {
		return true;
	}

	@Override
	public boolean showExitView(Activity activity) {
		this.activity = activity;
		KPSuperSDK.exitGame(activity, new KPExitCallBack() {
			@Override
			public void exitSuccess() {
				callback.exitViewOnFinish(0, "退出成功");
			}
		});
		return true;
	}

	@Override
	public void login(final Activity activity, final SdkLoginInfo info) {
		this.activity = activity;
		if (!authorized) {
			Logger.d("kaopu sdk init err");
			return;
		}
		Logger.d("登陆开始--");
		KPSuperSDK.login(activity, new KPLoginCallBack() {

			@Override
			public void onLoginSuccess(UserInfo userInfo) {
				// The user id comes from the SDK's deprecated-id helper; it and the username go to
				// the callback, with the other three arguments null.
				userId = UserInfo.getDeprecatedUserID(userInfo);
				username = userInfo.getUsername();
				Logger.d("onLoginSuccess uid=" + userId);
				callback.onLoginSuccess(userId, username, null, null, null);
			}

			@Override
			public void onLoginFailed() {
				Logger.d("onLoginFailed");
				callback.onLoginFail(-1);
			}

			// Cancellation is reported with the same -1 code as failure, so the caller cannot tell
			// them apart.
			@Override
			public void onLoginCanceled() {
				callback.onLoginFail(-1);
			}
		}, "");
	}

	@Override
	public boolean showPersonView(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public void charge(Activity activity, KKKGameChargeInfo chargeInfo) {
		this.activity = activity;
		// Without an SDK login, charge only shows a toast and never calls onPayFinish.
		if (!KPSuperSDK.isLogin()) {
			Toast.makeText(activity, "请先登录", Toast.LENGTH_LONG).show();
		} else {
			PayParams params = new PayParams();
			// The amount is divided by 100 before being sent, e.g. 600 becomes 6.
			params.setAmount(chargeInfo.getAmount() / 100);
			params.setGamename(KPSuperSDK.getGameName());
			params.setGameserver(chargeInfo.getServerId());
			params.setRolename(chargeInfo.getRoleId());
			params.setOrderid(chargeInfo.getOrderId());
			params.setRoleId(chargeInfo.getRoleId());
			params.setGameServerid(chargeInfo.getServerId());
			// The goods id is set only for a non-null, non-empty product id; otherwise the SDK
			// gets none.
			if (chargeInfo.getProductId() != null && !chargeInfo.getProductId().isEmpty()) {
				params.setGoodsId(chargeInfo.getProductId());
			}
			params.setGoodsCount(1);
			params.setCustomPrice(true);
			// A non-empty description replaces the product name as the custom text; an empty one
			// keeps the name.
			String customText = chargeInfo.getProductName();
			String desc = chargeInfo.getDes();
			if(!TextUtils.isEmpty(desc)){
				customText = desc;
			}
			params.setCustomText(customText);
			KPSuperSDK.pay(activity, params, "", new KPPayCallBack() {

				@Override
				public void onPaySuccess() {
					// 支付成功
					callback.onPayFinish(0);
				}

				@Override
				public void onPayFailed() {
					// 支付失败
					callback.onPayFinish(-2);
				}

				@Override
				public void onPayCancel() {
					// Cancellation maps to -2, the same code as a failed payment.
					callback.onPayFinish(-2);
				}

			});
		}
	}

	@Override
	public void reLogin(Activity activity, SdkLoginInfo loginInfo) {
		this.activity = activity;
		// 登出
		if (skipLogout) {
			skipLogout = false;
			return;
		}
		// The result of this logout arrives in the listener registered in init, which reports the
		// relogin.
		KPSuperSDK.logoutAccount();
	}

	@Override
	public void controlFlow(Activity activity, boolean show) {
		this.activity = activity;
	}

	@Override
	public void onDestroy(Activity activity) {
		this.activity = activity;
		KPSuperSDK.onDestroy(activity);
	}

	@Override
	public void roleLogin(final Activity activity, final KKKGameRoleData roleData) {
		// Runs on a new thread and uses the stored activity field rather than the parameter;
		// Looper.prepare gives the thread a message queue, and Looper.loop then blocks the thread
		// processing its messages.
		new Thread(new Runnable() {

			@Override
			public void run() {
				Looper.prepare();
				// Nothing is uploaded unless the SDK reports a logged-in user.
				if (KPSuperSDK.isLogin()) {
					UpLoadData data = buildUpLoadData(roleData);
					// data type 6: role login
					KPSuperSDK.upLoadUserGameData(KaopuChannel.this.activity, data, 6);
				}
				Looper.loop();// 进入loop中的大循环
			};
		}).start();
	}

	@Override
	public void onStart(Activity activity) {
		this.activity = activity;
		KPSuperSDK.onStart(activity);
	}

	@Override
	public void onRestart(Activity activity) {
		this.activity = activity;
		KPSuperSDK.onRestart(activity);
	}

	@Override
	public void onResume(Activity activity) {
		this.activity = activity;
		KPSuperSDK.onResume(activity);
	}

	@Override
	public void onPause(Activity activity) {
		this.activity = activity;
		KPSuperSDK.onPause(activity);
	}

	@Override
	public void onStop(Activity activity) {
		this.activity = activity;
		KPSuperSDK.onStop(activity);
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode,
			int resultCode, Intent data) {
		this.activity = activity;
		KPSuperSDK.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onNewIntent(Activity activity, Intent intent) {
		this.activity = activity;
		KPSuperSDK.onNewIntent(intent);
	}

	@Override
	public void roleCreate(Activity activity, KKKGameRoleData roleData) {
		this.activity = activity;
		UpLoadData data = buildUpLoadData(roleData);
		// data type 1: role created
		KPSuperSDK.upLoadUserGameData(this.activity, data, 1);
		Logger.d("KPSuperSDK.upLoadUserGameData  createRole");
	}


	/**
	 * Copies the role fields into an UpLoadData; the guild fields and power are always fixed
	 * values, not taken from the role.
	 */
	private UpLoadData buildUpLoadData(KKKGameRoleData roleData) {
		UpLoadData data = new UpLoadData();
		data.setServerID(roleData.getServerId());
		data.setServerName(roleData.getServerName());
		data.setGameRoleBalance(roleData.getUserMoney());
		data.setVipLevel(roleData.getVipLevel());
		data.setRoleId(roleData.getRoleId());
		data.setRoleName(roleData.getRoleName());
		data.setRoleCTime(roleData.getRoleCTime());
        // A non-numeric level such as "10a" prints a stack trace and leaves the level at
        // UpLoadData's default, while the remaining fields are still filled.
        try {
            data.setRoleLevel(Integer.parseInt(roleData.getRoleLevel()));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        data.setRoleLevelMTime(roleData.getRoleLevelMTime());
        data.setGuildId("0");
        data.setGuildName("none");
        data.setGuildLevel("0");
        data.setGuildLeader("none");
        data.setPower(0L);
		return data;
	}



	@Override
	public void roleLevelUpdate(Activity activity, KKKGameRoleData roleData) {
		this.activity = activity;
		UpLoadData data = buildUpLoadData(roleData);

		// data type 2: level up
		KPSuperSDK.upLoadUserGameData(this.activity, data, 2);
		Logger.d("KPSuperSDK.upLoadUserGameData   roleUpdate");
	}

	@Override
	public String getUserId() {
		// Reads the id from the shared CommonBackLoginInfo singleton, not the userId field set at
		// login.
		return CommonBackLoginInfo.getInstance().userId;
	}



    /**
     * Application-level hooks are forwarded to the SDK's proxy methods; attachBaseContext passes
     * only the context.
     */
    @Override
    public void initGamesApi(Application app) {
        KPSuperSDK.onProxyCreate();
    }

    @Override
    public void attachBaseContext(Application application, Context context) {
        KPSuperSDK.onProxyAttachBaseContext(context);
    }
}

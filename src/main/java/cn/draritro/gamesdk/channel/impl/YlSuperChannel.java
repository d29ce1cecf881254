/*
 * Bridges a second channel SDK to CommonInterface and also forwards activity and application
 * lifecycle events to it through IActivityCycle and IApplication. init calls the SDK's onCreate
 * and then its authorization step, and the logout listener is registered only after authorization
 * succeeds. login stores the user name, which charge later sends with each payment. The isSwitch
 * flag, set by the SDK's switch event, lets reLogin skip its own logout and login. Results map to
 * ImplCallback codes: 0 for success, -1 for a failed init or login, and -2 for any payment outcome
 * other than success.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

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
import cn.draritro.gamesdk.base.util.MetaDataUtil;

import com.ylwl.supersdk.api.YLSuperSDK;
import com.ylwl.supersdk.callback.YLAuthCallBack;
import com.ylwl.supersdk.callback.YLExitCallBack;
import com.ylwl.supersdk.callback.YLLoginCallBack;
import com.ylwl.supersdk.callback.YLLogoutCallBack;
import com.ylwl.supersdk.callback.YLPayCallBack;
import com.ylwl.supersdk.model.params.PayParams;
import com.ylwl.supersdk.model.params.UserInfo;

import org.json.JSONObject;

public class YlSuperChannel implements CommonInterface, IActivityCycle, IApplication {
	protected ImplCallback callback;
	/**
	 * Set when the SDK reports an account switch and cleared by the next reLogin, so reLogin does
	 * not log out and log in again on top of the SDK's own switch.
	 */
	private boolean isSwitch;
	/**
	 * Null until a login succeeds; charge sends whatever is stored here.
	 */
	private String userName;
	private Activity activity;

	@Override
	public void init(Activity activity, KKKGameInitInfo kkkGameInitInfo,
					 final ImplCallback callback) {
		this.activity = activity;
		this.callback = callback;
		YLSuperSDK.onCreate(activity);
		YLSuperSDK.auth(activity, null, new YLAuthCallBack() {

			@Override
			public void onAuthSuccess() {
				callback.initOnFinish(0, "初始化成功");
				YLSuperSDK.registerLogoutCallBack(new YLLogoutCallBack() {

					@Override
					public void onSwitch() {
						// 切换账号回调处理
						isSwitch = true;
						// A switch is reported with code 1 and a plain logout with 0, so the
						// caller can tell them apart.
						callback.reloginOnFinish(1, "切换成功");
					}

					@Override
					public void onLogout() {
						callback.reloginOnFinish(0, "切换成功");
						Logger.d("onLogout success");
					}
				});
			}

			@Override
			public void onAuthFailed() {
				callback.initOnFinish(-1, "初始化失败");
			}
		});
	}

	@Override
	public void login(final Activity activity, SdkLoginInfo sdkLoginInfo) {
		this.activity = activity;
		YLSuperSDK.login(activity, new YLLoginCallBack() {

			@Override
			public void onLoginSuccess(UserInfo param) {
				Logger.d("onLoginSuccess");
				userName = param.getUserName();
				JSONObject object = new JSONObject();
				try {
					// The payload carries a pid read from app metadata plus the SDK token; if put
					// throws, the trace is printed and success is still reported with whatever was
					// added.
					object.put("pid", MetaDataUtil.getYouLongPId(activity));
					object.put("token", param.getToken());
				} catch (Exception e) {
					e.printStackTrace();
				}

				// The user name is passed as both the id and the name.
				callback.onLoginSuccess(userName, userName, object, null, null);
			}

			@Override
			public void onLoginFailed() {
				callback.onLoginFail(-1);
			}

			@Override
			public void onLoginCanceled() {
				// Cancelling is reported exactly like a failure, as -1.
				callback.onLoginFail(-1);
			}
		});
	}

	@Override
	public void charge(Activity activity, KKKGameChargeInfo chargeInfo) {
		this.activity = activity;
		PayParams params = new PayParams();
		params.setUsername(userName);
		// The amount is divided by 100 before it is sent, so 600 becomes 6.
		params.setAmount(chargeInfo.getAmount() / 100);
		params.setOrderid(chargeInfo.getOrderId());
		params.setRolename(chargeInfo.getRoleName());
		params.setProductname(chargeInfo.getProductName());
		params.setGameserver(chargeInfo.getServerId());
		params.setExtra(chargeInfo.getCallBackInfo());
		YLSuperSDK.pay(activity, params, new YLPayCallBack() {
			@Override
			public void onPaySuccess() {
				System.out.println("支付成功");
				callback.onPayFinish(0);
			}

			@Override
			public void onPayFailed() {
				System.out.println("支付失败");
				callback.onPayFinish(-2);
			}

			@Override
			public void onPayCancel() {
				System.out.println("退出支付");
				callback.onPayFinish(-2);
			}

			@Override
			public void onPayChecking() {
				System.out.println("支付检查中");
				// Only onPaySuccess yields 0; failure, cancel and a pending check all yield -2.
				callback.onPayFinish(-2);
			}
		});
	}

	@Override
	public void setDebug(boolean isDebug) {

	}

	@Override
	public boolean hasExitView() {
		return true;
	}

	@Override
	public boolean showExitView(Activity activity) {
		this.activity = activity;
		// The listener handles only onExit, which is reported as 0.
		YLSuperSDK.exit(activity, new YLExitCallBack() {

			@Override
			public void onExit() {
				callback.exitViewOnFinish(0, "游戏退出");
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
	public String getUserId() {
		return CommonBackLoginInfo.getInstance().userId;
	}

	@Override
	public void controlFlow(Activity activity, boolean isShow) {
		this.activity = activity;
	}

	@Override
	public String getChannelVersion() {
		return "4.4";
	}

	@Override
	public String getChannelName() {
		return "yl";
	}

	@Override
	public void reLogin(Activity activity, SdkLoginInfo sdkLoginInfo) {
		// After an SDK-driven switch, the flag is consumed and nothing else happens. Otherwise the
		// account is logged out and the login flow restarts, and its result arrives in login's
		// callback.
		if (isSwitch) {
			isSwitch = false;
		} else {
			YLSuperSDK.logoutAccount();
			login(activity, sdkLoginInfo);
		}
	}

	@Override
	public void onDestroy(Activity activity) {
		this.activity = activity;
		YLSuperSDK.onDestroy(activity);
	}

	@Override
	public void roleCreate(Activity activity, KKKGameRoleData kkkGameRoleData) {
		this.activity = activity;
	}

	@Override
	public void roleLevelUpdate(Activity activity, KKKGameRoleData kkkGameRoleData) {
		this.activity = activity;
	}

	@Override
	public void roleLogin(final Activity activity, final KKKGameRoleData roleData) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Looper.prepare gives this worker thread a message queue for SDK code that needs
				// one, and Looper.loop keeps the thread serving it.
				Looper.prepare();
				String gameArea = roleData.getRoleName();
				String gameRoleId = roleData.getRoleId();
				String gameRole = roleData.getRoleName();
				String gameServer = roleData.getServerName();
				String gameServerId = roleData.getServerId();
				// A level that does not parse as an int is sent as 0, so "12" gives 12 and ""
				// gives 0.
				int gameRoleGrade = 0;
				try {
					gameRoleGrade = Integer.parseInt(roleData.getRoleLevel());
				} catch (Exception e) {
				}

				YLSuperSDK.setUserGameRole(activity, gameArea, gameServer,
						gameServerId, gameRole, gameRoleId, gameRoleGrade);
				Looper.loop();
			}
		}).start();
	}

	/**
	 * Each lifecycle hook records the activity and forwards the event to the SDK method of the
	 * same name.
	 */
	@Override
	public void onStart(Activity activity) {
		this.activity = activity;
		YLSuperSDK.onStart(activity);
	}

	@Override
	public void onRestart(Activity activity) {
		this.activity = activity;
		YLSuperSDK.onRestart(activity);
	}

	@Override
	public void onResume(Activity activity) {
		this.activity = activity;
		YLSuperSDK.onResume(activity);
	}

	@Override
	public void onPause(Activity activity) {
		this.activity = activity;
		YLSuperSDK.onPause(activity);
	}

	@Override
	public void onStop(Activity activity) {
		this.activity = activity;
		YLSuperSDK.onStop(activity);
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		this.activity = activity;
		YLSuperSDK.onActivityResult(activity, requestCode, resultCode, data);
	}

	@Override
	public void onNewIntent(Activity activity, Intent intent) {
		this.activity = activity;
		YLSuperSDK.onNewIntent(activity, intent);
	}

	@Override
	public void initGamesApi(Application application) {
		// Application-level setup, separate from the activity-level onCreate called in init.
		YLSuperSDK.appOnCreate(application);
	}

	@Override
	public void attachBaseContext(Application application, Context base) {
		// Only the base context is passed to the SDK.
		YLSuperSDK.appAttachBaseContext(base);
	}
}

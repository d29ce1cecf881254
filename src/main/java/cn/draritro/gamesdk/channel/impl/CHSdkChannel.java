/*
 * Adapts the CHSdk library to the common channel interface. init stores the activity and callback
 * and starts CHSdk with an orientation code. login and reLogin turn CHSdk login results into a
 * JSON payload for ImplCallback, and charge forwards orders to CHSdk online pay. Role events drive
 * enterGame, which reports the current role to CHSdk and caps how many times it retries. The
 * loggedIn flag is set only by roleLogin after a login has stored a userId, and charge checks it,
 * so the working order is init, login, roleLogin, then charge.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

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
import cn.draritro.gamesdk.base.util.ToastUtil;

import com.chsdk.api.CHSdk;
import com.chsdk.api.EnterGameCallBack;
import com.chsdk.api.ExitCallBack;
import com.chsdk.api.InitCallBack;
import com.chsdk.api.LoginCallBack;
import com.chsdk.api.PayCallBack;
import com.chsdk.api.SwitchAccountCallBack;
import com.chsdk.api.UpdateRoleCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 华通sdk
 */
public class CHSdkChannel implements CommonInterface,
		IActivityCycle, IApplication {

	/**
	 * Latest activity passed to any method; enterGame sends this one to CHSdk because it has no
	 * activity parameter of its own.
	 */
	private Activity activity;

	/**
	 * Set in init and used by every CHSdk callback, so init must run before login, charge or exit
	 * handling.
	 */
	ImplCallback callback;
	/**
	 * Filled from the CHSdk login result; roleLogin treats an empty or null value as not logged
	 * in.
	 */
	private String userId;
	// 是否已登录角色，充值前检查
    private boolean loggedIn;
	private int orientation;

	/**
	 * Counts enterGame attempts; reaching 5 stops further calls until a success sets it back to 1.
	 */
	int enterGameCount = 0;

	@Override
	public void setDebug(boolean isDebug) {
	}

	@Override
	public void init(final Activity activity, KKKGameInitInfo gameInitInfo,
			ImplCallback callback) {
		this.activity = activity;
		this.callback = callback;

		// 横屏为 2，竖屏为 1
		if (gameInitInfo.isLandScape()) {
			orientation = 2;
		} else {
			orientation = 1;
		}

		// Reports success to the callback as soon as CHSdk.init returns, without waiting for
		// initFinished; only the SDK's exit callback is forwarded.
		CHSdk.init(this.activity, orientation, new InitCallBack() {

			@Override
			public void initFinished(final boolean isLogin) {
			}

			@Override
			public void updateDialogClosed() {
			}

			@Override
			public void exit() {
				callback.exitViewOnFinish(0, "退出游戏");
			}
		});
		callback.initOnFinish(0, "初始化成功");
	}

	@Override
	public void login(Activity activity, SdkLoginInfo loginInfo) {
		this.activity = activity;
		Logger.d("登陆开始--");
		// The uid argument is ignored and userid is passed as both ids. The payload carries
		// userid, the token, the current time in milliseconds as a string, and API version 2.
		CHSdk.login(this.activity, new LoginCallBack() {
			@Override
			public void failed(String s) {
				callback.onLoginFail(-1);
			}

			@Override
			public void success(String uid, String userid, String token) {
				CHSdkChannel.this.userId = userid + "";
				JSONObject jObj = new JSONObject();
				try {
					jObj.put("userid", userId);
					jObj.put("token", token);
					jObj.put("times", System.currentTimeMillis() + "");
					jObj.put("platform_api_version", 2);
					// Stores the channel token in the shared login info before the callback fires,
					// so code run from onLoginSuccess can already read it.
					CommonBackLoginInfo.getInstance().channelToken = token;
					callback.onLoginSuccess(userId, userId, jObj, null, null);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void exit() {
				callback.exitViewOnFinish(0, "退出游戏");
			}
		}, true);
	}

	@Override
	public void charge(final Activity activity, KKKGameChargeInfo chargeInfo) {
		this.activity = activity;
		// Blocks payment until roleLogin has marked a role as entered; this class never clears the
		// flag.
		if (!loggedIn) {
			ToastUtil.toastInfo(activity, "角色未登录，无法充值");
			return;
		}

		// The amount is divided by 100 before it reaches CHSdk, so an amount of 600 arrives as 6;
		// success maps to 0 and failure to -2.
		CHSdk.onlinePay(activity, chargeInfo.getOrderId(),
				chargeInfo.getAmount() / 100,
				chargeInfo.getChargeMount(), chargeInfo.getProductName(),
				chargeInfo.getCallBackInfo(),
				chargeInfo.getChannelNotifyUrl(), new PayCallBack() {
					@Override
					public void success(String s) {
						callback.onPayFinish(0);
					}

					@Override
					public void failed(String s) {
						callback.onPayFinish(-2);
					}
				});
	}

	@Override
	public boolean showExitView(final Activity activity) {
		this.activity = activity;
		// Exit confirmation is handed to CHSdk; returning true, together with hasExitView, tells
		// the caller that the channel shows its own exit view.
		CHSdk.handleBackAction(activity, new ExitCallBack() {

			@Override
			public void exit() {
				callback.exitViewOnFinish(0, "退出游戏");
			}
		});
		return true;
	}

	@Override
	public boolean getAdult(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public void reLogin(final Activity activity, SdkLoginInfo loginInfo) {
		this.activity = activity;
		// Switches the account first and starts a fresh CHSdk login only when the switch finishes;
		// this login passes false where login passes true.
		CHSdk.switchAccount(activity, new SwitchAccountCallBack() {

			@Override
			public void finish() {
				CHSdk.login(activity, new LoginCallBack() {

					@Override
					public void failed(String s) {
						callback.onLoginFail(-1);
					}

					@Override
					public void success(String s, String userid, String token) {
						CHSdkChannel.this.userId = userid + "";
						JSONObject jObj = new JSONObject();
						try {
							jObj.put("userid", userId);
							jObj.put("token", token);
							jObj.put("times", System.currentTimeMillis() + "");
							jObj.put("platform_api_version", 2);
							callback.onLoginSuccess(userId, userId, jObj, null,
									null);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void exit() {
						callback.exitViewOnFinish(0, "退出游戏");
					}
				}, false);
			}
		});
	}

	@Override
	public boolean showPersonView(Activity activity) {
		return false;
	}

	@Override
	public void controlFlow(Activity activity, boolean isResume) {
		this.activity = activity;
	}

	@Override
	public void onDestroy(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Trace: the first call raises the count from 0 to 1, and each exit callback calls enterGame
	 * again, raising it to 2, 3, 4 and 5. The call that finds 5 only logs. The catch absorbs a
	 * NumberFormatException from a non-numeric role level.
	 */
	private void enterGame(final KKKGameRoleData roleData) {
		try {
			if (enterGameCount == 5) {
				Log.e("commonsdk", "enterGame count is 5, cancel enterGame");
			} else {
				enterGameCount++;
				CHSdk.enterGame(activity, roleData.getServerId(),
						roleData.getServerName(), roleData.getRoleId(),
						roleData.getRoleName(),
						Integer.parseInt(roleData.getRoleLevel()),
						new EnterGameCallBack() {

							@Override
							public void success() {
								enterGameCount = 1;
								Logger.d("enterGame success ");
							}

							@Override
							public void exit() {
								Log.e("commonsdk", "enterGame.failed");
								enterGame(roleData);
							}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void roleLogin(final Activity activity, final KKKGameRoleData roleData) {
		this.activity = activity;
		// 如果已登录成功，可以请求
		if (!TextUtils.isEmpty(userId)) {
		    loggedIn = true;
			enterGame(roleData);
		}
	}

	@Override
	public void roleCreate(Activity activity, KKKGameRoleData roleData) {
		this.activity = activity;
		// Unlike roleLogin, reports the role without checking userId and without setting loggedIn.
		enterGame(roleData);
		Logger.d("roleCreate success ");
	}

	@Override
	public void roleLevelUpdate(Activity activity, KKKGameRoleData roleData) {
		this.activity = activity;
		try {
			// The level must be a decimal integer string; a non-numeric level is caught and no
			// update is sent.
			CHSdk.updateLevel(roleData.getRoleName(),
					Integer.parseInt(roleData.getRoleLevel()),
					new UpdateRoleCallBack() {
						@Override
						public void success() {
							Logger.d("updateLevel success");
						}

						@Override
						public void failed(String s) {
							Logger.d("updateLevel failed");
						}
					});
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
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
		// CHSdk gets resume and pause forwarded; most other lifecycle hooks only refresh the
		// activity.
		CHSdk.onResume(this.activity);
	}

	@Override
	public void onPause(Activity activity) {
		this.activity = activity;
		CHSdk.onPause(this.activity);
	}

	@Override
	public void onStop(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode,
			int resultCode, Intent data) {
		this.activity = activity;

		// Hands every activity result to CHSdk's pay status handler, whatever the request code.
		CHSdk.handleCHPayStatus(this.activity, data, requestCode, resultCode);

	}

	@Override
	public void onNewIntent(Activity activity, Intent paramIntent) {
		this.activity = activity;
	}

	@Override
	public String getUserId() {
		// Reads the id from the shared login info, not from the userId field that this class's
		// login callbacks set.
		return CommonBackLoginInfo.getInstance().userId;
	}

	@Override
	public boolean hasExitView() {
		return true;
	}

	@Override
	public void initGamesApi(Application application) {
		// Runs CHSdk's application-level setup with the Application object.
		CHSdk.onApplicationCreate(application);
	}

    @Override
    public void attachBaseContext(Application application, Context base) {
    }

	@Override
	public String getChannelVersion() {
		return "4.0.0";
	}
	
	@Override
	public String getChannelName() {
		return "ch";
	}
}

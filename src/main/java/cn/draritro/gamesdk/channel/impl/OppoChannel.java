/*
 * Bridges the shared game SDK interface to the OPPO game center and push SDKs. initGamesApi runs
 * with the Application: it creates a notification channel and registers for push. init then takes
 * the Activity, starts the game center SDK and keeps the callback and config constants that later
 * calls report through. Login is a chain of four asynchronous calls (login, token and ssoid, user
 * info, verified age); its last step stores ad info in the shared constants and reports the user.
 * Push callbacks and the notification prompt read the activity field, which most Activity-taking
 * calls refresh.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.SdkLoginInfo;
import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.IApplication;
import cn.draritro.gamesdk.base.inter.ICallback;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.Constants;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.MetaDataUtil;
import cn.draritro.gamesdk.base.util.PhoneInfoUtil;
import cn.draritro.gamesdk.base.util.Utils;
import cn.draritro.gamesdk.channel.DialogFactory;

import com.heytap.mcssdk.PushManager;
import com.heytap.mcssdk.callback.PushAdapter;
import com.heytap.mcssdk.callback.PushCallback;
import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.nearme.game.sdk.common.model.biz.PayInfo;
import com.nearme.game.sdk.common.model.biz.ReportUserGameInfoParam;
import com.nearme.game.sdk.common.model.biz.ReqUserInfoParam;
import com.nearme.game.sdk.common.util.AppUtil;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public class OppoChannel implements CommonInterface, IApplication {

	/**
	 * Receives every result this class reports. It is set by init, so init must run before login,
	 * charge or exit.
	 */
	protected ImplCallback callback;
	private Activity activity;
	/**
	 * Push register id, filled by pushCallback.onRegister after a successful registration. init
	 * only asks for notification status when it is already set.
	 */
	String regId;
	String token;
	boolean loggedIn;
	/**
	 * Kept in a field so that the button listeners, which are created before the assignment, can
	 * dismiss this same dialog.
	 */
	Dialog notificationDialog;

	@Override
	public void init(final Activity activity, KKKGameInitInfo kkkGameInitInfo,
			ImplCallback callback) {
		this.activity = activity;
		this.callback = callback;
		// Kept so that notifyLoginSuccess can write the ad info into the shared config after
		// login.
		constants = kkkGameInitInfo.getConfig().getConstants();
		// Element 0 is passed to the game center here, while initGamesApi uses element 1 as the
		// push key and element 0 as the push secret. A null array fails init with -1.
		final String[] keyIdMi = MetaDataUtil.getKeyIdMi(activity);
		if (keyIdMi == null) {
			callback.initOnFinish(-1, "初始化失败");
		} else {
			final String keyS = keyIdMi[1];
			GameCenterSDK.init(keyIdMi[0], activity);
			callback.initOnFinish(0, "初始化成功");
			loggedIn = true;
			// Covers push registration finishing before init; the resulting
			// onGetNotificationStatus may show a prompt on the activity stored above.
			if (!TextUtils.isEmpty(regId)) {
				PushManager.getInstance().getNotificationStatus();
			}
		}
	}

	@Override
	public void login(final Activity activity, SdkLoginInfo sdkLoginInfo) {
		this.activity = activity;
		GameCenterSDK.getInstance().doLogin(activity, new ApiCallback() {

			@Override
			public void onSuccess(String resultMsg) {
				Logger.d("resultMsg:" + resultMsg);
				// Each step starts only inside the previous step's onSuccess, so the order is
				// fixed: login, token/ssoid, user info, verified info. Any SDK failure before the
				// last step reports onLoginFail(-2).
				GameCenterSDK.getInstance().doGetTokenAndSsoid(
						new ApiCallback() {
							@Override
							public void onSuccess(String resultMsg) {
								try {
									JSONObject jsonObject = new JSONObject(
											resultMsg);
									// token and ssoid go into fields because notifyLoginSuccess,
									// several callbacks later, puts them into the login data. A
									// reply missing either key throws JSONException, which is
									// caught below and only printed.
									token = jsonObject.getString("token");
									ssoid = jsonObject.getString("ssoid");
									Logger.d(resultMsg);
									ReqUserInfoParam param = new ReqUserInfoParam(
											token, ssoid);
									GameCenterSDK
											.getInstance()
											.doGetUserInfo(
													param,
													new ApiCallback() {
														@Override
														public void onSuccess(
																final String userInfo) {
															Logger.d("doGetUserInfo.onSuccess.resultMsg = "
																	+ userInfo);

															GameCenterSDK
																	.getInstance()
																	.doGetVerifiedInfo(
																			new ApiCallback() {
																				@Override
																				public void onSuccess(
																						String msg) {
																					try {
																						Logger.d("doGetUserInfo onSuccess msg : "
																								+ msg);
																						// The verified-info message is parsed as the age,
																						// e.g. "18" gives 18. A non-numeric message lands in
																						// the catch, which only prints the trace, so no
																						// login result is sent.
																						int age = Integer
																								.parseInt(msg);
																						notifyLoginSuccess(
																								userInfo,
																								age);
																					} catch (Exception e) {
																						e.printStackTrace();
																					}
																				}

																				@Override
																				public void onFailure(
																						String msg,
																						int resultCode) {
																					Logger.d("doGetUserInfo onFailure msg : "
																							+ msg
																							+ " , code : "
																							+ resultCode);
																					// Only these two codes are acted on. Code 1012 still
																					// logs the player in, with age 0. Code 1013 reports
																					// a login failure and shows a dialog that ends the
																					// process.
																					if (resultCode == 1012) { // 没实名
																						notifyLoginSuccess(
																								userInfo,
																								0);
																					} else if (resultCode == 1013) { // 实名认证失败
																						callback.onLoginFail(-2);
																						showRealNameDialog(
																								activity,
																								"实名认证失败,不允许继续游戏");
																					}
																				}
																			});

														}

														@Override
														public void onFailure(
																String resultMsg,
																int resultCode) {
															Logger.d("doGetUserInfo.onFailure , msg : "
																	+ resultMsg
																	+ " , code : "
																	+ resultCode);
															callback.onLoginFail(-2);
														}
													});
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}

							@Override
							public void onFailure(String resultMsg,
									int resultCode) {
								Logger.d("doGetTokenAndSsoid.onFailure");
								callback.onLoginFail(-2);
							}
						});
			}

			@Override
			public void onFailure(String resultMsg, int resultCode) {
				Logger.d("doLogin.onFailure");
				callback.onLoginFail(-2);
			}
		});
	}

	/**
	 * Builds the login result from the user-info JSON: userName becomes the display name, ssoid
	 * becomes the user id, and token, ssoid and age go into the data object. It also stores
	 * channel (as a string) and adId in constants.ext_ad; for example, channel 3 and adId "x" give
	 * {"channel":"3","adId":"x"}. Any exception before the callback skips the success report.
	 */
	private void notifyLoginSuccess(String userInfo, int age) {
		JSONObject dataJson = new JSONObject();
		try {
			JSONObject jsonObject = new JSONObject(userInfo);
			String userName = jsonObject.getString("userName");

			JSONObject ad_info = new JSONObject();
			ad_info.put("channel",
					String.valueOf(jsonObject.getInt("channel")));
			ad_info.put("adId", jsonObject.getString("adId"));
			constants.ext_ad = ad_info.toString();
			Logger.d("ext_ad : " + constants.ext_ad);

			dataJson.put("token", token);
			dataJson.put("ssoid", ssoid);
			dataJson.put("age", age);
			callback.onLoginSuccess(ssoid, userName, dataJson, null, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows a non-cancelable notice whose only action finishes the activity and calls
	 * System.exit(0), so a player who fails verification cannot keep playing.
	 */
	private void showRealNameDialog(final Activity activity, String msg) {
		Dialog dialog = DialogFactory.newNoticeDialog(activity, "", "提示", msg,
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (!activity.isFinishing()) {
							activity.finish();
						}
						System.exit(0);
					}
				}, null, null);
		dialog.setCancelable(false);
		dialog.show();
	}

	@Override
	public void charge(Activity activity, KKKGameChargeInfo data) {
		this.activity = activity;
		// Order id, callback info and amount go into PayInfo as given; the amount is not divided
		// by 100 here.
		PayInfo mPayInfo = new PayInfo(data.getOrderId(),
				data.getCallBackInfo(), data.getAmount());
		mPayInfo.setProductDesc(Utils.getDes(data.getProductName(), data.getDes()));
		mPayInfo.setProductName(data.getProductName());
		mPayInfo.setCallbackUrl("http://pay.example/platform_api/?channel=oppo&ac=notify"); // 这里规划oppo回调到服务器地址
		// A successful payment reports onPayFinish(0) and any failure reports -2; the failure code
		// is only logged.
		GameCenterSDK.getInstance().doPay(activity, mPayInfo, new ApiCallback() {
			@Override
			public void onSuccess(String resultMsg) {
				callback.onPayFinish(0);
			}

			@Override
			public void onFailure(String resultMsg, int resultCode) {
				Logger.d("onFailure , msg : " + resultMsg + " , code : "
						+ resultCode);
				callback.onPayFinish(-2);
			}
		});
	}

	@Override
	public void reLogin(Activity activity, SdkLoginInfo sdkLoginInfo) {
		this.activity = activity;
		// Re-login runs the whole login chain again.
		login(activity, sdkLoginInfo);
	}

	@Override
	public boolean hasExitView() {
		return true;
	}

	@Override
	public boolean showExitView(Activity activity) {
		this.activity = activity;
		// The game center shows its own exit view, and only its exitGame confirmation is reported,
		// as exitViewOnFinish(0).
		GameCenterSDK.getInstance().onExit(activity, new GameExitCallback() {
			@Override
			public void exitGame() {

				callback.exitViewOnFinish(0, "游戏退出");
			}
		});
		return true;
	}

	@Override
	public boolean showPersonView(final Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public boolean getAdult(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public void setDebug(boolean debug) {

	}

	@Override
	public void controlFlow(Activity activity, boolean control) {

	}

	@Override
	public void onDestroy(Activity activity) {
		// Ends the whole game process through the OPPO utility, not just the activity.
		AppUtil.exitGameProcess(activity);
	}

	@Override
	public void roleLogin(Activity activity, KKKGameRoleData data) {
		// Only stores the activity; role data is sent on role creation and level change.
		this.activity = activity;
	}

	/**
	 * Sends role id, name, level, server id and server name to the game center. Both outcomes are
	 * only logged.
	 */
	private void reportRoleData(Activity activity, KKKGameRoleData data) {
		ReportUserGameInfoParam param = new ReportUserGameInfoParam(
				data.getRoleId(), data.getRoleName(),
				Integer.valueOf(data.getRoleLevel()), data.getServerId(),
				data.getServerName(), "default", null);
		GameCenterSDK.getInstance().doReportUserGameInfoData(param,
				new ApiCallback() {
					@Override
					public void onSuccess(String resultMsg) {
						Logger.d("doReportUserGameInfoData.onSuccess.resultMsg");
					}

					@Override
					public void onFailure(String resultMsg, int resultCode) {
						Logger.d("doReportUserGameInfoData , onFailure msg = "
								+ resultMsg);
					}
				});
	}

	/**
	 * Static, so it needs no instance. It forwards the VIP grade string, or the failure message
	 * and code, and accepts a null callback.
	 */
	public static void getVipGrade(final ICallback callback) {
		GameCenterSDK.getInstance().doGetVIPGrade(new ApiCallback() {
			@Override
			public void onSuccess(String resultMsg) {
				Logger.d("oppo vipGrade=" + resultMsg);
				if (callback != null) {
					callback.onSuccess(resultMsg);
				}
			}

			@Override
			public void onFailure(String resultMsg, int resultCode) {
				Logger.d("oppo vip resultMsg=" + resultMsg);
				if (callback != null) {
					callback.onFailure(resultMsg, resultCode);
				}

			}
		});
	}

	@Override
	public String getUserId() {
		return CommonBackLoginInfo.getInstance().userId;
	}

	@Override
	public String getChannelVersion() {
		return "oppo_2.0.2.306";
	}

	@Override
	public String getChannelName() {
		return "oppo";
	}


	@Override
	public void roleCreate(Activity activity, KKKGameRoleData data) {
		this.activity = activity;
		reportRoleData(activity, data);
	}

	@Override
	public void roleLevelUpdate(Activity activity, KKKGameRoleData data) {
		this.activity = activity;
		reportRoleData(activity, data);
	}

	/**
	 * Config constants taken from init; notifyLoginSuccess writes ext_ad into them.
	 */
	private Constants constants;

	/**
	 * Requests the forum URL; the result is only written to the log.
	 */
	public static void callOppoForum() {
		GameCenterSDK.getInstance().doGetForumUrl(new ApiCallback() {

			@Override
			public void onSuccess(String resultMsg) {
				Logger.d("callOppoForum onSuccess msg = " + resultMsg);
			}

			@Override
			public void onFailure(String resultMsg, int resultCode) {
				Logger.d("callOppoForum onFailure msg = " + resultMsg
						+ " code = " + resultCode);
			}
		});
	}

	/**
	 * Set from the token reply; it is reported as the user id at login.
	 */
	private String ssoid;

	@Override
	public void initGamesApi(Application application) {
		// The channel id joins the game id and the app name, e.g. 123 and Foo give "123Foo"; the
		// channel name is the app name alone.
		String channelId = MetaDataUtil.getOppoGameId(application) + PhoneInfoUtil.getAppName(application);
		String channelName = PhoneInfoUtil.getAppName(application);
		Logger.d("push channelId : " + channelId + " , channelName : " + channelName);
		// The channel is created first. Push registration follows only when keys exist and the
		// device supports push.
		createOppoNotificationChannel(application, channelId, channelName);

		String[] keyIdMi = MetaDataUtil.getKeyIdMi(application);
		if (keyIdMi != null) {
			final String keyS = keyIdMi[1];
			final String secretS = keyIdMi[0];
			Logger.d("key : " + keyS);
			if(PushManager.isSupportPush(application)) {
				PushManager.getInstance().requestNotificationPermission();
				// Registration is asynchronous; pushCallback receives the resulting id.
				PushManager.getInstance().register(application, keyS, secretS, pushCallback);
				Logger.d("Opush versionName : " + PushManager.getInstance().getPushVersionName());
				Logger.d("Opush versionCode : " + PushManager.getInstance().getPushVersionCode());
			} else {
				Logger.d("oppo push not support this device");
			}
		}
	}

	@Override
	public void attachBaseContext(Application application, Context base) {

	}

	/**
	 * Handles replies from the push SDK; each override calls super before logging.
	 */
	private PushCallback pushCallback = new PushAdapter() {
		@Override
		public void onRegister(int code, String msg) {
			super.onRegister(code, msg);
			Logger.d("onRegister code : " + code + " , id : " + msg);
			// On code 0 the id is stored in the push manager and read back into regId before the
			// push status query.
			if (code == 0) {
				PushManager.getInstance().setRegisterID(msg);
				regId = PushManager.getInstance().getRegisterID();
				Logger.d("regId : " + regId);
				PushManager.getInstance().getPushStatus();
			}
		}

		@Override
		public void onGetPushStatus(int code, int msg) {
			super.onGetPushStatus(code, msg);
			Logger.d("onGetPushStatus code : " + code + " , status : " + msg);
		}

		@Override
		public void onGetNotificationStatus(int code, int msg) {
			super.onGetNotificationStatus(code, msg);
			Logger.d("onGetNotificationStatus code : " + code + " , status : " + msg);
			// A nonzero code or status shows a prompt asking for notification permission. Agree
			// dismisses it and opens the settings; disagree only dismisses it. The dialog is built
			// on the most recently stored activity.
			if (code != 0 || msg != 0) {
				notificationDialog = DialogFactory.newTipsConfirmDialog(activity, "", "为了您能及时收到游戏内通知，需您同意授权通知权限", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						notificationDialog.dismiss();
						PushManager.getInstance().openNotificationSettings();
					}
				}, "同意", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						notificationDialog.dismiss();
					}
				}, "不同意");
				if (notificationDialog != null) {
					notificationDialog.show();
				}
			}
		}
	};

	/**
	 * Looks up a class by name and calls its static createNotificationChannel(Context, String,
	 * String) through reflection. If the lookup or the call fails, the exception is caught and
	 * only printed.
	 */
	private void createOppoNotificationChannel(Context context, String channelId, String channelName) {
		try {
			Class<?> clazz = Class.forName("com.libraryoppo.OpushUtil");
			Method method = clazz.getDeclaredMethod("createNotificationChannel", Context.class, String.class, String.class);
			method.setAccessible(true);
			method.invoke(null, context, channelId, channelName);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

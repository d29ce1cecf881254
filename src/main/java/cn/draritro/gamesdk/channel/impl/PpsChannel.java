/*
 * Bridges the shared game SDK interface to the iQiyi game platform. attachBaseContext initializes
 * the platform with the Application. init then starts it for the game id and, on success,
 * registers the login and payment listeners that carry login, logout and exit events back through
 * the stored callback. Role login and creation ask the backend for the channel server id, which
 * becomes the server string used by role reports and by charge. A reloginPending flag tells a
 * game-requested account switch apart from one started from the floating bar.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.ResultInfo;
import cn.draritro.gamesdk.base.entity.SdkLoginInfo;
import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.IApplication;
import cn.draritro.gamesdk.base.inter.IRequestCallback;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.MetaDataUtil;

import com.iqiyi.sdk.listener.GamePlatformInitListener;
import com.iqiyi.sdk.listener.LoginListener;
import com.iqiyi.sdk.listener.PayListener;
import com.iqiyi.sdk.platform.GamePlatform;
import com.iqiyi.sdk.platform.GameUser;

import org.json.JSONException;
import org.json.JSONObject;

public class PpsChannel implements CommonInterface, IApplication {

	/**
	 * Set in init before initPlatform. login, charge and reLogin use it, so they need init to have
	 * run first.
	 */
	private GamePlatform platform;

	private Activity activity;
	ImplCallback callback;

	@Override
	public void initGamesApi(Application application) {

	}

	@Override
	public void attachBaseContext(Application application, Context base) {
			Logger.d("pps iFlex.init ");
			if(application == null) {
				Logger.d("application is null");
			}else {
				Logger.d("application is " + application.toString());
			}
			// Runs with the Application; a null application is only logged, not rejected.
			GamePlatform.getInstance().initApplication(application);

	}

	@Override
	public void init(final Activity activity, KKKGameInitInfo kkkGameInitInfo,
			final ImplCallback callback) {
		this.activity = activity;
		this.callback = callback;
		// Appending "" turns the metadata app id into a string, e.g. 1234 becomes "1234".
		String gameId = MetaDataUtil.getAppId(activity) + "";
		Logger.d("pps initPlatform gameId = "+ gameId);
		platform = GamePlatform.getInstance();
		// 初始化游戏平台
		platform.initPlatform(activity,gameId,new GamePlatformInitListener(){
			@Override
			public void onSuccess() {
				Logger.d("pps初始化成功");
				callback.initOnFinish(0, "初始化成功");
				// 初始化成功后用户的登录、支付、退出等接口
				platform.addLoginListener(new LoginListener() {

					@Override
					public void loginResult(int code, GameUser user) {
						// A null user is reported as failure -1; its code is only logged.
						if (user == null) {
							Logger.d("login result code " + code + ", no user");
							callback.onLoginFail(-1);
							return;
						}
						JSONObject dataJson = new JSONObject();
						try {
							dataJson.put("uid", user.uid);
							dataJson.put("time", user.timestamp);
							dataJson.put("sign", user.sign);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// The uid is the user id and no name is passed; uid, timestamp and sign go
						// into the data object.
						callback.onLoginSuccess(user.uid, "", dataJson, null, null);

						// Uses the activity stored at init. Clearing reloginPending ends any
						// switch that reLogin started.
						platform.initSliderBar(PpsChannel.this.activity);
						reloginPending = false;
					}

					@Override
					public void logout() {
						Logger.d("logout");
						// A logout that follows reLogin is the game's own switch and is not
						// reported; any other logout reports reloginOnFinish(4).
						if (reloginPending) {
							Logger.d("游戏内切换账号");
							reloginPending = false;
						} else {
							callback.reloginOnFinish(4, "浮标切换账号");
						}
					}

					@Override
					public void exitGame() {
						Logger.d("exitGame");
						callback.exitViewOnFinish(0, "退出游戏");
					}

					@Override
					public void changeAccountCancle() {

					}

				});

				platform.addPaymentListener(new PayListener() {

					@Override
					public void paymentResult(int arg0) {
						// Payment results are only logged; charge gets no pay callback from this
						// listener.
						Logger.d("paymentResult code " + arg0);
					}

					@Override
					public void leavePlatform() {

					}
				});

			}

			@Override
			public void onFail(String arg0) {
				Logger.d("pps初始化失败");
				callback.initOnFinish(-1, "初始化失败");
			}
		});

	}


	@Override
	public void login(final Activity activity, SdkLoginInfo sdkLoginInfo) {

		platform.iqiyiUserLogin(activity);
	}


	@Override
	public void charge(Activity activity, KKKGameChargeInfo data) {

		Logger.d("serverIdPPS = " + serverIdPps);
		// Sends the amount divided by 100 (e.g. 600 gives 6), the role id, serverIdPps from the
		// latest role report, the callback info and the order id. Before any role report,
		// serverIdPps is still null.
		platform.iqiyiPayment(activity,
				(data.getAmount() / 100),
				data.getRoleId(),
				serverIdPps, data.getCallBackInfo(),data.getOrderId());
	}

	private boolean reloginPending = false;
	@Override
	public void reLogin(Activity activity, SdkLoginInfo sdkLoginInfo) {
		// The flag is set before switching, so the logout that the switch triggers is not reported
		// as a floating-bar switch. The switch uses the activity stored at init.
		reloginPending = true;
		platform.iqiyiChangeAccount(this.activity);
	}

	@Override
	public boolean hasExitView() {
		// An exit view exists only once init has created the platform.
		return platform != null;
	}

	@Override
	public boolean showExitView(Activity activity) {
		if (platform != null) {
			platform.iqiyiUserLogout(activity);
		}
		return false;
	}

	@Override
	public boolean showPersonView(final Activity activity) {

		return false;
	}

	@Override
	public boolean getAdult(Activity activity) {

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

	}

	@Override
	public void roleLogin(Activity activity, KKKGameRoleData data) {
		reportRoleData(activity, data);
	}

	@Override
	public String getUserId() {

		return CommonBackLoginInfo.getInstance().userId;
	}

	@Override
	public String getChannelVersion() {

		return "7.4.0";
	}

	@Override
	public String getChannelName() {
		return "pps";
	}



	@Override
	public void roleCreate(Activity activity, KKKGameRoleData data) {
		reportRoleData(activity, data);
	}

	@Override
	public void roleLevelUpdate(Activity activity, KKKGameRoleData data) {

	}

	/**
	 * Shared across role reports; it keeps the last id received.
	 */
	int channelServerId = 0;
	private String serverIdPps;
	/**
	 * Asks the backend for the channel server id. A parse failure falls back to 1, while a null
	 * result keeps the previous value, which starts at 0. The platform report then runs on a new
	 * thread with serverIdPps, e.g. id 12 gives "ppsmobile_s12"; charge reads the same field.
	 */
	private void reportRoleData(final Activity activity, KKKGameRoleData data) {
		callback.getGameServerId(data, new IRequestCallback() {
			@Override
			public void onResponse(ResultInfo result) {
				if (result != null) {
					try {
						JSONObject json = new JSONObject(result.data);
						channelServerId = json.getInt("channel_server_id");
					} catch (JSONException e) {
						channelServerId = 1;
						e.printStackTrace();
					}
				}
				new Thread(new Runnable() {
					@Override
					public void run() {
						serverIdPps = "ppsmobile_s" + channelServerId;
						Logger.d("serverIdPPS = " + serverIdPps);
						// 游戏上报接口 放在子线程 上报
						platform.enterGame(activity, serverIdPps);
					}
				}).start();
			}
		});

	}
}

/*
 * Connects the common channel interface to the Zhangyue account, payment and game-event libraries.
 * init reads the app id, store id and private key from manifest metadata and reports success at
 * once. login opens the account dialog; on success a background thread reports the uid with a JSON
 * of open_uid, app_id, access_token and version, then starts ZyGameManager with the same ids and
 * shows the start event. charge builds a JSON order from the stored ids and the charge info and
 * hands it to PayTask. The activity, ids and callback are shared fields, so init must run before
 * login or charge, and openUid stays null until a login succeeds.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;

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

import com.zhangyue.game.IZyGameEventsListener;
import com.zhangyue.game.ZyGameEventLocation;
import com.zhangyue.game.ZyGameManager;
import com.zhangyue.iReader.account.AccountHelper;
import com.zhangyue.iReader.account.IAccountProviderListener;
import com.zhangyue.pay.PayListener;
import com.zhangyue.pay.PayTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 掌阅联运
 *
 */
public class ZhangyueChannel implements CommonInterface, IActivityCycle {

	/**
	 * Most entry points overwrite this with the activity they are given, so SDK calls use the one
	 * passed most recently.
	 */
	private Activity activity;
	private String appId = "";
	private String openUid;
	private String storeId = "";
	protected ImplCallback callback;
	/**
	 * Passed as the show flag to getAccountWithDlg; init, reLogin and doAccountLogin all set it to
	 * true.
	 */
	boolean withDialog = true;
	private String privateKey = "";

	@Override
	public void init(Activity context, KKKGameInitInfo initInfo, ImplCallback callback) {
		this.activity = context;
		this.callback = callback;
		withDialog = true;
		appId = MetaDataUtil.getAppIdSting(activity);
		storeId = MetaDataUtil.getAppkey(activity);
		privateKey = MetaDataUtil.getGamePrivateKey(activity);
		Logger.d("appId = " + appId);
		Logger.d("storeId = " + storeId);
		callback.initOnFinish(0, "初始化成功");
	}

	@Override
	public void login(Activity context, SdkLoginInfo sdkLoginInfo) {
		this.activity = context;
		doAccountLogin(withDialog);
	}

	/**
	 * Asks AccountHelper for the signed-in account using the private key read in init; an
	 * unsuccessful result and onError both end as onLoginFail(-1).
	 */
	private void doAccountLogin(boolean isShow) {
		new AccountHelper(activity, appId, new IAccountProviderListener() {
			@Override
			public void onResult(boolean success, String uid, String accessToken) {
				// 授权失败
				if (!success) {
					callback.onLoginFail(-1);
					return;
				}
				openUid = uid;
				Logger.d("授权成功，去服务器校验登陆 ");
				new Thread(new Runnable() {

					@Override
					public void run() {
						// Android needs a Looper on a thread before Handlers can be built on it,
						// so ZyGameManager calls made here can post to this thread; Looper.loop at
						// the end keeps the thread running its message queue instead of ending.
						Looper.prepare();

						JSONObject jsonObject = new JSONObject();
						try {
							jsonObject.put("open_uid", openUid);
							jsonObject.put("app_id", appId);
							jsonObject.put("access_token", accessToken);
							jsonObject.put("version", getChannelVersion());

							Logger.d("new Thread hasCheck");
							// Both id arguments are the open uid and the JSON carries the token
							// and channel version; the game hears of the login before
							// ZyGameManager is set up.
							callback.onLoginSuccess(openUid, openUid, jsonObject, null, null);

							// ZyGameManager gets the app id and open uid before its init; onResume
							// passes these same fields again.
							ZyGameManager.getInstance().setGameParams("app_id", appId);
							ZyGameManager.getInstance().setGameParams("open_uid", openUid);
							ZyGameManager.getInstance().init(activity);

							showStartEvent();
						} catch (JSONException e) {
							e.printStackTrace();
						}
						Looper.loop();
					}
				}).start();
			}

			@Override
			public void onError(int errcode) {
				Log.e("LOG", "ERROR:" + errcode);
				callback.onLoginFail(-1);
			}
		}).getAccountWithDlg(activity, isShow, privateKey);// 获取已登录的账号
		withDialog = true;
	}

	private void showStartEvent() {
		ZyGameManager.getInstance().showEvent(activity, ZyGameEventLocation.ByStart, new IZyGameEventsListener() {

			@Override
			public void onJoin() {
				Logger.d("join");
			}

			@Override
			public void onExit(int errcode) {
				Logger.d("exit:" + errcode);
			}
		});

	}

	@Override
	public void charge(Activity context, KKKGameChargeInfo kkkGameChargeInfo) {
		this.activity = context;

		// 计费信息
		JSONObject order = new JSONObject();
		try {
			order.put("merId", storeId);

			order.put("appId", appId);
			order.put("desc", kkkGameChargeInfo.getProductName());
			order.put("name", kkkGameChargeInfo.getProductName());
			order.put("merOrderId", kkkGameChargeInfo.getOrderId());
			// The amount is divided by 100 with integer division and sent as text, so 600 becomes
			// "6" and 650 also becomes "6".
			order.put("fee", "" + kkkGameChargeInfo.getAmount() / 100);
			// Builds JSON text holding open_uid and the game's callback info, then stores that
			// text as a string value inside the order.
			String extend = "{\"open_uid\":\"" + openUid + "\",\"ext\":\"" + kkkGameChargeInfo.getCallBackInfo() + "\"}";
			order.put("extend", extend);
		} catch (Exception e) {
			e.printStackTrace();
		}
		PayTask task = new PayTask(activity);
		// A pay error is logged and reported to the game as onPayFinish(-2).
		task.pay(order.toString(), new PayListener() {
			@Override
			public void onPayError(int errcode, String msg) {
				Log.e("LOG", msg);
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
		// Reads the user id from the shared CommonBackLoginInfo singleton rather than from
		// openUid.
		return CommonBackLoginInfo.getInstance().userId;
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
	public void reLogin(Activity context, SdkLoginInfo sdkLoginInfo) {
		this.activity = context;
		withDialog = true;
		// Repeats the full login flow with the dialog shown.
		login(context, sdkLoginInfo);

	}

	@Override
	public String getChannelVersion() {
		return "1.5";
	}

	@Override
	public String getChannelName() {
		return "zhangyue";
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
	}

	@Override
	public void roleLogin(Activity context, KKKGameRoleData kkkGameRoleData) {

	}

	@Override
	public void roleCreate(Activity context, KKKGameRoleData kkkGameRoleData) {

	}

	@Override
	public void roleLevelUpdate(Activity context, KKKGameRoleData kkkGameRoleData) {

	}

	@Override
	public void onStart(Activity context) {

	}

	@Override
	public void onRestart(Activity context) {

	}

	@Override
	public void onResume(Activity context) {
		Logger.d("onResume-------");
		// Uses the app id from init and the open uid from login; openUid is still null if no login
		// has succeeded yet.
		ZyGameManager.getInstance().onResumeEvent(context, appId, openUid);

	}

	@Override
	public void onPause(Activity context) {

	}

	@Override
	public void onStop(Activity context) {

	}

	@Override
	public void onDestroy(Activity context) {
		this.activity = context;
	}

	@Override
	public void onActivityResult(Activity context, int requestCode, int resultCode, Intent data) {

	}

	@Override
	public void onNewIntent(Activity context, Intent intent) {

	}

}

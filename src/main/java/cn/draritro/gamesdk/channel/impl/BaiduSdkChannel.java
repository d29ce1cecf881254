/*
 * Adapts Baidu's game SDK, BDGameSDK, to the common channel interfaces for init, login, account
 * switching, payment, exit and Activity lifecycle. init reads the app id and key from manifest
 * metadata, configures the SDK, and registers switch-account and session-invalid listeners. Login
 * and successful switches report the Baidu uid and access token to ImplCallback, then post a
 * message to the Handler to show the floating button. charge turns the common charge info into a
 * PayOrderInfo and maps Baidu result codes to onPayFinish. Most entry points only record the
 * latest Activity, which the Handler and later calls use.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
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
import cn.draritro.gamesdk.base.util.MetaDataUtil;

import com.baidu.gamesdk.ActivityAdPage;
import com.baidu.gamesdk.ActivityAnalytics;
import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting;
import com.baidu.gamesdk.IResponse;
import com.baidu.gamesdk.OnGameExitListener;
import com.baidu.platformsdk.PayOrderInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 多酷sdk接入
 */

public class BaiduSdkChannel implements CommonInterface,IActivityCycle,IApplication {

	/**
	 * Replaced by nearly every entry point; the Handler's announcement and float-view calls use
	 * whichever Activity was stored last.
	 */
	private Activity activity;
	/**
	 * Set on login and on account switch, and cleared on switch-out, session loss, exit and
	 * reLogin; charge sends it as the CP uid.
	 */
	private String uid; //SDK的用户id
	ImplCallback callback;
	/**
	 * Holds the app id at index 0 and the key at index 1; index 0 is parsed as an int both for the
	 * SDK settings and for the AppID sent with login data.
	 */
	private String[] keyIds;
	private ActivityAdPage adPage;

	private ActivityAnalytics analytics;
	// 用于接收非UI线程消息
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if(msg.what == 1233){
				Logger.d("获取公告");
				BDGameSDK.getAnnouncementInfo(activity); //获取公告
				Logger.d("获取公告end");
			}
			else if(msg.what == 1234){
				try {
					BDGameSDK.showFloatView(activity); //显示悬浮按钮
				}
				catch (Exception e){
					e.printStackTrace();
					Logger.d("showFloatView exception");
				}

			}
		}
	};

	@Override
	public String getChannelName() {
		return "duoku";
	}

	@Override
	public void init(final Activity activity, KKKGameInitInfo kkkGameInitInfo, ImplCallback callback) {
		this.activity = activity;
		this.callback = callback;

		//获取后台设置的旧版百度数据
		final String[] oldData = MetaDataUtil.getBaiDuOldData(activity);
		// When metadata holds old-version Baidu credentials, they are applied before the new
		// settings, with index 0 as the old app id and index 1 as the old key.
		if (oldData != null) {
			//初始化旧版百度
			BDGameSDK.oldDKSdkSetting(oldData[0], oldData[1]);
			Logger.d("oldappid = " + oldData[0] + "   oldappkey" + oldData[1]);
		}

		keyIds = MetaDataUtil.getKeyId(activity);

		// Without key ids, init fails at once with -1 and no listeners are registered.
		if(keyIds == null){
			this.callback.initOnFinish(-1, "初始化失败");
		}
		else {
			BDGameSDKSetting mBDGameSDKSettings = new BDGameSDKSetting();
			// Integer.valueOf throws NumberFormatException if the stored app id is not numeric.
			mBDGameSDKSettings.setAppID(Integer.valueOf(keyIds[0])); // 设置APPID
			mBDGameSDKSettings.setAppKey(keyIds[1]);
			mBDGameSDKSettings.setDomain(BDGameSDKSetting.Domain.RELEASE);
			if(kkkGameInitInfo.isLandScape()) {
				mBDGameSDKSettings.setOrientation(BDGameSDKSetting.Orientation.LANDSCAPE); //横屏
			}
			else{
				mBDGameSDKSettings.setOrientation(BDGameSDKSetting.Orientation.PORTRAIT);
			}

			// Success is reported before BDGameSDK.init answers, so a failing init code later
			// calls initOnFinish(-1) as well and the host sees 0 followed by -1.
			callback.initOnFinish(0,"初始化成功");

			BDGameSDK.init(this.activity, mBDGameSDKSettings, new IResponse<Void>() {
				@Override
				public void onResponse(int resultCode, String resultDesc, Void extraData) {
					Logger.d("onResponse code : " + resultCode
							+ " , desc : " + resultDesc);
					switch (resultCode) {
						// On success, a short-lived thread waits 500 ms and then posts message
						// 1233, so the announcement fetch runs on the Handler's thread.
						case 0:
							//延迟500ms获取公告
							new Thread(new Runnable() {
								@Override
								public void run() {
									try {
										Thread.sleep(500);
										Message msg = new Message();
										msg.what = 1233;
										handler.sendMessage(msg);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
								}
							}).start();

							break;
						default:
							callback.initOnFinish(-1, "初始化失败");
							break;
					}
				}
			});

			// Listeners are registered right after the init call, without waiting for its
			// response.
			registerListeners(this.activity);

		}
	}

	/**
	 * Creates the analytics and ad-page helpers that the lifecycle methods drive, then sets the
	 * account-switch and session-invalid listeners; a switch reports relogin code 1 and a session
	 * loss reports code 3.
	 */
	private void registerListeners(Activity activity) {

		analytics = new ActivityAnalytics(activity);
		// 设置广告条对应activity 监听
		adPage = new ActivityAdPage(activity, new ListenerAD());

		//设置切换账号监听
		BDGameSDK.setSuspendWindowChangeAccountListener(activity, new IResponse<Void>() {
			@Override
			public void onResponse(int resultCode, String resultDesc, Void extraData) {
				Log.i("123", "BDGameSDK.切换.onResponse");

				// Code 0 means a new account is in: the shared login info gets the uid and
				// isChangeUser, the host gets onLoginSuccess with "1" as the fourth argument, and
				// the floating button is shown. Code -21 reports relogin and then clears uid. Code
				// -20 clears uid and falls through to the default relogin report. Any other code
				// reports relogin but keeps uid.
				switch (resultCode) {
					case 0:
						uid = BDGameSDK.getLoginUid();
						CommonBackLoginInfo info = CommonBackLoginInfo.getInstance();
						info.userId = uid;
						info.isChangeUser = true;
						JSONObject data = new JSONObject();
						try {
							data.put("AppID",Integer.valueOf(keyIds[0]));
							data.put("AccessToken",BDGameSDK.getLoginAccessToken());
						} catch (JSONException e) {
							e.printStackTrace();
						}
						callback.onLoginSuccess(uid, uid, data, "1", null);
						Message msg = new Message();
						msg.what = 1234;
						handler.sendMessage(msg);
						break;
					case -21:
						callback.reloginOnFinish(1,"切换账号成功");
						uid = null;
						break;
					case -20:
						uid = null;
					default:
						callback.reloginOnFinish(1,"切换账号成功");
						break;
				}
			}
		});

		// Only result 0 acts: uid is cleared and the host gets relogin code 3, while other codes
		// are ignored.
		BDGameSDK.setSessionInvalidListener(new IResponse<Void>() {
			@Override
			public void onResponse(int resultCode, String resultDesc, Void extraData) {
				if(resultCode == 0) {
					uid = null;
					Logger.d("setSessionInvalidListener 用户回话失效");
					callback.reloginOnFinish(3,"切换账号成功");
				}
			}
		});

	}

	@Override
	public void login(Activity activity, SdkLoginInfo info) {
		this.activity = activity;
		BDGameSDK.login(activity, new IResponse<Void>() {
			@Override
			public void onResponse(int resultCode, String resultDesc, Void extraData) {
				// Code 0 reads the uid and access token, reports success with AppID as an int,
				// then posts 1234 to show the floating button. Cancel (-20) and every other code
				// report onLoginFail(-1) alike.
				switch (resultCode) {
					case 0: {
						Logger.d("登录成功");
						uid = BDGameSDK.getLoginUid();
						JSONObject data = new JSONObject();
						try {
							data.put("AppID",Integer.valueOf(keyIds[0]));
							data.put("AccessToken",BDGameSDK.getLoginAccessToken());
						} catch (JSONException e) {
							e.printStackTrace();
						}
						callback.onLoginSuccess(uid, uid, data, null, null);

						Message msg = new Message();
						msg.what = 1234;

						handler.sendMessage(msg);
						break;
					}
					case -20:
						Logger.d("取消登录");
						callback.onLoginFail(-1);
						break;
					default:
						Logger.d("登录失败");
						callback.onLoginFail(-1);
						break;
				}
			}
		});
	}

	@Override
	public void charge(Activity activity, final KKKGameChargeInfo kkkGameChargeInfo) {
		this.activity = activity;
		Logger.d("chargeInfo = " + kkkGameChargeInfo.toString());
		String extInfo = kkkGameChargeInfo.getCallBackInfo();
		PayOrderInfo payOrderInfo = new PayOrderInfo();
		payOrderInfo.setCooperatorOrderSerial(kkkGameChargeInfo.getOrderId());
		payOrderInfo.setProductName(kkkGameChargeInfo.getProductName());
		// Amounts are in cents: 600 is sent as a 600-cent total, while anything under 100, such as
		// 50, sends a total of 0 with the charge's rate as the ratio instead.
		if(kkkGameChargeInfo.getAmount() >= 100) {
			payOrderInfo.setTotalPriceCent(kkkGameChargeInfo.getAmount());
		}
		else{
			payOrderInfo.setTotalPriceCent(0L);
			payOrderInfo.setRatio(kkkGameChargeInfo.getRate());
		}
		payOrderInfo.setExtInfo(extInfo);
		payOrderInfo.setCpUid(uid);
		Logger.d("payOrderInfo :  CooperatorOrderSerial = "+payOrderInfo.getCooperatorOrderSerial()
				+ "  ProductName = "+ payOrderInfo.getProductName()
				+ " TotalPriceCent =  "+payOrderInfo.getTotalPriceCent()
				+ " ExtInfo = "+ payOrderInfo.getExtInfo());
		BDGameSDK.pay(activity, payOrderInfo, null, new IResponse<PayOrderInfo>() {
			@Override
			public void onResponse(int resultCode, String resultDesc, PayOrderInfo payOrderInfo) {
				String resultDescStr = "";
				// Codes 0 and -32 (order submitted, result unknown) both report 0 to the host, and
				// cancel -30 and failure -31 report -2; any other code only logs an empty
				// description without calling the host.
				switch (resultCode) {
					case 0: // 支付成功
						resultDescStr = "支付成功:" + resultDesc;
						callback.onPayFinish(0);
						break;
					case -30:  // 取消支付
						resultDescStr = "取消支付";
						callback.onPayFinish(-2);
						break;
					case -31:   // 支付失败
						resultDescStr = "支付失败：" + resultDesc;
						callback.onPayFinish(-2);
						break;
					case -32: // 已经提交了订单，支付结果未知
						resultDescStr = "订单已经提交，支付结果未知";
						callback.onPayFinish(0);
						break;
					default:
						break;
				}
				Logger.d("支付结果--" + resultDescStr);
			}
		});
	}

	@Override
	public boolean showExitView(Activity activity) {
		this.activity = activity;

		// Clears uid and reports exit 0 only when Baidu's exit listener fires; the method returns
		// true at once to say this channel shows its own exit view.
		BDGameSDK.gameExit(activity, new OnGameExitListener() {
			@Override
			public void onGameExit() {
				uid = null;
				callback.exitViewOnFinish(0, "退出游戏");
			}
		});
		return true;
	}

	@Override
	public boolean hasExitView() {
		return true;
	}

	@Override
	public boolean getAdult(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public void setDebug(boolean isOpen) {
		Logger.DEBUG = isOpen;
	}

	/**
	 * Reads the shared login info rather than the uid field; in this class only a successful
	 * account switch writes userId there.
	 */
	@Override
	public String getUserId() {
		return CommonBackLoginInfo.getInstance().userId;
	}

	@Override
	public void reLogin(Activity activity, SdkLoginInfo info) {
		// uid is cleared before login runs, so it stays null unless the new login succeeds.
		this.activity = activity;
		uid = null;
		login(activity, info);
	}

	@Override
	public String getChannelVersion() {
		return "4.3.1";
	}

	@Override
	public boolean showPersonView(Activity activity) {
		this.activity = activity;
		return false;
	}

	/**
	 * 是否显示SDK悬浮窗
	 * @param activity
	 * @param isShow 是否显示
	 */
	@Override
	public void controlFlow(Activity activity,boolean isShow) {
		// Only records the Activity; isShow has no effect in this channel.
		this.activity = activity;
	}

	@Override
	public void onStart(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onRestart(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Resumes analytics and the ad page only if registerListeners created them, then resumes the
	 * SDK; onPause handles the two helpers in the reverse order.
	 */
	@Override
	public void onResume(Activity activity) {
		this.activity = activity;
		if(analytics != null){
			analytics.onResume();
		}
		if(adPage != null){
			adPage.onResume();
		}
		BDGameSDK.onResume(activity);
	}

	@Override
	public void onPause(Activity activity) {
		this.activity = activity;
		if(adPage != null) {
			adPage.onPause();
		}
		if(analytics != null) {
			analytics.onPause();
		}
		BDGameSDK.onPause(activity);
	}

	@Override
	public void onStop(Activity activity) {
		this.activity = activity;
		if(adPage != null) {
			adPage.onStop();
		}
	}

	@Override
	public void onDestroy(Activity activity) {
		this.activity = activity;
		// Closes the floating button that was shown after login; the ad page receives onPause here
		// rather than a destroy call.
		BDGameSDK.closeFloatView(activity);
		if(adPage != null) {
			adPage.onPause();
		}
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		this.activity = activity;
	}

	@Override
	public void onNewIntent(Activity activity, Intent intent) {
		this.activity = activity;
	}

	/**
	 * Baidu's application-level init, which takes the Application object and runs apart from the
	 * Activity-level init.
	 */
	@Override
	public void initGamesApi(Application application) {
		BDGameSDK.initApplication(application);
	}

	@Override
	public void attachBaseContext(Application application, Context base) {

	}

	@Override
	public void roleLogin(Activity activity, KKKGameRoleData kkkGameRoleData) {
		this.activity = activity;
	}

	@Override
	public void roleCreate(Activity activity, KKKGameRoleData kkkGameRoleData) {
		this.activity = activity;
	}

	@Override
	public void roleLevelUpdate(Activity activity, KKKGameRoleData kkkGameRoleData) {
		this.activity = activity;
	}

	/**
	 * Ad-page listener with an empty onClose, so closing the ad triggers nothing here.
	 */
	private class ListenerAD implements ActivityAdPage.Listener {
		@Override
		public void onClose() {
		}
	}
}

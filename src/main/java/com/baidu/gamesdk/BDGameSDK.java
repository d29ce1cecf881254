/*
 * Static front door for the game SDK. Most calls take one of two paths: through the remote game
 * service in mIService when it is bound, or through the in-process helpers BDPHelper and DKHelper
 * when it is not. Calls must come in order: initApplication first, then init, which stores
 * activity, setting and responser for later use by login and conn. login(callback) starts and
 * binds the service. Once conn receives the binder, it initializes the service with a GameSetting
 * and runs CallBackActivity.Login. The login result then flows through iResponseGameService to
 * loginResponser, and the suspend window is shown.
 */
package com.baidu.gamesdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.baidu.gamesdk.impl.BDPHelper;
import com.baidu.gamesdk.impl.CallBackActivity;
import com.baidu.gamesdk.impl.Constant;
import com.baidu.gamesdk.impl.DKHelper;
import com.baidu.gamesdk.impl.SDKContext;
import com.baidu.platformsdk.BDPlatformUser;
import com.baidu.platformsdk.OrderStatus;
import com.baidu.platformsdk.PayOrderInfo;
import com.baidu.platformsdk.aidl.BDPlatformUserAidl;
import com.baidu.platformsdk.aidl.GameSetting;
import com.baidu.platformsdk.aidl.IService;
import com.baidu.platformsdk.aidl.IServiceResponse;
import com.baidu.platformsdk.aidl.OrderInfo;
import com.duoku.platform.DKPlatformInternal;
import com.duoku.platform.dialog.DKProgressSHDialog;
import com.duoku.platform.download.utils.StringUtil;
import com.duoku.platform.update.CheckUpdateCallBack;
import com.duoku.platform.update.UpdateModel;
import com.duoku.platform.util.Utils;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BDGameSDK {
	/**
	 * Set by init and read by login, conn and the closure classes to reach the UI thread; it stays
	 * null until init runs, so those paths need init first.
	 */
	static Activity activity;
	private static BDGameSDKSetting setting;
	/**
	 * Set only by initApplication; init and the local branch of onServiceConnected throw
	 * RuntimeException while it is false.
	 */
	private static boolean hasInitApplication = false;
	/**
	 * Init callback kept so the local branch of onServiceConnected can hand it to DKHelper.init
	 * again.
	 */
	private static IResponse<Void> responser;
	/**
	 * Set true in onServiceConnected; login reads it to release an earlier binding before binding
	 * again.
	 */
	public static boolean isConnected = false;
	// 是否连接服务的需要
	public static boolean isServiceConnected = false;

	public static void isInstallGameHelp(Context context,
			IResponse<Void> resultCallback) {
	}

	/**
	 * 聚合SDK初始化，必须要在Application启动时调用该方法
	 * 
	 * @param application
	 *            Application发起者
	 */
	public static void initApplication(Application application) {
		SDKContext.initApplication(application);
		// The flag is raised only after SDKContext has taken the Application, so init never sees
		// it true with SDKContext uninitialized.
		hasInitApplication = true;
	}

	/**
	 * 获取SDK版本号
	 * 
	 * @return
	 */
	private static String getSDKVersion() {
		return BDPHelper.getSDKVersion();
	}

	/**
	 * Stores the pair in static fields of Constant only; it does not touch setting or SDKContext.
	 */
	public static void oldDKSdkSetting(String appId, String appKey) {
		Constant.oldDKAppid = appId;
		Constant.oldDKAppkey = appKey;
	}

	/**
	 * 初始化SDK
	 * 
	 * @param activity
	 *            初始化SDK的游戏主Activity
	 * @param responser
	 *            初始化SDK回调函数
	 */
	public static void init(Activity activity, BDGameSDKSetting setting,
			IResponse<Void> responser) {
		Log.i("BDGameSDK", "Version: " + getSDKVersion());
		// All three fields are assigned before the hasInitApplication check, so even a call that
		// throws replaces the stored activity, setting and callback.
		BDGameSDK.activity = activity;
		BDGameSDK.setting = setting;
		BDGameSDK.responser = responser;
		if (!hasInitApplication) {
			throw new RuntimeException(
					"please call initApplication method in you Application frist");
		}
		// Keyed on the setting's app key; a null setting throws NullPointerException here.
		SDKContext.getInstance().init(setting.getAppKey());
		// Falls back to the activity as app context only when SDKContext holds none yet.
		if (SDKContext.getInstance().getAppContext() == null) {
			SDKContext.getInstance().setAppContext(activity);
		}
		DKHelper.init(activity, setting, responser);
	}

	private BDGameSDK() {
	}

	public static void setSessionInvalidListener(
			IResponse<Void> sessionInvalidListener) {
		Log.i("GameService", "setSessionInvalidListener client  native");
		SDKContext.getInstance().setSessionInvalidListener(
				sessionInvalidListener);
	}

	/**
	 * Stored by login(callback) and called by iResponseGameService once the service-side login
	 * answers.
	 */
	private static IResponse<Void> loginResponser;

	/**
	 * Passed to CallBackActivity.Login from onServiceConnected. It marks isServiceConnected,
	 * forwards the code and description to loginResponser without extra data, then shows the
	 * suspend window using the app context.
	 */
	private static IResponse<Void> iResponseGameService = new IResponse<Void>() {

		@Override
		public void onResponse(int resultCode, String resultDesc, Void extraData) {
			Log.i("Changer",
					"Login 获取悬浮窗数据 ： iResponseGameService");
			isServiceConnected = true;
			loginResponser.onResponse(resultCode, resultDesc, null);
			DKHelper.showSuspendWindowAfterLogin(
					SDKContext.getInstance().getAppContext(), null);
		}
	};

	static ImageView mIvClose;

	static int progress = 0;
	/**
	 * Handler() binds to the Looper of the thread that first initializes this class. Only what ==
	 * 1 is handled, and the "present" int is read from the message data. For example, 40 shows the
	 * bar at 40 and leaves the dialog open, while 100 sets the bar to 100 and dismisses
	 * mDownDailog. Zero or negative values leave the bar untouched.
	 */
	private static Handler handlerProgress = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				progress = msg.getData().getInt("present");
				if (progress > 0) {
					progressBar.setVisibility(View.VISIBLE);
					progressBar.setProgress(progress);
				}
				if (100 == progress) {
					mDownDailog.dismiss();
				}
				break;

			}
		}
	};

	public static void login(Activity activity,
			IResponse<Void> responser) {
		// Delegates to the update check in GameUpdateHelp; this overload neither stores
		// loginResponser nor binds the game service itself.
		GameUpdateHelp.getInstance().isGameUpdate(activity, responser);
	}

	/**
	 * 登录，优先通过游戏服务登录，绑定失败时走SDK登录
	 * 
	 * @param callback
	 *            登录回调函数
	 */
	public static void login(IResponse<Void> callback) {
		// Stored before binding so the asynchronous connection path can reach it.
		loginResponser = callback;
		// Releases the binding from an earlier login before starting and binding again; uses
		// activity, so init must have run.
		if (isConnected == true) {
			BDPHelper
					.unbindGameService(activity.getApplicationContext());
		}
		// 本地启动bdgamecenter并连接
		BDPHelper
				.startGameService(activity.getApplicationContext());
		// When binding fails, login goes straight through BDPHelper with the same callback. When
		// it succeeds, the result arrives later through conn and iResponseGameService.
		if (BDPHelper.bindGameService(activity
				.getApplicationContext()) == false) {
			// 绑定失败,游戏走SDK登陆
			BDPHelper.login(activity, callback);
		}

	}

	// 检查游戏版本更新
	public static void checkUpdate(Activity context, CheckUpdateCallBack cb) {
		// Results are reported only through cb.
		UpdateModel updateModel = new UpdateModel(context, cb);
		updateModel.check();
	}

	static ProgressBar progressBar;

	/**
	 * 结束
	 */
	public static void destroy() {
		// Both helpers read the app context from SDKContext, so SDKContext is destroyed last.
		DKHelper.destroy(SDKContext.getInstance()
				.getAppContext());
		BDPHelper.destroy(SDKContext.getInstance()
				.getAppContext());
		SDKContext.getInstance().destroy();
	}

	/**
	 * 获取用户授权信息
	 * 
	 * @return 用户授权的accessToken
	 */
	public static String getLoginAccessToken() {
		String loginAccessToken = null;
		if (mIService != null) {
			Log.i("GameService", "start client getLoginAccessToken");
			// On a RemoteException the method returns the literal text "AccessToken error" rather
			// than a token or null.
			try {
				loginAccessToken = mIService.getLoginAccessToken();
			} catch (RemoteException e) {
				loginAccessToken = "AccessToken error";
				e.printStackTrace();
			}
		} else {
			loginAccessToken = BDPHelper
					.getLoginAccessToken(SDKContext.getInstance()
							.getAppContext());
		}
		return loginAccessToken;
	}

	/**
	 * 获取用户id
	 * 
	 * @return 用户的id
	 */
	public static String getLoginUid() {
		String loginUid = null;
		if (mIService != null) {
			Log.i("GameService", "start client getLoginUid");
			// On a RemoteException the method returns the literal text "loginUid error".
			try {
				loginUid = mIService.getLoginUid();
			} catch (RemoteException e) {
				loginUid = "loginUid error";
				e.printStackTrace();
			}
		} else {
			loginUid = BDPHelper.getLoginUid(SDKContext
					.getInstance().getAppContext());
		}
		return loginUid;
	}

	/**
	 * 是否处于登录状态
	 * 
	 * @return true 登陆状态, false 非登录状态
	 */
	public static boolean isLogined() {
		boolean isLogined = false;
		if (mIService != null) {
			Log.i("GameService", "start client isLogined");
			// A RemoteException leaves the result false.
			try {
				isLogined = mIService.isLogined();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		} else {
			isLogined = BDPHelper.isLogined(SDKContext
					.getInstance().getAppContext());
		}
		return isLogined;
	}

	/**
	 * 注销，调用注销后，用户恢复到非登录状态
	 */
	public static void logout() {
		if (mIService != null) {
			Log.i("GameService", "start client logout");
			try {
				mIService.logout();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		} else {
			BDPHelper.logout(SDKContext.getInstance()
					.getAppContext());
		}
	}

	/**
	 * 获取支付产品信息
	 * 
	 * @param activity
	 *            游戏Activity
	 * @param payOrderInfo
	 *            支付产品信息
	 * @param debugCallbackUrl
	 *            为Client下载回调地址
	 * @param payOrderCallback
	 *            支付回调信息
	 * @return
	 */
	public static boolean pay(Activity activity,
			PayOrderInfo payOrderInfo, String debugCallbackUrl,
			IResponse<PayOrderInfo> payOrderCallback) {
		// This overload always goes through BDPHelper, whether or not the service is bound.
		return BDPHelper.pay(activity, payOrderInfo, debugCallbackUrl,
				payOrderCallback);
	}

	/**
	 * 支付接口+游戏助手
	 * 
	 * @param payOrderInfo
	 *            支付产品信息
	 * @param debugCallbackUrl
	 *            为Client下载回调地址
	 * @param payOrderCallback
	 *            客户端支付回调
	 * @return 是否调起支付成功
	 */
	public static boolean pay(PayOrderInfo payOrderInfo,
			String debugCallbackUrl,
			final IResponse<PayOrderInfo> payOrderCallback) {
		if (mIService == null) {
			// Without the service, the result of the local helper's pay call is returned.
			return BDPHelper.pay(SDKContext.getInstance()
					.getAppContext(), payOrderInfo, debugCallbackUrl,
					payOrderCallback);
		} else {
			Log.i("pay=============", "start client pay");
			// Only these six fields of PayOrderInfo are copied into the OrderInfo sent to the
			// service.
			OrderInfo orderInfo = new OrderInfo();
			orderInfo.setCooperatorOrderSerial(payOrderInfo
					.getCooperatorOrderSerial());
			orderInfo.setProductName(payOrderInfo.getProductName());
			orderInfo.setTotalPriceCent(payOrderInfo
					.getTotalPriceCent());
			orderInfo.setRatio(payOrderInfo.getRatio());
			orderInfo.setExtInfo(payOrderInfo.getExtInfo());
			orderInfo.setCpUid(payOrderInfo.getCpUid());
			try {
				// The response stub runs on a binder thread, so the result is posted to the UI
				// thread of the stored activity. Any extra data from the service is dropped, and
				// payOrderCallback receives null.
				mIService.pay(orderInfo, null,
						new IServiceResponse.Stub() {

							@Override
							public void onResponse(final int resultCode,
									final String resultDesc, String extraData)
									throws RemoteException {
								Log.i("pay=============", "pay onResponse");
								// 回调至主线程中执行
								activity.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										payOrderCallback.onResponse(resultCode,
												resultDesc, null);
									}
								});
							}
						});
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		// Returns true whenever the service path is taken, because the remote call's outcome
		// arrives only through the callback.
		return true;
	}

	/**
	 * 查询订单支付结果
	 * 
	 * @param cpOrderSerial
	 *            需要查询的cp订单号
	 * @param payStatusCallback
	 *            订单查询回调
	 * @return 是否查询到订单
	 */
	public static boolean queryPayOrderStatus(String cpOrderSerial,
			IResponse<OrderStatus> payStatusCallback) {
		return BDPHelper.queryPayOrderStatus(SDKContext.getInstance()
				.getAppContext(), cpOrderSerial, payStatusCallback);
	}

	/**
	 * Read through access$700 by BDGameSDKClosure12; while it is null, finishing an account change
	 * triggers nothing further.
	 */
	private static IResponse<Void> changeAccountCallback = null;

	static IResponse<Void> access$700() {
		return changeAccountCallback;
	}

	/**
	 * 设置悬浮窗切换账号监听
	 * 
	 * @param activity
	 *            游戏Activity
	 * @param callback
	 *            切换账号回调
	 */
	public static void setSuspendWindowChangeAccountListener(
			final Activity activity, IResponse<Void> callback) {
		// The same callback is registered with both DKHelper and BDPHelper.
		DKHelper.setSuspendWindowCallback(activity, callback);
		BDPHelper.setChangeAccountListener(activity, callback);
	}

	/**
	 * 显示悬浮窗
	 * 
	 * @param activity
	 */
	public static void showFloatView(Activity activity) {
		DKHelper.showFloatView(activity);
	}

	public static void showFloatView(Activity activity, int downOnOff,
			String url, String buildH5) {
		// Passes an empty listener, so the outcome of this call is not reported back to the
		// caller.
		CallBackActivity.showFloatView(activity, downOnOff,
				url, buildH5, new IResponse<Void>() {

					@Override
					public void onResponse(int resultCode, String resultDesc, Void extraData) {
					}
				});
	}

	/**
	 * 关闭悬浮栏目
	 * 
	 * @param activity
	 */
	public static void closeFloatView(Activity activity) {
		DKHelper.closeFloatWindow();
	}

	/**
	 * 获取公告
	 * 
	 * @param activity
	 */
	public static void getAnnouncementInfo(Activity activity) {
		Log.i("GameService", "getAnnouncementInfo  native");
		DKHelper.getAnnouncementInfo(activity);
	}

	/**
	 * 在游戏Activity的onResume中调用
	 * 
	 * @param activity
	 *            生命周期回调的Activity
	 */
	public static void onResume(Activity activity) {
		BDPHelper
				.onResume(activity);
	}

	/**
	 * 在游戏Activity的onPause中调用
	 * 
	 * @param activity
	 *            生命周期回调的Activity
	 */
	public static void onPause(Activity activity) {
		BDPHelper
				.onPause(activity);
	}

	/**
	 * 退出游戏函数
	 * 
	 * @param activity
	 *            Activity任意对象
	 * @param onGameExitListener
	 *            退出回调接口，
	 */
	public static void gameExit(Activity activity,
			final OnGameExitListener onGameExitListener) {
		// BDGameSDKClosure10 calls the game's listener and then runs destroy().
		DKHelper.onGameExit(activity, new BDGameSDKClosure10(onGameExitListener));
	}

	/**
	 * BDGameSDK对象引用（游戏服务）
	 */
	public static IService mIService;
	/**
	 * 连接对象
	 */
	public static ServiceConnection conn = new ServiceConnection() {

		// Wraps the binder in an IService proxy and marks isConnected. It then builds a
		// GameSetting from the stored setting, and its init response starts the login flow through
		// CallBackActivity.
		@Override
		public void onServiceConnected(ComponentName name,
				IBinder service) {
			mIService = IService.Stub.asInterface(service);
			isConnected = true;
			Log.i("GameService", "GameService init start");
			// Stub.asInterface yields null for a null binder. That case repeats the local setup
			// from init, including the hasInitApplication check.
			if (mIService != null) {
				Log.i("GameService", "GameService init start");
				GameSetting gameSetting = new GameSetting();
				// setting comes from init, so init must run before the service connects.
				gameSetting.setAppID(setting.getAppID());
				gameSetting.setAppKey(setting.getAppKey());
				gameSetting.setChannel(Utils.getChannel());
				gameSetting.setUidprefertype(Utils.getUidprefertype());

				// DEBUG is the default; only a RELEASE setting maps to ONLINE.
				GameSetting.Domain domain = GameSetting.Domain.DOMAIN_DEBUG;
				if (BDGameSDK.setting.getDomain() == BDGameSDKSetting.Domain.RELEASE) {
					domain = GameSetting.Domain.DOMAIN_ONLINE;
				}
				gameSetting.setDomain(domain);
				// PORTRAIT maps to 0; every other orientation maps to 1.
				int orientation = setting.getOrientation() == BDGameSDKSetting.Orientation.PORTRAIT ? 0
						: 1;
				gameSetting.setOrientation(orientation);
				try {
					mIService.init(gameSetting,
							new IServiceResponse.Stub() {

								@Override
								public void onResponse(int resultCode,
										String resultDesc, String extraData)
										throws RemoteException {
									// The init result code is not checked; login starts whatever
									// the service answered.
									Log.i("GameService", "start client login");
									CallBackActivity.Login(activity, "",
											iResponseGameService);
								}
							});
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			} else {
				Log.i("GameService", "init client native");
				if (!hasInitApplication) {
					throw new RuntimeException(
							"please call initApplication method in you Application frist");
				}
				SDKContext.getInstance().init(setting.getAppKey());
				if (SDKContext.getInstance()
						.getAppContext() == null) {
					SDKContext.getInstance().setAppContext(
							activity);
				}
				DKHelper.init(activity, setting, responser);
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {

			// With mIService cleared, every method that checks it falls back to the local helpers.
			mIService = null;
		}
	};

	/**
	 * Dismissed by handlerProgress at 100 percent and by BDGameSDKClosure5x1 on cancel.
	 */
	static DKProgressSHDialog mDownDailog;

	static String filePath;

	public static void downLoad(final String packageName, final String gameName,
			final String gameid, final String size,
			final String downloadUrl, String gameIconUrl) {
		// All six strings are required; if any one is empty, the method returns without starting a
		// download or reporting anything.
		if (StringUtil.isEmpty(packageName) || StringUtil.isEmpty(gameName)
				|| StringUtil.isEmpty(gameid) || StringUtil.isEmpty(size)
				|| StringUtil.isEmpty(downloadUrl)
				|| StringUtil.isEmpty(gameIconUrl)) {
			return;
		}
		if (mIService != null) {
			Log.i("GameService", "start bindPhoneNum");
			try {
				mIService.startDownloadGame(packageName, gameName, gameid,
						size, downloadUrl, gameIconUrl);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		} else {
			Log.i("GameService", "downLoad  native");
			// The local path queues the download on the DownloadTasks of DKPlatformInternal.
			DKPlatformInternal.getInstance()
					.getDownloadTasks()
					.startDownloadGame(packageName, gameName, gameid,
							size, downloadUrl, gameIconUrl);
		}

	}

	/**
	 * 获取游戏登陆用户
	 * 
	 * @return
	 */
	public static BDPlatformUser getLoginUser(Context context) {
		if (mIService != null) {
			BDPlatformUser loginUser = new BDPlatformUser();
			try {
				BDPlatformUserAidl aidlUser = mIService.getLoginUser();
				// The method returns null when the service reports no logged-in user.
				if (aidlUser == null) {
					loginUser = null;
				} else {
					loginUser.setBaiduAccountName(aidlUser
							.getBaiduAccountName());
					loginUser
							.setBaiduBDUSS(aidlUser.getBaiduBDUSS());
					loginUser.setBaiduOAuthAccessToken(aidlUser
							.getBaiduOAuthAccessToken());
					loginUser
							.setBaiduOAuthUid(aidlUser.getBaiduOAuthUid());
					loginUser.setDisplayName(aidlUser.getDisplayName());
					loginUser.setGuest(aidlUser.isGuest());
					loginUser.setThirdPartyUser(aidlUser
							.isThirdPartyUser());
					loginUser.setUid(aidlUser.getUid());
					com.baidu.platformsdk.BDPlatformUser.UserType userType = com.baidu.platformsdk.BDPlatformUser.UserType.Unknown;
					// Type codes map as 0 to Unknown, 1 to Baidu, 2 to Duoku and 3 to _91; any
					// other code keeps Unknown.
					switch (aidlUser.getType()) {
					case 0:
						userType = com.baidu.platformsdk.BDPlatformUser.UserType.Unknown;
						break;
					case 1:
						userType = com.baidu.platformsdk.BDPlatformUser.UserType.Baidu;
						break;
					case 2:
						userType = com.baidu.platformsdk.BDPlatformUser.UserType.Duoku;
						break;
					case 3:
						userType = com.baidu.platformsdk.BDPlatformUser.UserType._91;
						break;
					}
					loginUser.setUserType(userType);
				}
			} catch (RemoteException e) {
				e.printStackTrace();
			}
			// After a RemoteException, this is the freshly created user with no fields set.
			return loginUser;
		} else {
			return BDPHelper.getLoginUser(context);
		}
	}

	/**
	 * 用户点击修改密码，进行修改密码的行为
	 */
	public static void modifyPassword(Context context) {
		if (mIService != null) {
			Log.i("GameService", "start modifyPassword");
			try {
				mIService.modifyPassword();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		} else {
			Log.i("GameService", "modifyPassword  native");
			BDPHelper.modifyPassword(context);
		}
	}

	/**
	 * 用户是否已绑定手机号码
	 * 
	 * @return
	 */
	public static boolean hasBindPhoneNum(Context context) {
		boolean flag = false;
		if (mIService != null) {
			Log.i("GameService", "start hasBindPhoneNum");
			try {
				flag = mIService.hasBindPhoneNum();
			} catch (RemoteException e) {
				// A RemoteException makes the method report that no phone number is bound.
				flag = false;
				e.printStackTrace();
			}
		} else {
			Log.i("GameService", "hasBindPhoneNum  native");
			flag = BDPHelper.hasBindPhoneNum(context);
		}
		return flag;
	}

	/**
	 * 获取渠道
	 */
	public static String getChannel(Context context) {
		Log.i("GameService", "getChannel  native");
		// The channel always comes from BDPHelper, even when the service is bound.
		String channel = BDPHelper.getChannel(context);
		return channel;
	}

	/**
	 * 进入充值历史
	 */
	public static void enterRechargeHistory(Context context) {
		if (mIService != null) {
			Log.i("GameService", "start enterRechargeHistory");
			try {
				mIService.enterRechargeHistory();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		} else {
			Log.i("GameService", "enterRechargeHistory  native");
			BDPHelper.enterRechargeHistory(context);
		}
	}

	/**
	 * 切换手机号码
	 */
	public static void changeBindPhoneNum(Context context) {
		if (mIService != null) {
			Log.i("GameService", "start changeBindPhoneNum");
			try {
				mIService.changeBindPhoneNum();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		} else {
			Log.i("GameService", "changeBindPhoneNum  native");
			BDPHelper.changeBindPhoneNum(context);
		}
	}

	/**
	 * 绑定手机号
	 */
	public static void bindPhoneNum(Context context) {
		if (mIService != null) {
			Log.i("GameService", "start bindPhoneNum");
			try {
				mIService.bindPhoneNum();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		} else {
			Log.i("GameService", "bindPhoneNum  native");
			BDPHelper.bindPhoneNum(context);
		}
	}

	/**
	 * 切换账号请调用此方法
	 */
	public static void changeAccount() {
		// Needs the activity stored by init. BDGameSDKClosure12 finishes the change by showing the
		// suspend window and notifying changeAccountCallback.
		CallBackActivity.Login(activity, "", new BDGameSDKClosure12());
	}

	public static boolean queryLoginUserAuthenticateState(final Context context,
			final IResponse<Integer> callback) {
		boolean isSuccess = false;
		if (mIService != null) {
			Log.i("GameService", "start queryLoginUserAuthenticateState");
			try {

				// BDGameSDKClosure11 parses the service's extraData into the Integer passed to
				// callback.
				IServiceResponse serviceCallBack = new BDGameSDKClosure11(callback);
				// Set before the remote call, so true means the request went down the service
				// path; the actual state arrives through callback.
				isSuccess = true;
				mIService.queryLoginUserAuthenticateState(serviceCallBack);
			} catch (RemoteException e) {
				e.printStackTrace();
			}

		} else {
			Log.i("GameService", "queryLoginUserAuthenticateState  native");
			isSuccess = BDPHelper.queryLoginUserAuthenticateState(context,
					callback);
		}
		return isSuccess;
	}

	/**
	 * 记录事件统计
	 * 
	 * @param eventId
	 *            事件id
	 * @param map
	 *            事件参数
	 */
	@SuppressLint("NewApi")
	public static void onTag(String eventId, Map<String, String> map) {
		if (mIService != null) {
			Log.i("GameService", "start onTag");
			try {

				// Flattens the map into an array of key/value objects. For example, {"level":"3"}
				// becomes [{"key":"level","value":"3"}].
				JSONArray array = new JSONArray();
				Iterator<String> it = map.keySet().iterator();
				while (it.hasNext()) {
					String key = it.next();
					JSONObject obj = new JSONObject();
					obj.put("key", key);
					obj.put("value", map.get(key));
					array.put(obj);
				}
				Log.i("GameService", "onTag json:" + array.toString());
				mIService.onTag(eventId, array.toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {

			Log.i("GameService", "onTag  native");
			// The local path passes the map through unchanged.
			BDPHelper.setTagRecorder(
					SDKContext.getInstance().getAppContext(), eventId,
					map);
		}
	}
}

/*
 * Singleton facade through which the game drives its application and activity lifecycle,
 * initialization, login, payment, role reporting and permission helpers; nearly every public
 * method forwards to FuseManagerLoader by a FuseFunctionName plus matching parameter types and
 * arguments. The fuseManager object is loaded lazily by whichever of attachBaseContext,
 * initApplication or init runs first, and only when the "fuse.apk" plugin is enabled.
 * Initialization runs in order: init (for channel 0 possibly waiting on a background "kkk.apk"
 * check), then startSdk, an optional one-time permission request, then delayedInit, whose message
 * 100 makes the handler run initSdk on a worker thread 500 ms later. Login, re-login and charge
 * share timestamp fields that drop repeats within 1500 ms, and onDestroy clears queued messages
 * and sets destroyed so a pending init does not fire.
 */
package cn.draritro.gamesdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.animation.Animation;

import cn.draritro.gamesdk.api.KKKCallback;
import cn.draritro.gamesdk.api.PermissionCallBack;
import cn.draritro.gamesdk.base.entity.FuseFunctionName;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.inter.ICallback;
import cn.draritro.gamesdk.base.inter.IRequestPermissionCallBack;
import cn.draritro.gamesdk.base.inter.KKKGameCallBack;
import cn.draritro.gamesdk.base.util.Config;
import cn.draritro.gamesdk.base.util.Constants;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.MetaDataUtil;
import cn.draritro.gamesdk.base.util.PermissionUtil;
import cn.draritro.gamesdk.base.util.PhoneInfoUtil;
import cn.draritro.gamesdk.base.util.Utils;
import cn.draritro.data.DataInsideEvent;
import cn.draritro.gamesdk.track.FuseTrackProxy;
import cn.draritro.tools.AppUtils;
import cn.draritro.tools.log.LogManager;
import cn.draritro.tools.permission.PermissionUtils;
import cn.draritro.tools.permission.PermissionsGrantActivity;
import cn.draritro.tools.thread.ThreadManager;

import java.util.Map;

/**
 * 3k SDK入口类
 *
 */
public class KKKGameSdk {

	/**
	 * Created lazily by getInstance and kept for the whole process; because the instance holds
	 * Activity and Context references, the static-field leak lint is suppressed here.
	 */
	@SuppressLint("StaticFieldLeak")
    private static KKKGameSdk instance = null;
	/**
	 * Set only by startSdk and read by the handler when it forwards initSdk, so it is the activity
	 * of the most recent startSdk call.
	 */
	private Activity activity; 
	/**
	 * 初始化信息
	 */
	private KKKGameInitInfo initInfo;
	/**
	 * 初始化回调
	 */
	private KKKGameCallBack callBack;
	/**
	 * Stays null until loadFuseManager finds fuse.apk enabled; login, hasExitView and showExitView
	 * test it before forwarding, while the other forwarders do not.
	 */
	private Object fuseManager = null;
	/**
	 * Epoch milliseconds of the last accepted call; starting at 0 guarantees the first call passes
	 * the 1500 ms throttle.
	 */
	private long lastLoginTime = 0, lastReLoginTime = 0, lastChargeTime = 0;
	/**
	 * Platform channel read from manifest metadata through MetaDataUtil; it is re-read in
	 * loadFuseManager, initApplication and init.
	 */
	private int channelId;
	/**
	 * Set by onDestroy and cleared by init; while true, handleMessage ignores message 100.
	 */
	private boolean destroyed;
	/**
	 * 插件是否已经加载
	 */
	private volatile boolean pluginReady;
	/**
	 * 插件加载检查是否已经结束
	 */
	private volatile boolean pluginChecked;

	/**
	 * Synchronized so two threads making the first call cannot create two instances.
	 */
	public static synchronized KKKGameSdk getInstance() {

		if (instance == null) {
			instance = new KKKGameSdk();
		}
		return instance;
	}

	/**
	 * Builds the Config handed to FuseManagerLoader.getFuseManager; ipModel carries the host mode
	 * stored by the changeHost methods (1, 2 or 3), so a host change only takes effect the next
	 * time the plugin is loaded.
	 */
	private Config createConfig(Context context) {

		Config config = new Config();
		config.ipModel = Utils.getChangeHost(context);
		config.constants = new Constants();
		return config;
	}

	/**
	 * 加载远程插件，为了进行入口类调用
	 * 
	 * @param context
	 */
	private Object loadFuseManager(final Context context) {

		// Recorded even when fuseManager is already cached, because startSdk later uses appContext
		// for recordPluginVersion.
		appContext = context;
		// Once loaded, later callers get the cached object and neither plugin check runs again.
		if (fuseManager == null) {
			//检查本地插件
			boolean fuseReady = PluginHelper.isPluginEnabled(context, "fuse.apk");
			if (fuseReady) {
				//插件加载成功记录类型
				FuseTrackProxy.getInstance().trackEvent(context, 90001, "", "", "cn.draritro.fuse.core");
				channelId = MetaDataUtil.getPlatformChannelId(context);
				Logger.d("channelId="+channelId);
				// For channel ids 0 and 121 the kkk.apk check runs on a ThreadManager thread; it
				// writes pluginReady before pluginChecked, so init's polling loop sees the final
				// pluginReady value whenever it stops waiting.
				if(channelId == 0 || channelId == 121){
					ThreadManager.getInstance().execute(new Runnable() {
						@Override
						public void run() {
							Logger.d("3k渠道，开始加载3k插件");
							if(handler != null) {
								pluginReady = PluginHelper.isPluginEnabled(context, "kkk.apk");
								pluginChecked = true;
								if(pluginReady){
									handler.sendEmptyMessageDelayed(200,20000);
								}else {
									handler.sendEmptyMessage(201);
								}
							}
						}
					});
				}else {
					if(handler != null) {
						handler.sendEmptyMessageDelayed(202,20000);
					}
				}
				//加载插件
				fuseManager = FuseManagerLoader.getFuseManager(context, createConfig(context));
			} else {
				Logger.d("load plugin err, mFuseManager is null");
				// Without fuse.apk, pluginChecked is still set so init's wait loop ends;
				// pluginReady stays false.
				pluginChecked = true;
			}
		}

		return fuseManager;
	}

	/**
	 * The no-argument Handler binds to the Looper of the thread that constructs the instance, so
	 * getInstance must first be called on a thread with a Looper, normally the main thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Only message 100, posted by delayedInit, does work; initSdk is then forwarded off
			// the main thread using the activity, initInfo and callBack that startSdk stored.
			if (!destroyed&&msg.what == 100) {
				ThreadManager.getInstance().execute(new Runnable() {
					@Override
					public void run() {
						Logger.d("异步执行融合初始化...");
						FuseManagerLoader.invokeMethod(FuseFunctionName.initSdk, new Class[]{Activity.class, KKKGameInitInfo.class, KKKGameCallBack.class}, new Object[]{activity, initInfo, callBack});
					}
				});

			}
		}
	};

	/**
	 * Cached process name shared by initApplication and attachBaseContext, so it is looked up at
	 * most once when the lookup succeeds.
	 */
	String processName = null;
	/**
	 * 在Application的onCreate中调用
	 *
	 * @param application
	 */
	public void initApplication(Application application) {
		if (processName == null) {
			processName = AppUtils.getProcessName(application);
		}
		Logger.d("KKKGameSdk.initApplication...");
		// 只在主进程中执行
		if (processName == null || !processName.equals(application.getPackageName())) {
			Logger.d("KKKGameSdk initApplication return. current processName = " + processName);
			return;
		}
		if (fuseManager == null) {
			fuseManager = loadFuseManager(application);
		}
		FuseManagerLoader.invokeMethod(FuseFunctionName.initApplication, new Class[]{Application.class},
				new Object[]{application});

		// Each stage reports its own code to SelfCheck: 1000 attachBaseContext, 1001 here, 1002
		// startSdk, 1003 onResume.
		SelfCheck.checkLifecycle(1001);

		channelId = MetaDataUtil.getPlatformChannelId(application);
		if (channelId == 0) {
		}
	}

	/**
	 * 在Application的attachBaseContext方法中调用
	 *
	 * @param application
	 */
	public void attachBaseContext(Application application, final Context context) {
		if (processName == null) {
			processName = AppUtils.getProcessName(context);
		}

		Logger.d("KKKGameSdk.attachBaseContext...");
		// 只在主进程中执行
		if (processName == null || !processName.equals(context.getPackageName())) {
			Logger.d("KKKGameSdk attachBaseContext return. current processName = " + processName);
			return;
		}

		// 初始化PluginManager
		PluginHelper.initPluginManager(context);

		// The plugin manager has just been initialized, before loadFuseManager queries
		// PluginHelper for enabled plugins.
		if (fuseManager == null) {
			fuseManager = loadFuseManager(context);
		}
		FuseManagerLoader.invokeMethod(FuseFunctionName.attachBaseContext, new Class[]{Application.class, Context.class},
				new Object[]{application, context});

		// The self checks run only after the attachBaseContext call has been forwarded to the
		// plugin.
		SelfCheck.startSelfCheck(context);
		SelfCheck.checkManifest(context);
		SelfCheck.checkLifecycle(1000);
	}
	/**
	 * 初始化方法 在调用login方法前必须先调用该方法初始化
	 *
	 * @param activity 游戏启动Activity
	 * @param initInfo 初始化参数
	 * @param callback 应用层初始化回调接口
	 */
	public void init(final Activity activity, final KKKGameInitInfo initInfo, final KKKGameCallBack callback) {
		Logger.d("KKKGameSdk init...");
		// Reset so that an init after an earlier onDestroy lets message 100 run initSdk again.
		destroyed = false;
		appContext = activity.getApplicationContext();
		if (fuseManager == null) {
			fuseManager = loadFuseManager(activity);
		}

		channelId = MetaDataUtil.getPlatformChannelId(activity);
		// Overwrites whatever the caller put in shell_version with the same string as
		// Version.VERSION_NAME.
		initInfo.shell_version = "6.0.3";
		// Only channel 0 waits for the kkk.apk check; channel 121 also runs that check but starts
		// the SDK immediately, like every other channel.
		if (channelId == 0) {
			if(pluginReady) {
				startSdk(activity, initInfo, callback);
			}else {
				// A dedicated thread does the waiting so the UI thread is not blocked; startSdk is
				// posted back to the UI thread once the check is done.
				new Thread(new Runnable() {
					@Override
					public void run() {
						// 阻塞
						while (!pluginReady && !pluginChecked) {
							// Polls every 500 ms until the check finishes with either result; an
							// interrupt is only printed and the loop keeps going.
							try {
								Log.e("commonsdk", "3k插件加载中...延迟初始化0.5s");
								Thread.sleep(500);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
						//UI线程
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Log.e("commonsdk", "发起3k插件初始化");
								startSdk(activity, initInfo, callback);
							}
						});

					}
				}).start();

			}
		} else {
			startSdk(activity, initInfo, callback);
		}
	}

	/**
	 * 启动sdk
	 */
	private void startSdk(final Activity activity, final KKKGameInitInfo initInfo, final KKKGameCallBack callback){
		// Stored for the handler, which forwards initSdk with these values once message 100
		// arrives.
		this.activity = activity;
		this.initInfo = initInfo;
		this.callBack = callback;
		// initChannelSdk is forwarded synchronously here, so it always comes at least 500 ms
		// before the handler's initSdk.
		FuseManagerLoader.invokeMethod(FuseFunctionName.initChannelSdk, new Class[]{Activity.class, KKKGameInitInfo.class, KKKGameCallBack.class}, new Object[]{activity, initInfo, callback});
		PluginHelper.recordPluginVersion(appContext, getFuseVersionCode(),
				"fuse.apk");
		// A static flag makes the permission request happen at most once per process; later
		// startSdk calls skip straight to delayedInit.
		if(!Utils.isAppRunningSendData) {
			Utils.isAppRunningSendData = true;
			// Runtime permissions are requested only when both the app's targetSdkVersion and the
			// device are at API 23 (M) or higher.
			if (activity.getApplicationInfo().targetSdkVersion >= 23) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					Logger.d("申请权限 Build.VERSION.SDK_INT >= 23");
					PermissionUtil.checkPermission(activity, PermissionUtils
							.getCommonsdkDangerousPermissions(), new IRequestPermissionCallBack() {
						@Override
						public void checkPermission(String[] permissionsGrant, String[] permissionsNotGranted) {
							Logger.d("回调权限");
							// Initialization continues whatever the user grants or denies; both
							// arrays are ignored.
							delayedInit(activity, initInfo, callback);

						}
					});
				} else {
					delayedInit(activity, initInfo, callback);
				}
			} else{
				delayedInit(activity, initInfo, callback);
			}
		}else{
			delayedInit(activity, initInfo, callback);
		}
		SelfCheck.checkLifecycle(1002);
	}

	/**
	 * 延迟500ms后异步执行融合初始化
	 *
	 * @param activity 游戏启动Activity
	 * @param initInfo 初始化参数
	 * @param callback 应用层初始化回调接口
	 */
	private void delayedInit(final Activity activity, final KKKGameInitInfo initInfo, final KKKGameCallBack callback) {
		// Posts message 100 after 500 ms; the arguments are not read, since the handler uses the
		// fields startSdk set. Each call queues another message.
		handler.sendEmptyMessageDelayed(100, 500);
	}

	/**
	 * 调用登录接口，登录时确保调用过init方法
	 *
	 */
	public void login(Activity activity) {
		if(fuseManager == null){
			Log.e("commonsdk","login err... FuseManager is null");
			return;
		}
		// Example: the last accepted login at 10000 ms and a new call at 11200 ms gives 1200 <
		// 1500, so it is dropped; rejected calls do not move lastLoginTime.
		if(System.currentTimeMillis() - lastLoginTime < 1500){
			Log.e("commonsdk", "调用登录间隔太快");
			return;
		}
		lastLoginTime = System.currentTimeMillis();
		// The two version getters are themselves forwarded calls, made before login.
		Log.i("commonsdk", "当前融合版本"+getFuseVersionName()+"\t当前sdk版本"+getChannelVersion());
		FuseManagerLoader.invokeMethod(FuseFunctionName.login, new Class[]{Activity.class}, new Object[]{activity});
	}

	/**
	 * 切换账号重新登录，登录时确保调用过init方法
	 * 
	 */
	public void reLogin(Activity activity) {
		// reLogin is refused within 1500 ms of an accepted login and of the previous accepted
		// reLogin; it does not check fuseManager.
		if(System.currentTimeMillis() - lastLoginTime < 1500){
			Log.e("commonsdk", "刚调了login，调用reLogin不能间隔太快");
			return;
		}
		if(System.currentTimeMillis() - lastReLoginTime < 1500){
			Log.e("commonsdk", "调用切换账号登录间隔太快");
			return;
		}
		lastReLoginTime = System.currentTimeMillis();
		FuseManagerLoader.invokeMethod(FuseFunctionName.reLogin, new Class[]{Activity.class}, new Object[]{activity});
	}

	public void charge(final Activity activity, final KKKGameChargeInfo chargeInfo) {
		if(System.currentTimeMillis() - lastChargeTime < 1500){
			Log.e("commonsdk", "调用充值间隔太快");
			return;
		}
		lastChargeTime = System.currentTimeMillis();
		// checkChargeInfo always runs before forwarding; the full charge info is logged only when
		// the debug flag is on.
		boolean isDebug = PhoneInfoUtil.getOWNDebug(activity);
		SelfCheck.checkChargeInfo(chargeInfo);
		if(isDebug) {
			Logger.d("chargeInfo:" + chargeInfo.toString());
		}
		FuseManagerLoader.invokeMethod(FuseFunctionName.charge,
					new Class[]{Activity.class, KKKGameChargeInfo.class},
					new Object[]{activity,chargeInfo});

	}

	public boolean hasExitView(Activity activity){
		if(fuseManager != null) {
			// The result is cast to Boolean and unboxed.
			return (Boolean) FuseManagerLoader.invokeMethodForResult(FuseFunctionName.hasExitView, new Class[]{Activity.class}, new Object[]{activity});
		}
		return false;
	}

	public void showExitView(Activity activity){
		if(fuseManager != null){
			FuseManagerLoader.invokeMethodForResult(FuseFunctionName.showExitView, new Class[]{Activity.class}, new Object[]{activity});
		}
	}

	/**
	 * 角色登录上报
	 *
	 * @param data
	 *            角色信息
	 */
	public void roleLogin(Activity activity, KKKGameRoleData data) {
		// fillRoleDefaults changes the caller's object in place, so checkRoleData and the plugin
		// see the filled values.
		data = fillRoleDefaults(data);
		SelfCheck.checkRoleData(data);

		FuseManagerLoader.invokeMethod(FuseFunctionName.roleLogin, new Class[] { Activity.class, KKKGameRoleData.class },
				new Object[] { activity, data });
	}

	/**
	 * 创建角色上报
	 *
	 * @param data
	 *            角色信息
	 */
	public void roleCreate(Activity activity, KKKGameRoleData data) {
		data = fillRoleDefaults(data);
		SelfCheck.checkRoleData(data);

		FuseManagerLoader.invokeMethod(FuseFunctionName.roleCreate, new Class[] { Activity.class, KKKGameRoleData.class },
				new Object[] { activity, data });
	}

	/**
	 * 角色升级上报
	 *
	 * @param data
	 *            角色信息
	 */
	public void roleLevelUpdate(Activity activity, KKKGameRoleData data) {
		data = fillRoleDefaults(data);
		SelfCheck.checkRoleData(data);

		FuseManagerLoader.invokeMethod(FuseFunctionName.roleLevelUpdate, new Class[] { Activity.class, KKKGameRoleData.class },
				new Object[] { activity, data });
	}

	/**
	 * Null or empty power, profession, party role and party fields become "0"; for example power
	 * "" turns into "0" while "1200" stays as it is.
	 */
	private KKKGameRoleData fillRoleDefaults(KKKGameRoleData data) {

		if (TextUtils.isEmpty(data.getPower())) {
			data.setPower("0");
		}
		if (TextUtils.isEmpty(data.getProfessionId())) {
			data.setProfessionId("0");
		}
		if (TextUtils.isEmpty(data.getPartyRoleId())) {
			data.setPartyRoleId("0");
		}
		if (TextUtils.isEmpty(data.getPartyId())) {
			data.setPartyId("0");
		}
		return data;
	}

	/**
	 * 调出用户中心接口
	 */
	public void showPersonView(Activity activity) {
		FuseManagerLoader.invokeMethod(FuseFunctionName.showPersonView, new Class[]{Activity.class}, new Object[]{activity});
	}

	/**
	 * activity的onStart生命周期里调用
	 */
	public void onStart(Activity activity) {
		FuseManagerLoader.invokeMethod(FuseFunctionName.onStart, new Class[]{Activity.class}, new Object[]{activity});
	}

	/**
	 * activity的onRestart生命周期里调用
	 */
	public void onRestart(Activity activity) {
		FuseManagerLoader.invokeMethod(FuseFunctionName.onRestart, new Class[]{Activity.class}, new Object[]{activity});
	}

	/**
	 * activity的生命周期onPause里调用
	 */
	public void onPause(Activity activity) {
		FuseManagerLoader.invokeMethod(FuseFunctionName.onPause, new Class[]{Activity.class}, new Object[]{activity});
	}

	/**
	 * activity的生命周期onResume里调用
	 */
	public void onResume(Activity activity) {
		FuseManagerLoader.invokeMethod(FuseFunctionName.onResume, new Class[]{Activity.class}, new Object[]{activity});
		SelfCheck.checkLifecycle(1003);
	}

	/**
	 * activity的生命周期onStop里调用
	 */
	public void onStop(Activity activity) {
		FuseManagerLoader.invokeMethod(FuseFunctionName.onStop, new Class[]{Activity.class}, new Object[]{activity});
	}

	/**
	 * 游戏Activity的onWindowFocusChanged里调用
	 */
	public void onWindowFocusChanged() {
		// Null type and argument arrays are used for a plugin function that takes no parameters.
		FuseManagerLoader.invokeMethod(FuseFunctionName.onWindowFocusChanged, null, null);
	}

	/**
	 * activity的生命周期onDestroy里调用
	 */
	public void onDestroy(Activity activity) {
		// Pending messages are removed before destroyed is set, but an initSdk task already handed
		// to ThreadManager still runs.
		handler.removeCallbacksAndMessages(null);
		destroyed = true;
		FuseManagerLoader.invokeMethod(FuseFunctionName.onDestroy, new Class[]{Activity.class}, new Object[]{activity});
		LogManager.logAtOnce("commonsdk", "KKKGameSdk onDestroy");
		Logger.d("KKKGameSdk onDestroy");
	}

	/**
	 * activity的生命周期onActivityResult里调用<br>
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The int codes are autoboxed to match the Integer parameter types declared here.
		FuseManagerLoader.invokeMethod(FuseFunctionName.onActivityResult,
				new Class[]{Integer.class, Integer.class, Intent.class}, new Object[]{requestCode, resultCode, data});
	}

	/**
	 * activity的生命周期onNewIntent里调用
	 */
	public void onNewIntent(Intent intent) {
		FuseManagerLoader.invokeMethod(FuseFunctionName.onNewIntent, new Class[]{Intent.class}, new Object[]{intent});
	}

	/**
	 * activity的生命周期onConfigurationChanged里调用
	 */
	public void onConfigurationChanged(Configuration newConfig) {
		FuseManagerLoader.invokeMethod(FuseFunctionName.onConfigurationChanged, new Class[]{Configuration.class},
				new Object[]{newConfig});
	}

	/**
	 * 获取packageId
	 *
	 * @param context
	 *            activity
	 * @return packageId
	 */
	public String getPackageId(Context context) {
		String pakageId = (String) FuseManagerLoader.invokeMethodForResult(FuseFunctionName.getPackageId,
				new Class[]{Context.class}, new Object[]{context});
		return pakageId;
	}

	/**
	 * 返回deployId
	 *
	 * @return
	 */
	public int getDeployId(Context context) {
		// The forwarded result is cast to Integer and unboxed to int.
		return (Integer) FuseManagerLoader.invokeMethodForResult(FuseFunctionName.getDeployId, new Class[]{Context.class},
				new Object[]{context});
	}

	private String getChannelVersion(){
		return (String)FuseManagerLoader.invokeMethodForResult(FuseFunctionName.getCurrentChannelVersion, null,
				null);
	}

	private String getFuseVersionName(){
		return (String)FuseManagerLoader.invokeMethodForResult(FuseFunctionName.getCurrentFuseVersionName, null,
				null);
	}

	private int getFuseVersionCode(){
		return (int)FuseManagerLoader.invokeMethodForResult(FuseFunctionName.getCurrentFuseVersionCode, null,
				null);
	}

	/**
	 * 返回sdk用户id
	 *
	 * @return
	 */
	public String getCurrentUserId(Activity activity) {
		return (String) FuseManagerLoader.invokeMethodForResult(FuseFunctionName.getCurrentUserId,
				new Class[]{Activity.class}, new Object[]{activity});
	}

	/**
	 * 打开GM页面
	 * @param context
	 */
	public void openGmPage(final Context context) {
		Logger.d("openGmPage");
		FuseManagerLoader.invokeMethod(FuseFunctionName.openGmPage, new Class[]{Context.class}, new Object[]{context});
	}

	/**
	 * The caller's KKKCallback is wrapped in an ICallback that passes on only onSuccess; failure,
	 * animation and image events are dropped.
	 */
	public void openRealNamePage(final Context context, int from, KKKCallback callback) {
		Logger.d("openRealNamePage");
		final KKKCallback ct = callback;
		FuseManagerLoader.invokeMethod(FuseFunctionName.openRealNamePage, new Class[]{Context.class, Integer.class, ICallback.class},
				new Object[]{context, from, new ICallback(){

					@Override
					public void onSuccess(String msg)
					{
						ct.onSuccess(msg);
					}

					@Override
					public void onFailure(String msg, int code)
					{
					}

					@Override
					public void setAnimation(Animation animation)
					{

					}

					@Override
					public void onLoadImage(Bitmap bitmap)
					{

					}
				}});
	}

	public boolean checkBindPhoneState(){
		return (boolean) FuseManagerLoader.invokeMethodForResult(FuseFunctionName.checkBindPhoneState, null, null);
	}

	/**
	 * Wraps the callback the same way as openRealNamePage: only onSuccess reaches the caller's
	 * KKKCallback.
	 */
	public void openBindPhonePage(final Activity activity, KKKCallback callback) {
		final KKKCallback ct = callback;
		FuseManagerLoader.invokeMethod(FuseFunctionName.openBindPhonePage, new Class[]{Activity.class, ICallback.class},
				new Object[]{activity, new ICallback(){

					@Override
					public void onSuccess(String msg)
					{
						ct.onSuccess(msg);
					}

					@Override
					public void onFailure(String msg, int code)
					{
					}

					@Override
					public void setAnimation(Animation animation)
					{

					}

					@Override
					public void onLoadImage(Bitmap bitmap)
					{

					}
				}});
	}

	/**
	 * @param logHandler handler获取日志
	 */
	public void logHandler(Handler logHandler){
		// Sets the static Logger.handler.
		Logger.handler = logHandler;
	}

	/**
	 * Set by loadFuseManager and init; startSdk reads it for recordPluginVersion.
	 */
	private Context appContext;

	/**
	 * 申请资源
	 * activity 当前activity
	 * permissions 需要检测的权限
	 * permissionCallBack 检测权限结果回调
	 */
	public void checkPermission(Activity activity, String[] permissions, final PermissionCallBack permissionCallBack) {
		// On a null activity, permission array or callback the method just logs and returns, and
		// the callback is never called.
		if (activity ==null) {
			Logger.d("activity is null");
			return;
		}
		if (permissions == null ) {
			Logger.d("permissions is null");
			return;
		}
		if (permissionCallBack==null){
			Logger.d("permissionCallBack is null");
			return;
		}
		Logger.d("KKKGameSdk checkPermission begin...");
		PermissionUtil.checkPermission(activity, permissions, new IRequestPermissionCallBack() {
			@Override
			public void checkPermission(String[] permissionsGrant, String[] permissionsNotGranted) {
				permissionCallBack.checkPermissionResult(permissionsGrant,permissionsNotGranted);
			}
		});
	}

	/**
	 * 判断是否需要展示权限申请说明
	 * permissions 非同意的权限
	 */
	public boolean shouldShowRequestPermissionRationaleCompat(Activity activity, String permissions) {
		return PermissionsGrantActivity.shouldShowRequestPermissionRationaleCompat(activity,permissions);
	}

	/**
	 * 跳转到设置权限的页面
	 */
	public void goToSettingPage(Activity activity) {
		PermissionUtils.goSetting(activity);
	}

	/**
	 * The three changeHost methods store modes 1, 2 and 3 through Utils.setChangeHost, which
	 * createConfig reads back when the plugin is loaded.
	 */
	public void changeHostDemo(Activity activity){
		Utils.setChangeHost(activity, 1);
	}

	public void changeHostTest(Activity activity){
		Utils.setChangeHost(activity, 2);
	}

	public void changeHostOnline(Activity activity){
		Utils.setChangeHost(activity, 3);
	}

	/**
	 * 初始化欢迎页
	 *
	 * @param activity
	 * @param callback
	 */
	void initWelcomeActivity(final Activity activity, ICallback callback){
		// Package-private and forwarded as is; callers pass an ICallback directly.
		FuseManagerLoader.invokeMethod(FuseFunctionName.initWelcomeActivity, new Class[]{Activity.class, ICallback.class}, new Object[]{activity, callback});
	}

	/**
	 * @param activity 主体activity
	 * @param name 用于获取扩展功能名称
	 * @param params 默认参数
	 * @param callback 最好是 KKKCallback
	 * @return
	 */
	public Object extendFunctionExecute(Activity activity, final String name, String params, Object callback){

		// A KKKCallback is adapted to an ICallback whose onFailure passes 0 instead of the code it
		// received; instanceof is false for null, so null goes to the else branch.
		if(callback != null && callback instanceof KKKCallback){

			final KKKCallback ct = (KKKCallback) callback;

			ICallback ic = new ICallback(){
				@Override
				public void onSuccess(String msg)
				{
					ct. onSuccess(msg);
				}

				@Override
				public void onFailure(String msg, int code)
				{
					ct. onFailure(msg, 0);
				}

				@Override
				public void setAnimation(Animation animation)
				{

				}

				@Override
				public void onLoadImage(Bitmap bitmap)
				{

				}
			};

			return FuseManagerLoader.invokeMethodForResult(FuseFunctionName.extendFunctionExecute, new Class[]{Activity.class, String.class, String.class, Object.class},
					new Object[]{activity, name, params, ic});

		}else {

			// Any other callback object, or null, is passed to the plugin unchanged.
			return FuseManagerLoader.invokeMethodForResult(FuseFunctionName.extendFunctionExecute, new Class[]{Activity.class, String.class, String.class, Object.class},
					new Object[]{activity, name, params, callback});

		}

	}

	/**
	 * Same as the four-argument form with a null callback.
	 */
	public Object extendFunctionExecute(Activity activity, String name, String params){
		return extendFunctionExecute(activity, name, params, null);
	}

		/**
         * 封装sdk事件
         * onEvent(activity, CommonEvent.ACCESS_PAGE_LOGIN, map);
         * @param activity 主体项目 context
         * @param commonEventCode 事件码
         * @param extraParams 扩展参数
         *
         */
	public void onEvent(Activity activity, DataInsideEvent commonEventCode, Map<String, String> extraParams){
		// The event is turned into a string by concatenation, so its toString() value is sent, or
		// "null" when it is null.
		FuseManagerLoader.invokeMethod(FuseFunctionName.onEvent, new Class[]{Activity.class, String.class, Map.class},
				new Object[]{activity, commonEventCode + "", extraParams});

    }
}

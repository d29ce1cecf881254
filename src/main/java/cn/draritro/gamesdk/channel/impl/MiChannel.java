/*
 * Adapts the common game SDK interface to the MiCommplatform game-center SDK and MiPush, covering
 * init, login, payment, role reporting, exit and the welcome screen. initGamesApi must run first,
 * since it creates appInfo and starts SDK init; init then only checks that an app id was set.
 * Payment results and the welcome-screen poll go through the shared handler, which calls
 * implCallback or welcomeCallback. The static splashEnd flag links SDK init to the welcome poll.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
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
import cn.draritro.gamesdk.base.inter.IApplication;
import cn.draritro.gamesdk.base.inter.ICallback;
import cn.draritro.gamesdk.base.inter.IWelcome;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.MetaDataUtil;

import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnInitProcessListener;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.RewardListener;
import com.xiaomi.gamecenter.sdk.RoleData;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MiChannel implements CommonInterface,IApplication,IWelcome{

	private Activity activity;
	protected ImplCallback implCallback;
	private MiAppInfo appInfo;
	/**
	 * Static, so it is shared by all instances. It becomes true either when the SDK reports the
	 * splash has ended or when no Mi keys are configured, and the shown code never resets it.
	 */
	private static boolean splashEnd = false;

	@Override
	public void init(Activity activity, KKKGameInitInfo kkkGameInitInfo, ImplCallback callback) {
		this.activity = activity;
		implCallback = callback;
		// The app id is set only when initGamesApi found Mi keys in the metadata, so a null id
		// means the SDK was never initialised and init reports -1.
		if (appInfo.getAppId() == null) {// 没有配置3KWAN_KeyIdMi, initGamesApi 时还没有回调
			implCallback.initOnFinish(-1, "初始化失败");
			return;
		}
		appInfo.getAppKey();
		MiCommplatform.getInstance().onMainActivityCreate(activity);

		implCallback.initOnFinish(0, "初始化成功");
		Logger.d("RegId : " + MiPushClient.getRegId(activity));
	}

	@Override
	public void login(Activity activity, SdkLoginInfo info) {
		this.activity = activity;
		Logger.d("登陆");
		// The listener reports success only for code 0 with a non-null account. Any other code, or
		// a null account, becomes onLoginFail(-1). A JSONException is only printed, so the game
		// then gets no login callback.
		MiCommplatform.getInstance().miLogin(activity,
				new OnLoginProcessListener() {

					@Override
					public void finishLoginProcess(int code,
							MiAccountInfo info) {
						Logger.d("finishLoginProcess code : " + code);
						if (info != null) {
							switch (code) {
							case 0:
								
								JSONObject json = new JSONObject();
								try {
									Logger.d("session : " + info.getSessionId() + " , uid : " + info.getUid());
									// The JSON carries appid, session, uid and
									// platform_api_version 2, and goes to onLoginSuccess with the
									// uid as a string and the nickname.
									json.put("appid", appInfo.getAppId());
									json.put("session", info.getSessionId());
									json.put("uid", info.getUid());
									json.put("platform_api_version", 2);
									implCallback.onLoginSuccess(info.getUid()+"",info.getNikename(), json,null,null);
								} catch (JSONException e) {
									e.printStackTrace();
								}
								
								break;
							default:
								implCallback.onLoginFail(-1);
								break;
							}
						} else {
							implCallback.onLoginFail(-1);
						}
					}
				});
	}

	@Override
	public void setDebug(boolean isDebug) {

	}

	@Override
	public void reLogin(Activity activity, SdkLoginInfo info) {
		this.activity = activity;
		login(activity, info);
	}

	@Override
	public boolean getAdult(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public boolean showPersonView(Activity activity) {
		this.activity = activity;
		return true;
	}

	/**
	 * The no-argument Handler uses the Looper of the thread that builds this object. Pay and
	 * splash callbacks from the SDK are therefore delivered on that thread through message codes,
	 * not called directly.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			// Codes 60000 and 90000 both report payment success (0). Codes 70000 (cancel) and
			// 80000 (failure) both report -2.
			case 60000:
				implCallback.onPayFinish(0);
				break;
			case 80000:
				implCallback.onPayFinish(-2);
				break;
			case 70000:
				implCallback.onPayFinish(-2);
				break;
			
			// Polls every 2000 ms until splashEnd is true, then notifies the welcome callback
			// once. If the splash ends 5 seconds after the first check, onSuccess fires on the
			// third repost, at about 6 seconds.
			case 10000:
				if(splashEnd){
					Logger.d("mi splash is finished");
					welcomeCallback.onSuccess(null);
				}else{
					Logger.d("mi splash is not finished , do polling ...");
					handler.sendEmptyMessageDelayed(10000, 2000);
				}
				
				break;

			case 90000:
				implCallback.onPayFinish(0);
				break;
			default:
				break;
			}
		}
	};
	
	@Override
	public void charge(Activity activity, KKKGameChargeInfo info) {
		this.activity = activity;
		MiBuyInfo miBuyInfo = new MiBuyInfo();
		miBuyInfo.setCpOrderId(info.getOrderId());
		if(!TextUtils.isEmpty(info.getCallBackInfo())){
			miBuyInfo.setCpUserInfo(info.getCallBackInfo());
		}
		// The amount is divided by 100 before it goes to the SDK, so 600 is sent as 6.
		miBuyInfo.setAmount(info.getAmount()/100);
		Logger.d("设置商品信息完成");

		try {
			MiCommplatform.getInstance().miUniPay(this.activity, miBuyInfo,
					new OnPayProcessListener() {
						public void finishPayProcess(int resultCode) {
							// SDK result codes map to handler messages: 0 to 60000, -18006 to
							// 90000, -18004 to 70000, -18003 to 80000. Any other code sends
							// nothing, so the game gets no pay result.
							switch (resultCode) {
							case 0:
								handler.sendEmptyMessage(60000);
								break;
							case -18006:
								handler.sendEmptyMessage(90000);
								break;
							case -18004:
								handler.sendEmptyMessage(70000);
								Logger.d("取消购买");
								break;
							case -18003:
								handler.sendEmptyMessage(80000);
								Logger.d("购买失败");
								break;
							default:
								break;
							}
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
			// A thrown exception is reported like a failed purchase, with -2.
			handler.sendEmptyMessage(80000);
		}
	}

	@Override
	public String getUserId() {
		return CommonBackLoginInfo.getInstance().userId;
	}

	@Override
	public String getChannelVersion() {
		return "3.1.2_12710";
	}

	@Override
	public String getChannelName() {
		return "mi";
	}

	@Override
	public boolean showExitView(Activity activity) {
		// Only exit code 10001 reports exitViewOnFinish. For other codes the game is not told
		// anything.
		MiCommplatform.getInstance().miAppExit(activity, new OnExitListner() {
			public void onExit(int code) {
				if (code == 10001) {
					implCallback.exitViewOnFinish(0, "游戏退出");
				}
			}
		});
		return true;
	}

	@Override
	public boolean hasExitView() {
		return true;
	}

	@Override
	public void controlFlow(Activity activity, boolean isShowFloatView) {

	}

	@Override
	public void onDestroy(Activity activity) {
		this.activity = activity;
		// Tells the SDK the main activity is going away and unregisters push with the application
		// context.
		MiCommplatform.getInstance().onMainActivityDestory(activity);
		MiPushClient.unregisterPush(activity.getApplication());
	}

	@Override
	public void roleLogin(Activity activity, KKKGameRoleData roleData) {
		uploadRoleData(activity,roleData);
	}

	@Override
	public void roleCreate(Activity activity, KKKGameRoleData roleData) {
		uploadRoleData(activity,roleData);
	}

	@Override
	public void roleLevelUpdate(Activity activity, KKKGameRoleData roleData) {
		uploadRoleData(activity,roleData);
	}

	/**
	 * Role login, creation and level-up all send the same snapshot. The party id and name fill the
	 * SDK's zone fields.
	 */
	private void uploadRoleData(Activity activity, KKKGameRoleData roleData) {
		RoleData rd = new RoleData();
		rd.setLevel(roleData.getRoleLevel());
		rd.setRoleId(roleData.getRoleId());
		rd.setRoleName(roleData.getRoleName());
		rd.setServerId(roleData.getServerId());
		rd.setServerName(roleData.getServerName());
		rd.setZoneId(roleData.getPartyId());
		rd.setZoneName(roleData.getPartyName());
		MiCommplatform.getInstance().submitRoleData(activity, rd);
	}
	
	
	@Override
	public void initGamesApi(Application application) {
		appInfo = new MiAppInfo();
		String[] keyIdMi = MetaDataUtil.getKeyIdMi(application);
		// With no keys the SDK never shows a splash. The flag is set here so the welcome poll
		// finishes at once, and init later reports failure because appInfo has no app id.
		if(keyIdMi == null){
			splashEnd = true;// 小米sdk未初始化, 没有闪屏; init 时回调失败
		}else{
			// keyIdMi[0] is the app id and keyIdMi[1] the app key. The same pair is reused for
			// push registration.
			appInfo.setAppId(keyIdMi[0]);
			appInfo.setAppKey(keyIdMi[1]);
			MiCommplatform.setNeedCheckPayment(false);
			MiCommplatform.Init(application, appInfo,
					new OnInitProcessListener() {
						public void finishInitProcess(List<String> loginMethods, int gameConfig) {
							Logger.d("mi initGamesApi finishInitProcess");
						}
		
						@Override
						public void onMiSplashEnd() {
							Logger.d("mi initGamesApi onMiSplashEnd");
							// Setting the flag is what ends the welcome poll. The 20000 message
							// that follows matches no handler case and is ignored.
							splashEnd = true;
							handler.sendEmptyMessage(20000);
						}
					});
			
			initPush(application,keyIdMi);
		}
	}

	@Override
	public void attachBaseContext(Application application, Context base) {

	}

	/**
	 * Set by initWelcomeActivity and read by the handler's 10000 case once the splash has ended.
	 */
	ICallback welcomeCallback ;
	
	@Override
	public void initWelcomeActivity(Activity activity, ICallback callback) {
		Logger.d("mi initWelcomeActivity");
		this.welcomeCallback = callback;
		
		// The bonus check runs alongside the splash poll. A reward only sets the shared isReward
		// flag; errors are logged and ignored.
		MiCommplatform.getInstance().checkBonus(activity, new RewardListener() {
			
			@Override
			public void onSuccess(String begin, String end, boolean reward) {
				Logger.d("mi checkBonus onSuccess isReward="+reward);
				if(reward){
					CommonBackLoginInfo.getInstance().isReward = true;
				}
				
			}
			
			@Override
			public void onError(int errorCode) {
				Logger.d("mi checkBonus onError");
			}
		});
		
		// 轮询等待闪屏结束
		handler.sendEmptyMessage(10000);
		
	}

	/**
	 * Push registration is limited to the main process, because each extra app process would
	 * otherwise register again. The logcat logger is installed in every process.
	 */
	private void initPush(Context app,String[] keyIdMi) {
		
		// 仅在主进程中注册push服务
		if (isMainProcess(app)) {
			MiPushClient.registerPush(app, keyIdMi[0], keyIdMi[1]);
		}
		
		// 将push日志输出到logcat
        com.xiaomi.mipush.sdk.Logger.setLogger(app, new LoggerInterface() {

            @Override
            public void setTag(String tag) {
            	
            }

            @Override
            public void log(String content) {
            	// SDK push log lines go to logcat under the commonsdk tag; setTag above ignores
            	// the tag it is given.
            	Log.d("commonsdk", "mi push log : " + content);
            }

            @Override
            public void log(String content, Throwable t) {
            	Log.d("commonsdk",  "mi push log : " + content, t);
            }
        });
	}
	
	 
    // 判断是否在主进程中
    private boolean isMainProcess(Context context) {
        // A process is the main one when its pid matches this process and its name equals the
        // package name, which Android gives the default process.
        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        String packageName = context.getPackageName();
        Logger.d("mi push shouldInit : " + packageName);
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == myPid && packageName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }
}

/*
 * Connects the host's common channel interface to the QCentroSDK login, pay, exit and
 * anti-addiction services and to a QDWebusSdk customer-service component. The init method stores
 * the activity and callback in static fields, reads app and GM parameters, starts both SDKs and
 * registers commonCallback, through which SDK results reach implCallback or the shared static
 * state. Role events upload UserData on short-lived looper threads and refresh the webus
 * parameters. The public static check methods read that state or query QuXuanApi with the ids init
 * and login stored, so init has to run before them and before onDestroy, roleLogin or any
 * callback.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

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
import cn.draritro.gamesdk.channel.util.QuXuanApi;

import com.qdazzle.commonsdk.GAME_ACTION;
import com.qdazzle.commonsdk.ICommonCallback;
import com.qdazzle.commonsdk.PayData;
import com.qdazzle.commonsdk.QCentroSDK;
import com.qdazzle.commonsdk.QdPlatInfo;
import com.qdazzle.commonsdk.UserData;
import com.webus.sdk.QDWebusSdk;
import com.webus.sdk.utils.USListener;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Nearly all state is static so the public static check methods can reach values set through the
 * instance; a second instance shares and overwrites the same values.
 */
public class QuXuanCommonSdkImpl implements CommonInterface, IActivityCycle {
	private static Activity activity;
	private static ImplCallback implCallback;

	private static String commAppId;
	private static String commAppKey;
	private static String ditchId;
	private static String gmId;
	private static String gmKey;
	private static String weChatId;
	private static String weChatKey;
	private static String inviteKey;
	/**
	 * Filled by the login-success status 115 and cleared by reLogin; login only opens the SDK
	 * login UI while it is empty, and it is copied into pay, upload, webus and QuXuanApi requests.
	 */
	private static String userId;
	/**
	 * Filled on login success from the bundle key "sdk_uid" and passed only to the invite page
	 * parameters.
	 */
	private static String sdkUserName;
	private static String comsdkTime;
	private static String comsdkToken;
	/**
	 * Last role passed to roleLogin, roleCreate or roleLevelUpdate; stays null until one of them
	 * runs, and openQuXuanGM does nothing while it is null.
	 */
	private static KKKGameRoleData roleData;

	/**
	 * Cached result of checkWeChatState; checkQRCodeState continues only when entry 0 is "success"
	 * and entry 1 is "1".
	 */
	private static String[] qrCodeResult;

	private SdkLoginInfo loginInfo;

	/**
	 * Set by roleLogin and cleared by checkSvipState after it opens the SVIP page, so that page
	 * opens at most once per roleLogin.
	 */
	private static boolean enterGameFlag;

	private static QDWebusSdk webusSdk;

	/**
	 * True after a logout-success status 120 and false after a login success; reLogin uses it to
	 * choose between logging in at once and logging out first.
	 */
	private static boolean switchAccountFromFloat;
	/**
	 * Set by reLogin just before logoutSDK so the logout callback reopens the login UI itself;
	 * cleared after each logout success.
	 */
	private boolean inGameSwitch = false;

	/**
	 * Flipped to true by the webus message listener; checkGmMsgState returns it.
	 */
	private static boolean gmMsgReady = false;

	/**
	 * Keeps status 5001 from opening the real-name view more than once per login session; logout
	 * resets it.
	 */
	private boolean realNameViewOpened = false;

	/**
	 * Index 0 is the adult status (-1 unverified, 1 adult, 0 minor, 0 also before any status
	 * arrives); indexes 1 to 3 hold the exp, item and tips switches parsed from "datatocp".
	 */
	private static int[] realNameState = new int[4];
	/**
	 * Holds the pay-limit type and message from status 4000; checkPayLimitState overwrites it for
	 * verified adults.
	 */
	private static String[] payLimitState = new String[2];
	private static boolean bindPhoneState = false;

	/**
	 * Status 4000 posts message 1000 here so chargeOnFinish runs from this handler's queue instead
	 * of inside the SDK callback; the handler binds to the looper of the thread that constructs
	 * the instance.
	 */
	private Handler handler = new Handler(){
		public void handleMessage(Message msg){
			switch (msg.what) {
				case 1000:
				// 充值限制回调
				implCallback.chargeOnFinish(-1, "充值限制");
				break;

				default:
				break;
			}
		}
	};

	@Override
	public void init(Activity activity, KKKGameInitInfo gameInitInfo, ImplCallback implCallback) {
		QuXuanCommonSdkImpl.activity = activity;
		QuXuanCommonSdkImpl.implCallback = implCallback;

		// 从平台配置中获取趣玄SDK参数
		commAppId = QdPlatInfo.getCommAppid(activity);
		commAppKey = QdPlatInfo.getCommAppkey(activity);
		// The trimmed channel id goes into webus init and into every QuXuanApi parameter builder.
		ditchId = QdPlatInfo.getInstance(activity).getDitchId().trim();

		Logger.d("AppId = " + commAppId + " DitchID = " + ditchId);

		// The array is read by position: GM id, GM key, WeChat id, WeChat key, invite key, so it
		// needs at least five entries.
		String[] gmParams = MetaDataUtil.getQuXuanGmParams(activity);
		gmId = gmParams[0];
		gmKey = gmParams[1];
		weChatId = gmParams[2];
		weChatKey = gmParams[3];
		inviteKey = gmParams[4];

		Logger.d("GmId = " + gmId + " WeChatID = " + weChatId);

		// 初始化趣玄SDK
		QCentroSDK.getInstance().initSDK(activity, commAppId, commAppKey, commonCallback);

		// Success is reported right after initSDK is called, before the SDK's own status 100 or
		// 101 arrives; a later 101 reports -1 as a second result.
		implCallback.initOnFinish(0, "初始化成功");

		// 初始化webusSdk
		webusSdk = new QDWebusSdk();
		// 设置监听器
		webusSdk.setSwitchListener(new USListener() {
			public void qdServiceCallFunc() {
				Logger.d("Webus is ready");
			}
		});

		// The message listener is the only place that sets gmMsgReady.
		webusSdk.setMessageListener(new USListener() {
			public void qdServiceCallFunc() {
				gmMsgReady = true;
			}
		});

		// 初始化webus
		webusSdk.init(activity, commAppId, ditchId);
		webusSdk.setOn(true);

		Logger.d("getStatus = " + webusSdk.getStatus());

		Logger.d("on initFunc open pay limit");
		QCentroSDK.getInstance().openPayLimit();
	}

	@Override
	public void login(Activity activity, SdkLoginInfo loginInfo) {
		QuXuanCommonSdkImpl.activity = activity;
		// loginInfo is kept so the logout callback can call login again during an in-game account
		// switch.
		this.loginInfo = loginInfo;

		// 已登录时不再调用登录界面接口
		if(TextUtils.isEmpty(userId))
			QCentroSDK.getInstance().loginSDK();
	}

	@Override
	public void reLogin(Activity activity, SdkLoginInfo loginInfo) {
		QuXuanCommonSdkImpl.activity = activity;
		this.loginInfo = loginInfo;
		// Clearing userId lets the next login call open the SDK login UI again.
		userId = "";
		// After a floating-menu logout the SDK is already logged out, so login runs directly;
		// otherwise logoutSDK runs first and status 120 calls login because inGameSwitch is set.
		if (switchAccountFromFloat) {
			Logger.d("收到浮标切换账号回调后CP重新调用切换账号接口");
			login(activity, loginInfo);
		} else {
			Logger.d("游戏中调用切换账号接口");
			inGameSwitch = true;
			QCentroSDK.getInstance().logoutSDK();
		}
	}

	@Override
	public void charge(Activity activity, KKKGameChargeInfo kkkGameChargeInfo) {
		QuXuanCommonSdkImpl.activity = activity;

		PayData payData = new PayData(); 			 // 创建PayData对象
		// The amount is divided by 100 and the int cast drops any fraction, so an amount of 600
		// becomes a price of 6.
		payData.price = (int) (kkkGameChargeInfo.getAmount() / 100.0F); // 商品价格(单位是元)
		payData.amount = kkkGameChargeInfo.getChargeMount(); 		 	 // 虚拟货币数量
		payData.roleId = kkkGameChargeInfo.getRoleId(); 	 			 // 角色ID
		payData.roleName = kkkGameChargeInfo.getRoleName(); 				 // 角色名称
		// This is the id from the last login success; it is empty between reLogin and the next
		// login.
		payData.userId = userId; 			  // 用户ID
		// The role name fills userName here and in uploadUserData2.
		payData.userName = kkkGameChargeInfo.getRoleName(); // 用户名称
		payData.serverId = kkkGameChargeInfo.getServerId(); // 服务器ID
		payData.serverName = kkkGameChargeInfo.getServerName(); // 服务器名称
		payData.moneyName = kkkGameChargeInfo.getProductName(); // 货币名称
		payData.exchange = kkkGameChargeInfo.getRate(); // 兑换比例
		payData.desc = kkkGameChargeInfo.getDes(); // 支付描述
		payData.order = kkkGameChargeInfo.getOrderId(); // 游戏方订单号
		payData.extra = kkkGameChargeInfo.getCallBackInfo(); // 游戏方透传字段

		QCentroSDK.getInstance().pay(payData);// SDK充值接口

	}

	@Override
	public boolean showExitView(Activity activity) {
		QuXuanCommonSdkImpl.activity = activity;
		// The SDK answers with status 142, 143 or 144, and commonCallback turns that into
		// exitViewOnFinish; returning true tells the caller the channel handles the exit view.
		QCentroSDK.getInstance().exitSDK();

		return true;
	}

	@Override
	public boolean showPersonView(Activity activity) {
		return false;
	}

	@Override
	public boolean getAdult(Activity activity) {
		QuXuanCommonSdkImpl.activity = activity;
		// Always reports not adult, whatever realNameState holds.
		return false;
	}

	@Override
	public void setDebug(boolean isDebug) {

	}

	@Override
	public void controlFlow(Activity activity, boolean controlState){

	}

	@Override
	public void onDestroy(Activity activity) {
		QuXuanCommonSdkImpl.activity = activity;

		// webusSdk is created in init, so this needs init to have run.
		webusSdk.onDestory();
		QCentroSDK.getInstance().onDestroy();
	}

	@Override
	public void roleLogin(final Activity activity, final KKKGameRoleData kkkGameRoleData) {
		QuXuanCommonSdkImpl.activity = activity;
		QuXuanCommonSdkImpl.roleData = kkkGameRoleData;

		// Arms the one-time SVIP page opening in checkSvipState.
		enterGameFlag = true;

		Logger.d("Quxuan submitExtendData");
		// Looper.prepare gives the worker its own message queue so code run on it can create
		// handlers, and Looper.loop then runs that queue and blocks the thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				Looper.prepare();
				uploadUserData2(kkkGameRoleData, GAME_ACTION.ENTER_SERVER);
				Looper.loop();
			}
		}).start();

		// 设置webus 参数
		setWebusParams(kkkGameRoleData);

		// 玩家进入游戏调用
		webusSdk.enterServer(activity);
		// The message count is logged right after enterServer.
		Logger.d("Gm msg number = " + webusSdk.getMsgNum());
	}

	private void setWebusParams(KKKGameRoleData kkkGameRoleData) {
		// Sends the full parameter set on role login; accumulated charge is always sent as an
		// empty string.
		Map<String, String> params = new HashMap<String, String>();
		params.put("serverid", kkkGameRoleData.getServerId()); // 游戏对接服务器id
		params.put("uid", userId); // 登录用户id
		params.put("username", kkkGameRoleData.getRoleName()); // 游戏内- 用户名称（不是登录用户名）
		params.put("roleid", kkkGameRoleData.getRoleId()); // 角色id
		params.put("level", kkkGameRoleData.getRoleLevel()); // 用户等级
		params.put("charge", ""); // 累计充值
		params.put("vip", kkkGameRoleData.getVipLevel()); // vip等级
		// 设置各种参数
		webusSdk.setParams(params);
	}

	// 使用UserData对象来上传用户数据
	private void uploadUserData2(KKKGameRoleData kkkGameRoleData, GAME_ACTION actionType) {
		// The role name also fills userName, and userId comes from the last login success rather
		// than from the role data.
		UserData data = new UserData(); // 创建对象UserData，并填充当前用户信息
		data.type = actionType;
		data.roleId = kkkGameRoleData.getRoleId(); 	 		 // 角色ID
		data.roleName = kkkGameRoleData.getRoleName(); 			 // 角色名称
		data.userId = userId;	
		data.userName = kkkGameRoleData.getRoleName(); 	 // 用户名称
		data.serverId = kkkGameRoleData.getServerId(); 			 // 服务器ID
		data.serverName = kkkGameRoleData.getServerName(); 		 // 服务器名称
		data.roleCTime = kkkGameRoleData.getRoleCTime();
		data.roleLevel = kkkGameRoleData.getRoleLevel(); 				 // 角色等级

		QCentroSDK.getInstance().uploadUserData(data); // SDK上传用户信息接口
	}

	@Override
	public void roleCreate(final Activity activity, final KKKGameRoleData kkkGameRoleData) {
		QuXuanCommonSdkImpl.activity = activity;
		QuXuanCommonSdkImpl.roleData = kkkGameRoleData;

		// Same worker-thread pattern as roleLogin, reporting a role creation, with no webus
		// update.
		new Thread(new Runnable() {
			@Override
			public void run() {
				Looper.prepare();

				uploadUserData2(kkkGameRoleData, GAME_ACTION.CREATE_ROLE);

				Looper.loop();
			}
		}).start();
	}

	@Override
	public void roleLevelUpdate(final Activity activity, final KKKGameRoleData kkkGameRoleData) {
		QuXuanCommonSdkImpl.activity = activity;
		QuXuanCommonSdkImpl.roleData = kkkGameRoleData;

		// Same worker-thread pattern, reporting a level-up; webus parameters are refreshed only by
		// openQuXuanGM.
		new Thread(new Runnable() {
			@Override
			public void run() {
				Looper.prepare();
				uploadUserData2(kkkGameRoleData, GAME_ACTION.ROLE_LEVEL_UP);
				Looper.loop();
			}
		}).start();
	}

	@Override
	public String getUserId() {
		// Reads the shared CommonBackLoginInfo singleton, not the userId this class stores.
		CommonBackLoginInfo loginInfo = CommonBackLoginInfo.getInstance();
		return loginInfo.userId;
	}

	@Override
	public String getChannelVersion() {
		return "1.7.3";
	}

	@Override
	public String getChannelName() {
		return "quxuan";
	}

	@Override
	public boolean hasExitView() {
		return true;
	}

	@Override
	public void onStart(Activity activity) {
		QuXuanCommonSdkImpl.activity = activity;
		QCentroSDK.getInstance().onStart();
	}

	@Override
	public void onRestart(Activity activity) {
		QuXuanCommonSdkImpl.activity = activity;
		QCentroSDK.getInstance().onRestart();
	}

	@Override
	public void onResume(Activity activity) {
		QuXuanCommonSdkImpl.activity = activity;
		QCentroSDK.getInstance().onResume();
	}

	@Override
	public void onPause(Activity activity) {
		QuXuanCommonSdkImpl.activity = activity;
		QCentroSDK.getInstance().onPause();
	}

	@Override
	public void onStop(Activity activity) {
		QuXuanCommonSdkImpl.activity = activity;
		QCentroSDK.getInstance().onStop();
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		QuXuanCommonSdkImpl.activity = activity;
		QCentroSDK.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onNewIntent(Activity activity, Intent intent) {
		QuXuanCommonSdkImpl.activity = activity;
		QCentroSDK.getInstance().onNewIntent(intent);
	}

	// ICommonCallback
	private ICommonCallback commonCallback = new ICommonCallback() {
		// Dispatches on status alone; most branches either report to implCallback or update the
		// static state that the check methods read.
		public void commonCallFunc(int status, int payCode, String phoneStatus, Bundle bundle) {

			Logger.d("ICommonCallback = " + status);
			switch (status){

				case 100:
					Logger.d("SDK初始化成功回调");
				break;

				case 101:
						Logger.d("SDK初始化失败回调");
					implCallback.initOnFinish(-1, "初始化失败");
					break;

				// 登陆成功回调
				case 115:
					Logger.d("登陆成功回调");
					Logger.d("result bundle = " + bundle.toString());
					// A completed login ends any floating-menu switch, so a later reLogin logs out
					// first.
					switchAccountFromFloat = false;

					userId = bundle.getString("uid");
					sdkUserName = bundle.getString("sdk_uid");
					Logger.d("user_name = " + sdkUserName);
					comsdkTime = bundle.getString("comsdk_time");
					comsdkToken = bundle.getString("comsdk_token");
					Logger.d("uid = " + userId + " comsdk_time = " + comsdkTime);

					try {
						// The uid, time and token are handed to the host as JSON for its own login
						// verification; the user name argument is left empty.
						JSONObject jsonObject = new JSONObject();
						jsonObject.put("uid", userId);
						jsonObject.put("comsdk_time", comsdkTime);
						jsonObject.put("comsdk_token", comsdkToken);

						implCallback.onLoginSuccess(userId, "", jsonObject, null, null);

					} catch (JSONException e) {
						e.printStackTrace();
					}

					// 登陆成功，打开防沉迷接口
					QCentroSDK.getInstance().checkAntiStatus();
					break;

				// 登陆取消回调
				case 113:
					Logger.d("登陆取消回调");
					if (bundle != null) {
						Logger.d("result bundle = " + bundle.toString());
					}
					// Cancel and failure both report -1, so the host cannot tell them apart.
					implCallback.onLoginFail(-1);
					break;

				// 登陆失败回调
				case 111:
					Logger.d("登陆失败回调");
					if (bundle != null) {
						Logger.d("result bundle = " + bundle.toString());
					}
					implCallback.onLoginFail(-1);
					break;

				// 登出成功回调
				case 120:
					Logger.d("登出成功回调");
					// Logging out resets the webus session and the real-name prompt and marks the
					// next reLogin as following a floating-menu logout.
					webusSdk.logout();
					realNameViewOpened = false;
					switchAccountFromFloat = true;
					// An in-game switch reopens the login UI here; a floating-menu logout only
					// tells the host, which then calls reLogin.
					if (inGameSwitch) {
						Logger.d("登出回调：游戏中切换账号");
						login(activity, loginInfo);
					} else {
						Logger.d("登出回调：浮标中切换账号");
						implCallback.reloginOnFinish(3, "切换账号, 登录界面已打开");
					}
					inGameSwitch = false;
					break;

				// 登出失败回调
				case 121:
					Logger.d("登出失败回调");
					implCallback.logoutOnFinish(-1, "注销失败");
					break;

				// 退出确定回调
				case 142:
					Logger.d("退出游戏回调");
			    	  // The SDK confirmed exit, so exitGame runs before the host hears 0.
			    	  QCentroSDK.getInstance().exitGame();
			    	  implCallback.exitViewOnFinish(0, "退出成功");
				   break;

				// 退出取消回调
				case 143:
					Logger.d("取消退出游戏回调");
                      implCallback.exitViewOnFinish(-1, "取消退出");
				   break;

				// 显示退出框回调
				case 144:
					Logger.d("显示退出框回调");
						// The SDK asks the game to show its own dialog: confirm reports 0, cancel
						// reports -1, and a back-button dismissal reports nothing because the
						// dialog is cancelable.
						AlertDialog.Builder builder = new AlertDialog.Builder(activity);
						builder.setTitle("提示");
						builder.setMessage("是否退出游戏?");
						builder.setCancelable(true);
						builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialogInterface, int i) {
								implCallback.exitViewOnFinish(0, "退出游戏");
							}
						});
						builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialogInterface, int i) {
								implCallback.exitViewOnFinish(-1, "继续游戏");
							}
						});
						builder.show();
					break;

				// 是否可以选服回调
				case 2001:
					Logger.d("能否选服回调");
					// A null bundle leaves bindPhoneState at its previous value.
					if (bundle == null) {
						Logger.d("能否选服回调返回的bundle为空");
						return;
					}
					String canselect = bundle.getString("canselect");
					// Only "1" marks the phone as bound; any other value clears the flag.
					if (canselect.equals("1")) {
						// true-手机已绑定，可以继续选服
						 bindPhoneState = true;
					} else {
						 bindPhoneState = false;
					}
					break;

				// 实名认证状态回调
				case 5001:
					Logger.d("实名认证状态结果回调");
					try {
						Set<String> ks = bundle.keySet();
						for (String k : ks) {
							Logger.d("real name bundle key = " + k + " content = " + bundle.getString(k));
						}

						// A user_type other than "0", "1" or "2" leaves realNameState[0]
						// unchanged.
						String userType = bundle.getString("user_type");
						if (userType.equals("0")) {
							Logger.d("该用户未完成实名验证");

							// The real-name view opens only the first time an unverified status
							// arrives in this session.
							if (!realNameViewOpened) {
								QCentroSDK.getInstance().openRealView();
								realNameViewOpened = true;
							}
							// un-init
							realNameState[0] = -1;
						} else if (userType.equals("1")) {
							Logger.d("该用户已经完成实名，且成年");
							// adult
							realNameState[0] = 1;
						} else if (userType.equals("2")) {
							Logger.d("该用户已经完成实名，但未成年");
							// not-adult
							realNameState[0] = 0;
						}

						// A missing switch key throws JSONException, which is caught and leaves
						// the entries parsed before it in place.
						if (bundle.containsKey("datatocp")) {
							String datatocp = bundle.getString("datatocp");
							JSONObject objData = new JSONObject(datatocp);

							realNameState[1] = Integer.parseInt(objData.getString("anti_exp_switch")); // 防沉迷经验限制开关
							realNameState[2] = Integer.parseInt(objData.getString("anti_item_switch")); // 防沉迷道具限制开关
							realNameState[3] = Integer.parseInt(objData.getString("anti_tips_switch")); // 防沉迷tips提醒开关

						}

					} catch (JSONException e) {
						e.printStackTrace();
					}
					break;

				// 充值限制回调
				case 4000:
					Logger.d("充值限制回调");

					// With a null bundle nothing is stored and the host is not notified.
					if (bundle != null) {
						Set<String> ks = bundle.keySet();
						for (String k : ks) {
							Logger.d("pay limit bundle key = " + k + " content = " + bundle.getString(k));
						}

						// 检测bundle 里面是否存在pay_msg，记录限制类型和提示语
						if (bundle.containsKey("pay_msg")) {
							// Without "pay_msg" the previous type and message stay, but the host
							// is still notified.
							String type = bundle.getString("type");
							String pay_msg = bundle.getString("pay_msg");
							payLimitState[0] = type;
							payLimitState[1] = pay_msg;
						}

						// 通知充值限制
                        QuXuanCommonSdkImpl.this.handler.sendEmptyMessage(1000);
					}
					break;

				default:
					break;
			} // end of switch
		}
	};

	/**
	 * Updates only the fields that change during play; server, uid and role id keep the values
	 * from setWebusParams.
	 */
	private static void setWebusSingleParams(KKKGameRoleData kkkGameRoleData) {
		webusSdk.setSingleParam("username", kkkGameRoleData.getRoleName()); // 游戏内- 用户名称（不是登录用户名）
		webusSdk.setSingleParam("level", kkkGameRoleData.getRoleLevel()); // 用户等级
		webusSdk.setSingleParam("charge", ""); // 累计充值
		webusSdk.setSingleParam("vip", kkkGameRoleData.getVipLevel()); // vip等级

	}

	/**
	 * Refreshes the role fields, then opens the SVIP page for "svip" and the question page for any
	 * other type.
	 */
	private static void openQuXuanGM(String gmType) {
		Logger.d("CommonSdkImplQuXuan openQuXuanGM");
		if (roleData != null) {
			setWebusSingleParams(roleData);

			Logger.d("openQuXuanGM");
			if (gmType.equals("svip")) {
				webusSdk.startSVIPPage(activity);
			} else {
				webusSdk.startQuesPage(activity);
				Logger.d("startQuesPage");
			}

		}
	}

	/**
	 * Opens the real-name view unconditionally, without checking or setting realNameViewOpened.
	 */
	public static void callRealNameFunc() {
		Logger.d("callRealNameFunc");
		QCentroSDK.getInstance().openRealView();
	}

	/**
	 * 展示趣玄论坛
	 */
	public static void callQuXuanForum() {
		Logger.d("callQuXuanForum");
		QCentroSDK.currentInstance.doCallFunc(170, null, null, null);
	}

	/**
	 * Queries SVIP status with the payment parameters; for example, after roleLogin the first true
	 * result opens the SVIP page and later true results only return true until the next roleLogin.
	 */
	public static boolean checkSvipState(final String type) {
		Logger.d("CommonSdkImplQuXuan checkSvipState");
		boolean bool = QuXuanApi.isSvip(QuXuanApi.buildPaymentParams(roleData, gmId, commAppId, ditchId, userId, type, gmKey), implCallback);
		if (bool) {
			Logger.d("is EnterGame log1 =  " + enterGameFlag);
			if (enterGameFlag == true) {
				openQuXuanGM("svip");
				enterGameFlag = false;
				Logger.d("is EnterGame log2 = " + enterGameFlag);
			}

			return true;
		}
		return false;
	}

	public static boolean checkGmMsgState() {
		Logger.d("CommonSdkImplQuXuan checkGmMsgState");
		return gmMsgReady;
	}

	public static boolean checkBindPhoneState() {
		Logger.d("CommonSdkImplQuXuan checkBindPhoneState");
		return bindPhoneState;
	}

	public static int[] checkRealNameState() {
		Logger.d("CommonSdkImplQuXuan checkRealNameState");
		// Returns the stored array itself, so writes by the caller change the shared state.
		return realNameState;
	}

	public static String[] checkPayLimitState() {
		Logger.d("CommonSdkImplQuXuan checkPayLimitState");
		// 已实名且成年时，返回类型"3"且无提示语
		if (realNameState[0] == 1) {
			// These values are written into the shared array, so they remain until a new status
			// 4000 replaces them.
			payLimitState[0] = "3";
			payLimitState[1] = null;
		}
		return payLimitState;
	}

	public static String[] checkWeChatState() {
		Logger.d("CommonSdkImplQuXuan checkWeChatState");
		// Mode 1 asks for the WeChat state, and the result is cached for checkQRCodeState.
		qrCodeResult = QuXuanApi.getWeChatState(QuXuanApi.buildRoleParams(roleData, weChatId, weChatKey, commAppId, ditchId, userId, 1), implCallback);
		return qrCodeResult;
	}

	public static String[] checkQRCodeState() {
		Logger.d("CommonSdkImplQuXuan checkQRCodeState");
		// Runs the mode-2 query only after a cached mode-1 result of "success" and "1"; every
		// other case returns "fail" with no path.
		if (qrCodeResult != null && "success".equals(qrCodeResult[0]) && "1".equals(qrCodeResult[1])) {
			boolean isSuccess = QuXuanApi.isQrCodeSuccess(QuXuanApi.buildRoleParams(roleData, weChatId, weChatKey, commAppId, ditchId, userId, 2), implCallback);
			if (isSuccess) {
				// The image path is built from the WeChat id, app id, role server id, channel id
				// and user id, ending with the role id in the file name.
				return new String[]{"success", "http://wechat.pic.q-dazzle.com/qrcode/"
						+ weChatId + "/" + commAppId + "/" + roleData.getServerId() + "/" + ditchId + "/" + userId
						+ "/qr_" + roleData.getRoleId() + ".png"};
			} else {
				return new String[]{"fail", null};
			}
		} else {
			return new String[]{"fail", null};
		}
	}

	public static String[] checkInviteState() {
		Logger.d("CommonSdkImplQuXuan checkInviteState");
		// Entry 0 is "1" when invites are open and "0" when closed; entries 1 and 2 hold the
		// rebate and invite page results or null.
		String[] strArr = new String[3];
		if (QuXuanApi.isInvited(QuXuanApi.buildInviteParams(commAppId, ditchId, inviteKey), implCallback)) {
			// Both parameter maps are the same except for mode 1 for rebate and 2 for invite.
			HashMap<String, String> paramsRebate = QuXuanApi.buildPageParams(roleData, userId, sdkUserName, commAppId, ditchId, inviteKey, 1);
			HashMap<String, String> paramsInvite = QuXuanApi.buildPageParams(roleData, userId, sdkUserName, commAppId, ditchId, inviteKey, 2);

			strArr[0] = "1";
			strArr[1] = QuXuanApi.getInviteFunc(paramsRebate, implCallback);
			strArr[2] = QuXuanApi.getInviteFunc(paramsInvite, implCallback);

			Logger.d("open");
		} else {
			strArr[0] = "0";
			strArr[1] = null;
			strArr[2] = null;

			Logger.d("close");
		}

		return strArr;
	}
}

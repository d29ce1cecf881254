/*
 * Adapts the GMcenter channel SDK to the common channel interface by registering init, login and
 * exit listeners on the GMcenter singleton, then starting it, with each listener reporting through
 * the stored ImplCallback. Login, charge, exit dialog, floating view and role reporting forward to
 * GMcenter, and the activity lifecycle methods store the current activity before passing each call
 * through. Two flags steer account switching: innerRelogin makes the logout callback log in again,
 * and floatRelogin makes the next reLogin skip logout and go straight to login. init must run
 * first, because the listeners and charge dereference the callback it stores.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.SdkLoginInfo;
import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.IActivityCycle;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.Logger;

import com.yyjia.sdk.center.GMcenter;
import com.yyjia.sdk.listener.ExitGameListener;
import com.yyjia.sdk.listener.InitListener;
import com.yyjia.sdk.listener.LoginListener;
import com.yyjia.sdk.listener.PayListener;

import org.json.JSONObject;

public class GMcenterChannel implements CommonInterface, IActivityCycle {
	private Activity activity;
	/**
	 * Set by reLogin and read in logoutSuccessed; login and a successful login both clear it.
	 */
	private boolean innerRelogin = false;
	/**
	 * Set when a logout arrives without innerRelogin, meaning the SDK logged out on its own; login
	 * clears it.
	 */
	private boolean floatRelogin = false;
	private ImplCallback callback;
	/**
	 * Kept so logoutSuccessed can repeat login with the request from the last login or reLogin.
	 */
	SdkLoginInfo loginInfo;
	/**
	 * init calls this before GMcenter onCreate, so all three listeners are registered by the time
	 * the SDK starts.
	 */
	private void setupListeners(){
		GMcenter.getInstance(activity).setInitListener(new InitListener() {
			public void onSuccess(int code) {
				Logger.d("onSuccess code : " + code);
				// Success always reports 0; every failure reports -1 whatever its code.
				callback.initOnFinish(0, "初始化成功");
			}
			
			@Override
			public void onFailure(int code, String failStr) {
				// Codes 1, 500 and 408 only choose an extra log line; other codes add nothing, and
				// the callback below is the same for all.
				switch (code) {
					case 1:
						Logger.d("获取AppId失败");
						break;
					case 500:
						Logger.d("服务端返回数据错误");
						break;
					case 408:
						Logger.d("网络连接超时");
						break;
					default:
						break;
				}
				Logger.d("onFailure code : " + code + " , msg : " + failStr);
				callback.initOnFinish(-1, "初始化失败");
			}
		});
		
		GMcenter.getInstance(activity).setLoginListener(new LoginListener() {
			@Override
			public void loginSuccessed(String loginMsg) {
				Logger.d("loginSuccessed :" + loginMsg);
				// Cleared here so that a later logout not started by reLogin takes the
				// floating-view branch.
				innerRelogin = false;
				// 1为成功，其他为失败
				String sessionId = GMcenter.getInstance(activity).getSid();
				String uid = String.valueOf(GMcenter.getInstance(activity).getUid());
				String userName = GMcenter.getInstance(activity).getUsername();
				Logger.d("sessionid : " + sessionId);
				Logger.d("uid : " + uid);
				Logger.d("username : " + userName);
				// Only "1" counts as success; any other loginMsg sends no callback at all, neither
				// success nor failure.
				if (loginMsg.equals("1")) {
					JSONObject extendJson = new JSONObject();
					try {
						// If a put throws, the error is only printed and the callback still fires
						// with whatever keys were added.
						extendJson.put("sdkversion", "5.4");
						extendJson.put("sessionid", sessionId);
					} catch (Exception e) {
						e.printStackTrace();
					}
					callback.onLoginSuccess(uid, userName, extendJson,null ,null);
					// The floating view is shown after every successful login.
					GMcenter.getInstance(activity).showFloatingView(activity);
				}
			}

			// 注销的回调，游戏需要在此做游戏的注销操作
			@Override
			public void logoutSuccessed(String str) {
				Logger.d("logoutSuccessed msg : " + str);
				// 游戏注销操作
				if (innerRelogin) { // 游戏内点击注销切换账号
					Logger.d("inner game relogin");
					login(activity,loginInfo);
				} else {
					Logger.d("float window relogin");
					// 切换账号流程；
					floatRelogin = true;
					callback.reloginOnFinish(0, "切换账号");
				}
				
			}
			
			@Override
			public void logcancelSuccessed(String cancelMsg) {
				// Cancellation is only logged; the game gets no callback.
				Logger.d("logcancelSuccessed msg : " + cancelMsg);
			}
		});
		
		GMcenter.getInstance(activity).setExitGameListener(new ExitGameListener() {
			@Override
			public void onSuccess() {
				Logger.d("ExitGame onSuccess");
				// Only a confirmed exit reports 0; failure and cancel both report -1 and differ
				// only in message.
				callback.exitViewOnFinish(0, "退出游戏");
			}
			@Override
			public void onFailure() {
				Logger.d("ExitGame onFailure");
				callback.exitViewOnFinish(-1, "退出游戏失败");
			}
			@Override
			public void onCancel() {
				Logger.d("ExitGame onCancel");
				callback.exitViewOnFinish(-1, "继续游戏");
			}
		});
	}
	
	@Override
	public void init(Activity context, KKKGameInitInfo gameInfo, ImplCallback callback) {
		// 1.初始化当前的activity和回调接口
		this.activity = context;
		this.callback = callback;
		
		// 2.设置监听
		setupListeners();
		// 3.初始化SDK
		GMcenter.getInstance(activity).onCreate(activity);
	}
	
	
	@Override
	public void login(Activity context, SdkLoginInfo loginInfo) {
		this.activity = context;
		
		this.loginInfo = loginInfo;
	
		// 标志着渠道的注销
		innerRelogin = false;
		floatRelogin = false;
		// 调用渠道的登录方法
		GMcenter.getInstance(activity).checkLogin();
	}
	
	
	@Override
	public boolean getAdult(Activity context) {
		return false;
	}

	@Override
	public void setDebug(boolean isDebug) {

	}

	@Override
	public void reLogin(Activity context, final SdkLoginInfo loginInfo) {
		// 1.初始化当前的activity和回调接口
		this.activity = context;
		
		this.loginInfo = loginInfo;

		innerRelogin = true;
		// When floatRelogin is set the SDK has already logged out, so logout is skipped and login
		// runs at once.
		if (!floatRelogin) {
			// 调用SDK提供的注销函数，注销当前账号，在注销回调中重新登陆；此重新登陆通过loginSuccessed函数回调；
			GMcenter.getInstance(activity).logout();
			innerRelogin = true;
		} else {
			// 是浮标切换账号，直接走登录流程；
			login(context, loginInfo);
		}
	}

	@Override
	public void charge(Activity context, KKKGameChargeInfo orderInfo) {
		// 1.初始化当前的activity和回调接口
		this.activity = context;
		
		// 2.调用渠道的充值方法
		float price = orderInfo.getAmount() / 100.0f;//GameChargeInfo.info.amount单位为分
		String productName = orderInfo.getProductName();//商品名
		String serverId = orderInfo.getServerId();//服务器ID
		String roleId = orderInfo.getRoleId();//角色ID
		String orderNo = orderInfo.getOrderId();//订单号
		String cpInfo = orderInfo.getCallBackInfo();//扩展信息
		// 充值回调，可能会在充值页面调返回
		GMcenter.getInstance(activity).pay(activity, price, productName, serverId, roleId, orderNo, cpInfo, new PayListener() {
			@Override
			public void paySuccessed(String payResult, String sranOrderId) {
				// payResult 1成功，其他为失败
				Logger.d("paySuccessed code : " + payResult + " cpOrderId : " + sranOrderId);
				if(payResult.equals("1")){
					callback.onPayFinish(0);
				}else{
					callback.onPayFinish(-2);
				}
			}
			
			@Override
			public void payGoBack() {
				// 充值页面 返回的回调
				Logger.d("payGoBack");
				// Leaving the payment page reports -2, the same code as a failed payment.
				callback.onPayFinish(-2);
			}
		});
	}

	@Override
	public boolean showExitView(Activity context) {
		//1.初始化当前实例
		this.activity = context;
		
		// 2.调用渠道的退出界面
		GMcenter.getInstance(activity).exitDialog(context);
		// Returns true at once; the player's choice arrives later through the exit listener's
		// exitViewOnFinish.
		return true;
	}

	@Override
	public boolean hasExitView() {
		// 1. 渠道是否实现了退出界面
		return true;
	}

	@Override
	public boolean showPersonView(Activity context) {
		return false;
	}

	@Override
	public void controlFlow(Activity context, boolean isShow) {
		// 1.初始化当前的activity
		this.activity = context;
		
		// 2.判断是展示悬浮按钮还是隐藏悬浮按钮并隐藏，注意要根据当前activity来设置
		if (isShow) {
			// Both branches use the activity just stored, so the view follows the activity the
			// game passed in.
			GMcenter.getInstance(activity).showFloatingView(activity);
		} else {
			GMcenter.getInstance(activity).hideFloatingView(activity);
		}
	}

	private void submitRoleData(final Activity activity, final KKKGameRoleData roleData){
		// submitRoleInfo runs on a new thread; Looper.prepare gives that thread a message queue,
		// and Looper.loop then runs it.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				Looper.prepare();

				String serverId = roleData.getServerId();
				String serverName = roleData.getServerName();
				String roleId = roleData.getRoleId();
				String roleName = roleData.getRoleName();
				String roleLevel = roleData.getRoleLevel();
				String roleCTime = roleData.getRoleCTime();
				GMcenter.getInstance(activity).submitRoleInfo(serverId, serverName, roleId, roleName, roleLevel, roleCTime);

				Looper.loop();
			}
		}).start();
	}
	/**
	 * Login, creation and level-up all send the same full role record through submitRoleData.
	 */
	@Override
	public void roleLogin(Activity activity, KKKGameRoleData roleData) {
		this.activity = activity;
		submitRoleData(activity ,roleData);
	}

	@Override
	public void roleCreate(Activity activity, KKKGameRoleData roleData) {
		this.activity = activity;
		submitRoleData(activity ,roleData);
	}

	@Override
	public void roleLevelUpdate(Activity activity, KKKGameRoleData roleData) {
		this.activity = activity;
		submitRoleData(activity ,roleData);
	}

	@Override
	public String getUserId() {
		// Reads the shared CommonBackLoginInfo singleton, not any value GMcenter returned.
		return CommonBackLoginInfo.getInstance().userId;
	}

	@Override
	public String getChannelVersion() {
		return "5.4.9";
	}
	
	@Override
	public String getChannelName() {
		return "99youbb";
	}
	
	/**
	 * Each lifecycle method stores the activity, then forwards the same event to GMcenter with it.
	 */
	@Override
	public void onDestroy(Activity activity) {
		// 1、初始化当前的activity
		this.activity = activity;
		
		// 2、将onDestroy().传给渠道；
		GMcenter.getInstance(activity).onDestroy(activity);
		
	}
	
	@Override
	public void onStart(Activity activity) {
		// 1、初始化当前的activity
		this.activity = activity;
		
		// 2、将onStart().传给渠道；
		GMcenter.getInstance(activity).onStart(activity);
		
	}
	
	@Override
	public void onRestart(Activity activity) {
		// 1、初始化当前的activity
		this.activity = activity;
		
		// 2、将onRestart().传给渠道；
		GMcenter.getInstance(activity).onRestart(activity);
		
	}

	@Override
	public void onResume(Activity activity) {
		// 1、初始化当前的activity
		this.activity = activity;
		
		// 2、将onResume().传给渠道；
		GMcenter.getInstance(activity).onResume(activity);
		
	}

	@Override
	public void onPause(Activity activity) {
		// 1、初始化当前的activity
		this.activity = activity;
		
		// 2、将onPause().传给渠道；
		GMcenter.getInstance(activity).onPause(activity);
		
	}

	@Override
	public void onStop(Activity activity) {
		// 1、初始化当前的activity
		this.activity = activity;
		
		// 2、将onStop().传给渠道；
		GMcenter.getInstance(activity).onStop(activity);
		
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		// 1、初始化当前的activity
		this.activity = activity;
		
		// 2、将onActivityResult().传给渠道；
		GMcenter.getInstance(activity).onActivityResult(activity,requestCode, resultCode, data);
		
	}
	
	@Override
	public void onNewIntent(Activity activity, Intent arg1) {
		// 初始化当前的activity
		this.activity = activity;
		
	}


}

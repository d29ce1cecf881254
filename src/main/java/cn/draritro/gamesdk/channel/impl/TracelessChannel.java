/*
 * Adapts the Traceless game SDK to the common channel interface: init reads the app id from
 * metadata, starts the SDK and, on success, registers sdkEventListener. That listener then
 * receives login, pay, logout and role-sync results as integer codes and turns them into
 * ImplCallback calls. login, charge, exit, floatball and role sync call TracelessGamesApi directly
 * and get their results only through that listener or their own exit listener. userId, set on
 * login, and floatRelogin decide whether a logout event triggers a new login or is reported to the
 * game as an SDK-side account switch.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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

import com.traceless.gamesdk.TracelessGamesApi;
import com.traceless.gamesdk.bean.GameRoleData;
import com.traceless.gamesdk.bean.PayData;
import com.traceless.gamesdk.bean.SDKConfig;
import com.traceless.gamesdk.constant.JConstant;
import com.traceless.gamesdk.interfaces.OnGameExitListener;
import com.traceless.gamesdk.interfaces.OnInitSdkListener;
import com.traceless.gamesdk.interfaces.OnSDKEventListener;

import org.json.JSONObject;

/**
 * 对接渠道的接口实现
 */
public class TracelessChannel implements CommonInterface, IActivityCycle {
	/**
	 * Set in init; the event and exit listeners report through it.
	 */
	private ImplCallback callback;
	private Activity activity;
	private SdkLoginInfo loginInfo;
	/**
	 * Empty until event 1 supplies the SDK user id; reLogin clears it and uses emptiness to decide
	 * whether a logout is needed.
	 */
	private String userId = "";
	/**
	 * True only while a logout started by reLogin is pending; event 8 then logs in again, and
	 * login clears it.
	 */
	private boolean floatRelogin = false;

	@Override
	public void init(Activity context, KKKGameInitInfo gameInfo, ImplCallback callback) {
		// 1.初始化当前的activity和回调接口
		this.activity = context;
		this.callback = callback;
		// 2.调用渠道的初始化方法
		String appid = MetaDataUtil.getAppIdSting(context);
		Logger.d("appid : " + appid);
		// Only event code 9 counts as success; the event listener is registered only then, so
		// after a failed init no login or pay events are handled.
		TracelessGamesApi.getInstance().initSdk(context, new SDKConfig(appid), new OnInitSdkListener() {
			@Override
			public void onEvent(int code,int onEventCode) {
				Logger.d("init onEvent code : " + code + " , onEventCode : " + onEventCode);
				switch (onEventCode) {
					case 9: // 初始化成功
						TracelessChannel.this.callback.initOnFinish(0, "SDK初始化成功");
						TracelessGamesApi.getInstance().reCallBack(sdkEventListener);
						break;

					default:
						TracelessChannel.this.callback.initOnFinish(-1, "SDK初始化失败");
						break;
				}
			}
		});
	}



	/**
	 * Shared by all SDK events once init has succeeded; each case maps an event code to a
	 * callback.
	 */
	private OnSDKEventListener sdkEventListener = new OnSDKEventListener() {

		public void onEvent(int eventCode, Bundle bundle) {
			switch (eventCode) {
				case 1: // 登录成功
					// A missing bundle, user key or token key returns silently, so the game gets
					// neither success nor failure.
					if(bundle == null || !bundle.containsKey(JConstant.USERKEY) || !bundle.containsKey(JConstant.TOKENKEY)){
						return;
					}
					String userSdkId = bundle.getString(JConstant.USERKEY);
					// Stored for reLogin's logged-in check and for the uid sent with role data.
					userId = userSdkId;
					String token = bundle.getString(JConstant.TOKENKEY);
					JSONObject extendObj = new JSONObject();
					try {
						extendObj.put("uid",userSdkId);
						extendObj.put("token",token);
					} catch (Exception e) {
						e.printStackTrace();
					}

					// 登陆成功后将登陆信息回调给游戏
					callback.onLoginSuccess(userSdkId,"",extendObj,null,null);

					break;

				case 2: // 登录失败
					callback.onLoginFail(-1);

					break;
				// Payment results arrive here rather than from charge, which returns nothing;
				// success reports 0 and failure -2.
				case 4: // 支付成功
					callback.onPayFinish(0);
					break;
				case 5: // 支付失败
					callback.onPayFinish(-2);
					break;
				case 8: // 注销
					// Set by reLogin, so the game asked for a new account: log in again with the
					// saved loginInfo.
					if(floatRelogin){
						Logger.d("游戏内切换");
						//主动注销，通知游戏重新走登录流程
						login(activity ,loginInfo);
					}else{
						//渠道注销，需要通知cp重新走登陆界面流程
						Logger.d("浮标切换");
						callback.reloginOnFinish(0,"浮标切换账号");
					}
					break;
				// Role sync results, from submitRoleData, are only logged.
				case 17:
					Logger.d("同步角色信息成功");
					break;
				case 18:
					Logger.d("同步角色信息失败");
					break;
				default:
					break;
			}
		}
	};

	@Override
	public void login(Activity context, SdkLoginInfo loginInfo) {
		// 1.初始化当前的activity和回调接口
		this.activity = context;

		this.loginInfo = loginInfo;

		// 标志着渠道的注销
		floatRelogin = false;
		// 2.调用渠道的登录方法
		TracelessGamesApi.getInstance().login(context);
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

		// An empty userId means no login success has been seen, so there is nothing to log out and
		// login runs directly.
		if (TextUtils.isEmpty(this.userId)) {
			// 直接重新走登录流程
			login(context, loginInfo);
		} else {
			Logger.d("主动注销reLogin");
			floatRelogin = true;
			// Cleared before logout, so a reLogin before the next login success goes straight to
			// login.
			this.userId = "";

			// 注销后在注销回调中执行登录
			TracelessGamesApi.getInstance().logout();
		}
	}

	@Override
	public void charge(Activity context, KKKGameChargeInfo orderInfo) {
		// 1.初始化当前的activity和回调接口
		this.activity = context;

		// 2.调用渠道的充值方法
		PayData po = new PayData();
		po.setUid(orderInfo.getUid());
		po.setCporder(orderInfo.getOrderId());
		// The amount is sent unconverted as a decimal string, e.g. 600 becomes "600".
		po.setAmount(orderInfo.getAmount()+"");
		// The game's own product id wins; when it is null or empty the generic product id is used.
		if (TextUtils.isEmpty(orderInfo.getProductIdCp())) {
			po.setItem_id(orderInfo.getProductId());
		} else {
			po.setItem_id(orderInfo.getProductIdCp());
		}
		po.setItem_name(orderInfo.getProductName());
		po.setSid(orderInfo.getServerId());
		po.setExtra(orderInfo.getCallBackInfo());
		po.setRole_id(orderInfo.getRoleId());
		TracelessGamesApi.getInstance().pay(context, po);
	}

	@Override
	public boolean showExitView(Activity context) {
		//1.初始化当前实例
		this.activity = context;

		// 2.调用渠道的退出界面
		TracelessGamesApi.getInstance().gameExit(context, new OnGameExitListener() {
			@Override
			public void onEvent(int i) {

				switch (i){
					// Only code 7 is a confirmed exit reporting 0; every other code reports -1.
					case 7: // 确认退出
						callback.exitViewOnFinish(0, "退出游戏");
						break;

					default:
						callback.exitViewOnFinish(-1, "取消退出");
						break;
				}

			}
		});
		// Returns false even though the dialog is shown; the outcome comes through
		// exitViewOnFinish.
		return false;
	}

	@Override
	public boolean hasExitView() {
		// 1. 渠道是否有退出界面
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
			TracelessGamesApi.getInstance().showFloatball(context);

		} else {
			TracelessGamesApi.getInstance().hideFloatball(context);
		}
	}

	private void submitRoleData(Activity context ,KKKGameRoleData roleData){
		GameRoleData gameRoleData = new GameRoleData();
		// The uid is attached only after a login success has filled userId.
		if(!TextUtils.isEmpty(userId)) {
			gameRoleData.setUid(userId);
		}
		gameRoleData.setSid(roleData.getServerId());
		gameRoleData.setSname(roleData.getServerName());
		gameRoleData.setRole_id(roleData.getRoleId());
		gameRoleData.setRole_name(roleData.getRoleName());
		try{
			// A level that is not an integer, e.g. "abc" or null, falls back to 1, while "12"
			// gives 12.
			gameRoleData.setRole_level(Integer.valueOf(roleData.getRoleLevel()));
		}catch (Exception e){
			e.printStackTrace();
			gameRoleData.setRole_level(1);
		}
		// Creation time is parsed without a fallback, so a non-numeric value throws out of this
		// method before the sync call.
		gameRoleData.setRole_ctime(Long.valueOf(roleData.getRoleCTime()));
		TracelessGamesApi.getInstance().synchroniGameData(context,gameRoleData);
	}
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
		// Reads the shared CommonBackLoginInfo singleton, not the userId field set by login
		// events.
		return CommonBackLoginInfo.getInstance().userId;
	}

	@Override
	public String getChannelVersion() {
		return "5.1.5";
	}

	@Override
	public String getChannelName() {
		return "99you";
	}

	/**
	 * Each lifecycle method stores the activity, then forwards the same event to
	 * TracelessGamesApi.
	 */
	@Override
	public void onDestroy(Activity activity) {
		// 将Activity生命周期回调传递给渠道
		// 1、初始化当前的activity
		this.activity = activity;

		// 2、将onDestroy().传给渠道；
		TracelessGamesApi.getInstance().onDestroy(activity);

	}

	@Override
	public void onStart(Activity activity) {
		// 将Activity生命周期回调传递给渠道
		// 1、初始化当前的activity
		this.activity = activity;

		// 2、将onStart().传给渠道；
		TracelessGamesApi.getInstance().onStart(activity);

	}

	@Override
	public void onRestart(Activity activity) {
		// 将Activity生命周期回调传递给渠道
		// 1、初始化当前的activity
		this.activity = activity;

		// 2、将onRestart().传给渠道；
		TracelessGamesApi.getInstance().onRestart(activity);

	}

	@Override
	public void onResume(Activity activity) {
		// 将Activity生命周期回调传递给渠道
		// 1、初始化当前的activity
		this.activity = activity;

		// 2、将onResume().传给渠道；
		TracelessGamesApi.getInstance().onResume(activity);

	}

	@Override
	public void onPause(Activity activity) {
		// 将Activity生命周期回调传递给渠道
		// 1、初始化当前的activity
		this.activity = activity;

		// 2、将onPause().传给渠道；
		TracelessGamesApi.getInstance().onPause(activity);

	}

	@Override
	public void onStop(Activity activity) {
		// 将Activity生命周期回调传递给渠道
		// 1、初始化当前的activity
		this.activity = activity;

		// 2、将onStop().传给渠道；
		TracelessGamesApi.getInstance().onStop(activity);

	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		// 将Activity生命周期回调传递给渠道
		// 1、初始化当前的activity
		this.activity = activity;

		// 2、将onActivityResult().传给渠道；
		TracelessGamesApi.getInstance().onActivityResult(requestCode, resultCode, data);

	}

	/**
	 * Does nothing, not even updating the stored activity.
	 */
	@Override
	public void onNewIntent(Activity activity, Intent arg1) {

	}
}

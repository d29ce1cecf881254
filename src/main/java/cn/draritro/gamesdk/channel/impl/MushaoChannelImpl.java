/*
 * Connects the game SDK's common interface to the Squirrel channel SDK, covering init, login,
 * payment, role reports, toolbar control and activity lifecycle events. Init has to run first,
 * because its success handler registers the logout and real-name listeners that the login flow
 * depends on. Login itself only stores the LoginResponse. The game learns of a successful login
 * when the real-name listener fires and calls sendLoginResult, which merges the stored response
 * with the identity fields. The isReLogin and loggedOut flags are shared by reLogin, login and the
 * logout listener, so an account switch the game starts is not also reported back as one the
 * channel started.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;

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

import com.nut.android.sdk.entity.SdkConfig;
import com.sdk.model.LoginResponse;
import com.sdk.model.RealNameInfo;
import com.sdk.model.TSOrderInfo;
import com.sdk.model.TSRoleInfo;
import com.squirrel.sdk.Squirrel;
import com.squirrel.sdk.SquirrelApplication;
import com.squirrel.sdk.listener.SquirrelInitListener;
import com.squirrel.sdk.listener.SquirrelLoginListener;
import com.squirrel.sdk.listener.SquirrelLogoutListener;
import com.squirrel.sdk.listener.SquirrelPayListener;
import com.squirrel.sdk.listener.SquirrelRealNameListener;
import com.squirrel.sdk.listener.SquirrelReportListener;

import org.json.JSONObject;

public class MushaoChannelImpl implements CommonInterface, IActivityCycle, IApplication {

	/**
	 * Last activity passed to any entry point; each public method overwrites it before calling the
	 * channel.
	 */
	private Activity activity;
	private ImplCallback callback;

	/**
	 * Set by reLogin and cleared by login; while it is true the logout listener does not report
	 * reloginOnFinish, so a switch the game started is not echoed back to it.
	 */
	private boolean isReLogin = false;
	/**
	 * Set when the channel logs out outside reLogin, so that a following reLogin skips calling
	 * Squirrel.logout a second time; login clears it.
	 */
	private boolean loggedOut = false;

	/**
	 * Stored by the login listener and read later by the real-name listener; sendLoginResult needs
	 * it to be set before the real-name result arrives.
	 */
	private LoginResponse loginResponse = null;

	/**
	 * Identity fields start as empty strings and change only on a verified real-name result; name,
	 * ID number and birthday are overwritten only when the channel returns non-empty values.
	 */
	private String age = "";
	private String realName = "";
	private String idCardNo = "";
	private String birthday = "";

	@Override
	public void init(Activity activity, final KKKGameInitInfo kkkGameInitInfo, final ImplCallback callback) {
		this.activity = activity;
		this.callback = callback;

		Squirrel.setDebug(false);
		SdkConfig config = new SdkConfig();
		// Concatenating an empty string turns the app id into a String, whatever type getAppId
		// returns.
		final String appId = MetaDataUtil.getAppId(activity) + "";
		final String appKey = MetaDataUtil.getAppkey(activity);
		final String gameKey = MetaDataUtil.getGamePublicKey(activity);
		Logger.d("appId : " + appId + " ,  gameKey : " + gameKey);
		config.setProductCode(appId);
		config.setProductKey(appKey);
		config.setGameKey(gameKey);
		//设置游戏横竖屏显示
		if (kkkGameInitInfo.isLandScape()) {
			// Orientation code 2 is sent for landscape and 1 for portrait.
			config.setScreenOrientation(2);
		}else{
			config.setScreenOrientation(1);
		}
		//进入游戏后是否自动显示悬浮工具条
		config.setAutoToolball(true);
		//是否增加登录界面
		config.setAutoOpenLoginPage(false);
		
		config.setShowLog(false);
		Squirrel.init(activity, config, new SquirrelInitListener() {
			@Override
			public void onInitSuccess() {
				Logger.d("onInitSuccess111111");
				callback.initOnFinish(0, "初始化成功");

				// The listeners are registered only after init succeeds, so after a failed init,
				// logout and real-name events are not handled.
				Squirrel.addLogoutListener(new SquirrelLogoutListener() {
					@Override
					public void onLogoutSuccess() {
						Logger.d("onLogoutSuccess");
						// A logout during reLogin is expected and stays silent. Any other logout
						// means the user switched accounts from the channel's own UI, so the game
						// is told to log in again, and loggedOut records that the session has
						// already ended.
						if (!isReLogin) {
							loggedOut = true;
							callback.reloginOnFinish(0, "切换账号");
						}
					}

					@Override
					public void onLogoutFailure(String msg) {
						Logger.d("onLogoutFailure msg : " + msg);
					}
				});
				Squirrel.addRealNameListener(new SquirrelRealNameListener() {
					@Override
					public void onRealNameResult(RealNameInfo info) {
						// Only a result whose isRealName equals 1 updates the identity fields; in
						// either case the login is reported afterwards.
						if (info.getIsRealName() == 1) {
							age = info.getAge() +"";
							if (!TextUtils.isEmpty(info.getRealName())) {
								realName = info.getRealName();
							}
							if (!TextUtils.isEmpty(info.getIDCardNo())) {
								idCardNo = info.getIDCardNo();
							}
							if (!TextUtils.isEmpty(info.getBirthDay())) {
								birthday = info.getBirthDay();
							}
							Logger.d("isRealName age : " + age + " , realName : " + realName + " , idcardNo : " + idCardNo + " , birthday : " + birthday);
						}
						// This is the point where a login becomes visible to the game; it sends
						// the response stored earlier by the login listener.
						sendLoginResult(loginResponse);
					}
				});
			}

			@Override
			public void onInitFailure(String msg) {
				Logger.d("onInitFailure msg : " + msg);
				callback.initOnFinish(-1, "初始化失败");
			}
		});
	}

	@Override
	public void login(Activity activity, final SdkLoginInfo sdkLoginInfo) {
		this.activity = activity;
		// Clearing both flags starts a fresh session, so a later logout is again treated as a
		// switch started by the channel.
		this.loggedOut = false;
		this.isReLogin = false;
		Squirrel.login(activity, new SquirrelLoginListener() {
			@Override
			public void onLoginSuccess(LoginResponse loginResponse) {
				// The game is not notified here; success is reported once the real-name listener
				// runs sendLoginResult.
				MushaoChannelImpl.this.loginResponse = loginResponse;
			}

			@Override
			public void onLoginFailure(String msg) {
				Logger.d("onLoginFailure msg : " + msg);
				callback.onLoginFail(-1);
			}
		});
	}

	/**
	 * Builds the login extension object from UserCode, UserToken and the four identity fields; the
	 * identity values stay empty strings until a verified real-name result arrives. The user id
	 * and session arguments passed on are empty.
	 */
	private void sendLoginResult(LoginResponse loginResponse) {
		Logger.d("onLoginSuccess");
		Logger.d("UserCode : " + loginResponse.getUserCode());
		JSONObject ext = new JSONObject();
		try {
			ext.put("UserCode", loginResponse.getUserCode());
			ext.put("UserToken", loginResponse.getUserToken());
			ext.put("Age", age);
			ext.put("RealName", realName);
			ext.put("IDCardNo", idCardNo);
			ext.put("BirthDay", birthday);
		} catch (Exception e) {
			e.printStackTrace();
			callback.onLoginFail(-1);
		}
		callback.onLoginSuccess("", "", ext, null, null);
	}

	@Override
	public void reLogin(Activity activity, final SdkLoginInfo sdkLoginInfo) {
		this.activity = activity;
		// Set before logging out so that the logout listener does not report this switch back to
		// the game.
		this.isReLogin = true;
		// If the channel has already logged out on its own, the logout is skipped and only the new
		// login starts.
		if (!loggedOut) {
			Squirrel.logout();
		}
		login(activity, sdkLoginInfo);
	}

	@Override
	public void charge(Activity activity, final KKKGameChargeInfo kkkGameChargeInfo) {
		this.activity = activity;

		TSOrderInfo tsOrderInfo = new TSOrderInfo();
		tsOrderInfo.setCpOrderNo(kkkGameChargeInfo.getOrderId());
		tsOrderInfo.setOrderTitle("充值");
		tsOrderInfo.setOrderRemark("");
		tsOrderInfo.setItemCode(kkkGameChargeInfo.getProductIdCp());
		tsOrderInfo.setItemName(kkkGameChargeInfo.getProductName());
		tsOrderInfo.setItemDesc(kkkGameChargeInfo.getDes());
		// The order is sent as a single item priced at the full amount, so unit price and total
		// are equal; for example, amount 600 gives unitPrice 600, amount 1 and totalPrice 600.
		tsOrderInfo.setUnitPrice(kkkGameChargeInfo.getAmount());
		tsOrderInfo.setAmount(1);
		tsOrderInfo.setTotalPrice(kkkGameChargeInfo.getAmount());
		tsOrderInfo.setAreaCode(kkkGameChargeInfo.getServerId());
		tsOrderInfo.setAreaName(kkkGameChargeInfo.getServerName());
		tsOrderInfo.setRoleCode(kkkGameChargeInfo.getRoleId());
		tsOrderInfo.setRoleName(kkkGameChargeInfo.getRoleName());
		tsOrderInfo.setCallBackData(kkkGameChargeInfo.getCallBackInfo());

		Squirrel.pay(tsOrderInfo, new SquirrelPayListener() {
			@Override
			public void onPaySuccess(String cpOrderNo) {
				Logger.d("onPaySuccess CpOrderNo : " + cpOrderNo);
				callback.onPayFinish(0);
			}
			@Override
			public void onPayCancel(String cpOrderNo)
			{
				Logger.d("onPayCancel CpOrderNo : " + cpOrderNo);
				// Cancel and failure both map to -2, while success maps to 0.
				callback.onPayFinish(-2);
			}
			@Override
			public void onPayFailure(String cpOrderNo, String msg)
			{
				Logger.d("onPayFailure CpOrderNo : " + cpOrderNo + " , msg : " + msg);
				callback.onPayFinish(-2);
			}
		});
	}

	/**
	 * 退出
	 */
	@Override
	public boolean showExitView(Activity activity) {
		return false;
	}

	/**
	 * 是否需要自定义退出
	 */
	@Override
	public boolean hasExitView() {
		return false;
	}

	/**
	 * 是否成年？
	 */
	@Override
	public boolean getAdult(Activity activity) {
		return false;
	}

	/**
	 * 设置日志级别 debug为true
	 */
	@Override
	public void setDebug(boolean isDebug) {
		//无需设置
	}

	@Override
	public boolean showPersonView(Activity activity) {
		return false;
	}

	@Override
	public void controlFlow(Activity activity, boolean show) {
		this.activity = activity;
		if (show) {
			Squirrel.showToolbar();
		}else {
			Squirrel.hideToolbar();
		}
	}

	private void reportRoleInfo(final KKKGameRoleData roleData) {
		// The report runs on a new thread. Looper.prepare gives that thread a message queue, so
		// code that needs a Looper on the calling thread, such as creating a Handler, works there.
		new Thread(new Runnable() {
			@Override
			public void run() {
				Looper.prepare();
				TSRoleInfo tsRoleInfo = new TSRoleInfo();

				tsRoleInfo.setAreaCode(roleData.getServerId());
				tsRoleInfo.setAreaName(roleData.getServerName());
				tsRoleInfo.setRoleCode(roleData.getRoleId());
				tsRoleInfo.setRoleName(roleData.getRoleName());
				tsRoleInfo.setRoleLevel(roleData.getRoleLevel());
				tsRoleInfo.setRoleCreateDate(roleData.getRoleCTime());
				tsRoleInfo.setRoleSex(roleData.getGender());

				// The profession id is turned into a string by concatenation, and the chairman
				// field is always sent empty.
				tsRoleInfo.setProCode(roleData.getProfessionId()+"");
				tsRoleInfo.setProName(roleData.getProfession());

				tsRoleInfo.setPartyCode(roleData.getPartyId());
				tsRoleInfo.setPartyName(roleData.getPartyName());
				tsRoleInfo.setPartyLevel(roleData.getPartyLevel());
				tsRoleInfo.setPartyChairman("");

				tsRoleInfo.setVipLevel(roleData.getVipLevel());
				tsRoleInfo.setGoldValue(roleData.getUserMoney());

				Squirrel.report(tsRoleInfo, new SquirrelReportListener() {
					@Override
					public void onSuccess(String msg) {
						Logger.d("submitRoleInfo onSuccess msg : " + msg);
					}
					@Override
					public void onFailure(String msg) {
						Logger.d("submitRoleInfo onFailure msg : " + msg);
					}
				});
				// Blocks this thread and dispatches the messages queued on its looper until that
				// looper is quit.
				Looper.loop();
			}
		}).start();
	}

	@Override
	public void roleLogin(Activity activity, KKKGameRoleData roleData) {
		this.activity = activity;
		// Role login, role creation and level-up all send the same full role snapshot through
		// reportRoleInfo.
		reportRoleInfo(roleData);
	}

	@Override
	public void roleCreate(Activity activity, KKKGameRoleData roleData) {
		this.activity = activity;
		reportRoleInfo(roleData);
	}

	@Override
	public void roleLevelUpdate(Activity activity, KKKGameRoleData roleData) {
		this.activity = activity;
		reportRoleInfo(roleData);
	}

	@Override
	public String getUserId() {
		// Reads the user id from the shared CommonBackLoginInfo singleton rather than from this
		// class's login state.
		return CommonBackLoginInfo.getInstance().userId;
	}

	@Override
	public String getChannelVersion() {
		return "1.0.18";
	}

	@Override
	public String getChannelName() {
		return "mushao";
	}

	@Override
	public void onDestroy(Activity activity) {
		this.activity = activity;
		// Destroy ends the channel session with Squirrel.exit; the other lifecycle methods pass
		// each event to the matching Squirrel call.
		Squirrel.exit();
	}

	@Override
	public void onStart(Activity activity) {
		this.activity = activity;
		Squirrel.onStart(activity);

	}

	@Override
	public void onRestart(Activity activity) {
		this.activity = activity;
		Squirrel.onRestart(activity);

	}

	@Override
	public void onResume(Activity activity) {
		this.activity = activity;
		Squirrel.onResume(activity);
	}

	@Override
	public void onPause(Activity activity) {
		this.activity = activity;
		Squirrel.onPause(activity);

	}

	@Override
	public void onStop(Activity activity) {
		this.activity = activity;
		Squirrel.onStop(activity);
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		this.activity = activity;
		Squirrel.onActivityResult(requestCode, resultCode, data);

	}

	@Override
	public void onNewIntent(Activity activity, Intent intent) {
		this.activity = activity;
		Squirrel.onNewIntent(intent);
	}

	@Override
	public void initGamesApi(Application application) {
		// Gives the channel SDK the Application context; attachBaseContext needs no work for this
		// channel.
		SquirrelApplication.setContext(application);
	}

	@Override
	public void attachBaseContext(Application application, Context base) {
	}
}

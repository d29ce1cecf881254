/*
 * Adapts the Matrix game SDK to the shared CommonInterface, IActivityCycle and IApplication
 * contracts. Login, account switch, payment, exit and the real-name query each build a
 * ContainerActivity Intent whose bundle carries a function_code. Each Intent goes to Matrix, and
 * the JSON string Matrix returns is turned into ImplCallback calls. A successful login stores
 * tokenInfo, which charge and getAdult later read, so init must run first and a login must succeed
 * before either of those. Role events go to Matrix.statEventInfo through the static
 * reportRoleData, which also records the last reported role for the exit flow.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.draritro.gamesdk.base.entity.CommonBackExitInfo;
import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.RoleFriend;
import cn.draritro.gamesdk.base.entity.SdkLoginInfo;
import cn.draritro.gamesdk.base.entity.TokenInfo;
import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.IActivityCycle;
import cn.draritro.gamesdk.base.inter.IApplication;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.PhoneInfoUtil;
import cn.draritro.gamesdk.base.util.ToastUtil;

import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.matrix.Matrix;
import com.qihoo.gamecenter.sdk.protocols.CPCallBackMgr;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Channel360Impl implements CommonInterface, IActivityCycle, IApplication {

	/**
	 * Set in init. Every login, relogin, payment and exit result reaches the common layer through
	 * it, so calls made before init have nowhere to report.
	 */
	ImplCallback callback;
	/**
	 * Most public methods overwrite this with the activity they receive. The build*Intent helpers
	 * use the field, not a parameter, as the Intent context, so it must be assigned before any of
	 * them runs.
	 */
	private Activity activity;

	/**
	 * Copied from the init info and sent as screen_orientation in the login, relogin, charge and
	 * exit bundles.
	 */
	private boolean landScape;
	/**
	 * Null until handleLoginData succeeds. buildChargeIntent and getAdult both read its access
	 * token, so each needs a prior successful login.
	 */
	private TokenInfo tokenInfo;

	/**
	 * True only while switchAccountCallback runs handleLoginData, so that path reports the login
	 * as an account change.
	 */
	private boolean changingUser;
	// 登录成功后由上层发送 200，触发实名信息查询
	private Handler handler = new Handler() {

		// Only what == 200 is acted on; any other message is ignored. The handler reaches the
		// common layer as the last argument of onLoginSuccess.
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 200:
				getAdult(activity);
				break;
			}
		}

	};

	/**
	 * Must run before any other call, since it stores the callback and orientation and registers
	 * the Matrix callback. Of the flags Matrix reports, 258 is forwarded as reloginOnFinish(0) and
	 * 2091 as initOnFinish(0); every other flag is dropped. Initialization success therefore
	 * arrives asynchronously, not when this method returns.
	 */
	@Override
	public void init(Activity activity, KKKGameInitInfo initInfo,
			ImplCallback callback) {
		this.activity = activity;
		this.landScape = initInfo.isLandScape();
		this.callback = callback;
		Matrix.setActivity(activity, new CPCallBackMgr.MatrixCallBack() {
			public void execute(Context context, int callbackFlag,
					String callbackStatus) {
				switch (callbackFlag) {
				case 258:
					Channel360Impl.this.callback.reloginOnFinish(0,
							"用户切换账号");
					Logger.d("ReloginOnFinish  用户切换账号 0");
					break;

				case 2091:
					Channel360Impl.this.callback.initOnFinish(0, "初始化成功");
					break;
				}
			}
		}, false); // 注册
	}

	/**
	 * An empty result is reported as onLoginFail(2). Any non-empty string goes to handleLoginData,
	 * which decides between success and onLoginFail(-1).
	 */
	private IDispatcherCallback loginCallback = new IDispatcherCallback() {

		@Override
		public void onFinished(String data) {

			if (!TextUtils.isEmpty(data)) {
				handleLoginData(data);
			} else {
				notifyLoginFail(2);
			}
		}

	};

	@Override
	public void login(Activity activity, SdkLoginInfo loginInfo) {

		// Assigned before buildLoginIntent runs, because that helper builds the Intent from this
		// field.
		this.activity = activity;
		Matrix.execute(activity, buildLoginIntent(activity), loginCallback);
	}

	/**
	 * Same bundle as buildReloginIntent except for function_code, which is 257 here and 258 there.
	 */
	private Intent buildLoginIntent(Activity activity) {

		Bundle bundle = new Bundle();
		bundle.putBoolean("screen_orientation", landScape);
		bundle.putBoolean("login_bg_transparent", true);
		bundle.putString("response_type", "code");
		bundle.putInt("function_code", 257);

		Intent localIntent = new Intent(this.activity, ContainerActivity.class);
		localIntent.putExtras(bundle);

		return localIntent;
	}

	/**
	 * Needs tokenInfo from a prior login and a user id in CommonBackLoginInfo. Numeric role fields
	 * fall back to 1 when they do not parse. For example, a role level of "abc" or null is logged
	 * and sent as ROLE_GRADE 1, and the same holds for ROLE_BALANCE. The rate is sent twice, as
	 * the string "rate" and as the int EXCHANGE_RATE.
	 */
	protected Intent buildChargeIntent(KKKGameChargeInfo chargeInfo) {

		int rolelevel = 1;
		int lastMoney = 1;
		Bundle bundle = new Bundle();
		bundle.putBoolean("screen_orientation", this.landScape);
		bundle.putString("access_token", this.tokenInfo.getAccessToken());
		bundle.putString("qihoo_user_id",
				CommonBackLoginInfo.getInstance().userId);
		bundle.putString("amount", chargeInfo.getAmount() + "");
		bundle.putString("rate", chargeInfo.getRate() + "");
		bundle.putString("product_name", chargeInfo.getProductName());
		// product_id prefers the channel product id and falls back to the CP product id when that
		// one is null or empty.
		if (TextUtils.isEmpty(chargeInfo.getProductId())) {
			bundle.putString("product_id", chargeInfo.getProductIdCp());
		} else {
			bundle.putString("product_id", chargeInfo.getProductId());
		}

		bundle.putString("notify_uri", chargeInfo.getChannelNotifyUrl());
		bundle.putString("app_name", PhoneInfoUtil.getAppName(this.activity));
		bundle.putString("app_user_name", chargeInfo.getRoleName());
		bundle.putString("app_user_id", chargeInfo.getRoleId());
		bundle.putString("app_ext_1", chargeInfo.getCallBackInfo());
		bundle.putString("app_order_id", chargeInfo.getOrderId());

		bundle.putInt("function_code", 1025);
		bundle.putInt("PRODUCT_COUNT", 1);

		bundle.putString("SERVER_ID", chargeInfo.getServerId());
		bundle.putString("SERVER_NAME", chargeInfo.getServerName());
		bundle.putInt("EXCHANGE_RATE", chargeInfo.getRate());
		bundle.putString("GAMEMONEY_NAME", chargeInfo.getProductName());

		bundle.putString("ROLE_ID", chargeInfo.getRoleId());
		bundle.putString("ROLE_NAME", chargeInfo.getRoleName());
		try {
			rolelevel = Integer.parseInt(chargeInfo.getRoleLevel());
		} catch (Exception e) {
			Logger.d("rolelevel case to Integer exception, value is "
					+ chargeInfo.getRoleLevel());
		}
		bundle.putInt("ROLE_GRADE", rolelevel);

		try {
			lastMoney = Integer.parseInt(chargeInfo.getLastMoney());
		} catch (Exception e) {
			Logger.d("lastMoney case to Integer exception, value is "
					+ chargeInfo.getLastMoney());
		}
		bundle.putInt("ROLE_BALANCE", lastMoney);
		bundle.putString("ROLE_VIP", chargeInfo.getVipLevel());
		// roleData is set by roleLogin; before any role login the party is sent as an empty
		// string.
		bundle.putString("ROLE_USERPARTY",
				roleData != null ? roleData.getPartyName() : "");

		Intent localIntent = new Intent(this.activity, ContainerActivity.class);
		localIntent.putExtras(bundle);
		return localIntent;
	}

	/**
	 * LastMoney and VipLevel must both be non-empty. When either is missing, the user only sees a
	 * toast and no pay callback fires. Otherwise the result arrives later through onPayResult.
	 */
	@Override
	public void charge(Activity activity, KKKGameChargeInfo chargeInfo) {

		this.activity = activity;
		if (TextUtils.isEmpty(chargeInfo.getLastMoney())) {

			ToastUtil.toastInfo(this.activity, "LastMoney不能为空");
		} else if (TextUtils.isEmpty(chargeInfo.getVipLevel())) {
			ToastUtil.toastInfo(this.activity, "VipLevel不能为空");
		} else {
			Matrix.invokeActivity(activity, buildChargeIntent(chargeInfo),
					new IDispatcherCallback() {

						@Override
						public void onFinished(String data) {

							onPayResult(data);
						}
					});
		}
	}

	/**
	 * Maps the error_code from Matrix onto onPayFinish: 0 becomes 0, while -1, -2 and 1 all become
	 * -2. Any other code, a missing error_code, or a string that is not JSON produces no callback.
	 */
	public void onPayResult(String data) {
		JSONObject json;
		try {
			json = new JSONObject(data);
			int errorCode = json.getInt("error_code");

			switch (errorCode) {
			case -1:
				callback.onPayFinish(-2);
				break;
			case -2:
				callback.onPayFinish(-2);
				break;
			case 0:
				callback.onPayFinish(0);
				break;
			case 1:
				callback.onPayFinish(-2);
				break;
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Static, so it is shared by all instances. Every reportRoleData call overwrites it, so it
	 * holds the role from the latest enterServer, createRole, levelUp or exitServer report, or
	 * null before the first one.
	 */
	static KKKGameRoleData currentRole;
	/**
	 * Only which == 2 is handled. In that case the last reported role, if any, gets an exitServer
	 * report before exitViewOnFinish(0) is sent. Other values and an empty result produce no
	 * callback.
	 */
	private IDispatcherCallback exitCallback = new IDispatcherCallback() {

		@Override
		public void onFinished(String data) {

			if (!TextUtils.isEmpty(data)) {
				CommonBackExitInfo exitInfo = CommonBackExitInfo
						.parseJson(data);
				switch (exitInfo.which) {
				case 2:
					if (currentRole != null) {
						reportExitServer(activity, currentRole);
					}
					Channel360Impl.this.callback.exitViewOnFinish(0,
							exitInfo.toString());
					break;
				}
			}
		}

	};

	/**
	 * Always returns true; the outcome arrives later through exitCallback.
	 */
	@Override
	public boolean showExitView(Activity activity) {

		this.activity = activity;
		Matrix.invokeActivity(activity, buildExitIntent(), exitCallback);
		return true;
	}

	@Override
	public boolean showPersonView(Activity activity) {

		this.activity = activity;

		return false;
	}

	/**
	 * Needs tokenInfo, so it can only work after a successful login. When error_code is 0, it
	 * reads the status of the first entry of content.ret. JSON errors are printed, and no
	 * ImplCallback method is called from here. Returns true without waiting for the result.
	 */
	@Override
	public boolean getAdult(Activity activity) {

		this.activity = activity;
		Matrix.execute(
				activity,
				buildAdultIntent(CommonBackLoginInfo.getInstance().userId,
						this.tokenInfo.getAccessToken()),
				new IDispatcherCallback() {

					@Override
					public void onFinished(String data) {
						Logger.d("getAdult" + data);
						if (!TextUtils.isEmpty(data)) {
							try {
								JSONObject json = new JSONObject(data);
								int errNo = json.getInt("error_code");
								if (errNo == 0) {
									json = json.getJSONObject("content");
									JSONArray array = json.getJSONArray("ret");
									JSONObject object = array.getJSONObject(0);

									int status = object.getInt("status");

								}
							} catch (JSONException e) {
								e.printStackTrace();
							}

						}

					}

				});

		return true;
	}

	/**
	 * Sets the static Logger.DEBUG flag, which every Logger.d call checks, not just those in this
	 * class.
	 */
	@Override
	public void setDebug(boolean debug) {

		if (debug) {
			Logger.DEBUG = true;
		} else {
			Logger.DEBUG = false;
		}

	}

	/**
	 * Sets changingUser around handleLoginData so the login is reported with the change-user flag.
	 * handleLoginData clears it once consumed; the reset after the call covers the paths where it
	 * returns early on a non-zero errno or bad JSON.
	 */
	private IDispatcherCallback switchAccountCallback = new IDispatcherCallback() {

		@Override
		public void onFinished(String data) {
			Logger.d("mAccountSwitchCallback, data is " + data);
			if (!TextUtils.isEmpty(data)) {
				changingUser = true;
				handleLoginData(data);
				changingUser = false;
			} else {
				notifyLoginFail(2);
			}
		}

	};

	/**
	 * The outcome is handled by switchAccountCallback, so a successful switch goes through
	 * handleLoginData as an account change.
	 */
	@Override
	public void reLogin(Activity activity, SdkLoginInfo loginInfo) {

		this.activity = activity;
		Matrix.invokeActivity(activity, buildReloginIntent(),
				switchAccountCallback);
	}

	@Override
	public void controlFlow(Activity activity, boolean canMove) {

		this.activity = activity;
	}

	@Override
	public void onDestroy(Activity activity) {

		Matrix.destroy(activity);
	}

	/**
	 * Last role passed to roleLogin; buildChargeIntent reads its party name.
	 */
	KKKGameRoleData roleData;

	/**
	 * Does nothing until CommonBackLoginInfo holds a user id. The report runs on a new thread that
	 * prepares a Looper first and then calls Looper.loop. That call keeps the thread running its
	 * message queue after the report until the looper is quit.
	 */
	@Override
	public void roleLogin(final Activity activity, final KKKGameRoleData roleData2) {

		if (!TextUtils.isEmpty(CommonBackLoginInfo.getInstance().userId)) {
			this.roleData = roleData2;
			new Thread(new Runnable() {

				@Override
				public void run() {
					Looper.prepare();
					Channel360Impl.reportRoleData(activity, "enterServer",
							roleData2);
					Looper.loop();
				}
			}).start();
		}
	}

	/**
	 * Unlike roleLogin, this reports on the caller's thread and without the user id check;
	 * roleLevelUpdate works the same way with type levelUp.
	 */
	@Override
	public void roleCreate(Activity activity, KKKGameRoleData data) {

		Channel360Impl.reportRoleData(activity, "createRole", data);
	}

	@Override
	public void roleLevelUpdate(Activity activity, KKKGameRoleData data) {

		Channel360Impl.reportRoleData(activity, "levelUp", data);
	}

	@Override
	public String getUserId() {

		return CommonBackLoginInfo.getInstance().userId;
	}

	@Override
	public String getChannelVersion() {
		return "2.1.4(674)";
	}

	/**
	 * Codes passed in this class: 2 for an empty Matrix result and -1 for a non-zero errno.
	 */
	protected void notifyLoginFail(int type) {
		callback.onLoginFail(type);
	}

	private Intent buildReloginIntent() {
		Bundle bundle = new Bundle();
		bundle.putBoolean("screen_orientation", landScape);
		bundle.putBoolean("login_bg_transparent", true);
		bundle.putString("response_type", "code");
		bundle.putInt("function_code", 258);

		Intent localIntent = new Intent(this.activity, ContainerActivity.class);
		localIntent.putExtras(bundle);
		return localIntent;
	}

	/**
	 * Carries the access token and user id for the query. Unlike the other builders, it sets no
	 * screen_orientation.
	 */
	private Intent buildAdultIntent(String userId, String token) {
		Bundle bundle = new Bundle();
		bundle.putString("access_token", token);
		bundle.putString("qihoo_user_id", userId);
		bundle.putInt("function_code", 2052);

		Intent localIntent = new Intent(this.activity, ContainerActivity.class);
		localIntent.putExtras(bundle);
		return localIntent;
	}

	private Intent buildExitIntent() {

		Bundle bundle = new Bundle();
		bundle.putBoolean("screen_orientation", landScape);
		bundle.putInt("function_code", 2050);
		Intent localIntent = new Intent(this.activity, ContainerActivity.class);
		localIntent.putExtras(bundle);
		return localIntent;
	}

	/**
	 * Expects JSON with errno and, on success, a data string that is parsed into tokenInfo. Only
	 * the access token goes up, wrapped as {"access_token": ...}, and user id and name are sent as
	 * empty strings. On an account switch, isChangeUser is set to true and "1" is the fourth
	 * argument; otherwise that argument is null. Malformed JSON is printed and no callback fires.
	 */
	protected void handleLoginData(String data) {

		try {
			JSONObject json = new JSONObject(data);
			int errNo = json.getInt("errno");
			if (errNo != 0) {
				notifyLoginFail(-1);
			} else {
				String tokenInfoJson = json.optString("data");
				tokenInfo = TokenInfo.pareJson(tokenInfoJson);
				JSONObject loginJson = new JSONObject();
				try {
					loginJson.put("access_token", tokenInfo.getAccessToken());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if (changingUser) {
					CommonBackLoginInfo.getInstance().isChangeUser = true;
					changingUser = false;
					callback.onLoginSuccess("", "", loginJson, "1", handler);
				} else {
					callback.onLoginSuccess("", "", loginJson, null, handler);
				}

			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Forwards to Matrix.onStart; each lifecycle hook below likewise passes its arguments
	 * unchanged to the matching Matrix method.
	 */
	@Override
	public void onStart(Activity activity) {

		Matrix.onStart(activity);
	}

	@Override
	public void onRestart(Activity activity) {

		Matrix.onRestart(activity);
	}

	@Override
	public void onResume(Activity activity) {

		Matrix.onResume(activity);
		Log.d("commonsdk", "360 onResume");
	}

	@Override
	public void onPause(Activity activity) {

		Matrix.onPause(activity);
		Log.d("commonsdk", "360 onPause");
	}

	@Override
	public void onStop(Activity activity) {

		Matrix.onStop(activity);
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode,
			int resultCode, Intent data) {

		Matrix.onActivityResult(activity, requestCode, resultCode, data);
	}

	@Override
	public void onNewIntent(Activity activity, Intent intent) {

		Matrix.onNewIntent(activity, intent);

	}

	/**
	 * Used by exitCallback; because it goes through reportRoleData, it also stores the role in
	 * currentRole again.
	 */
	public static void reportExitServer(Activity activity, KKKGameRoleData data) {
		reportRoleData(activity, "exitServer", data);
	}

	/**
	 * Normalizes the role before reporting. Empty or "none" text fields become "无". A VIP level
	 * that is empty, "none" or not a number becomes 0, so "vip3" gives 0 and "3" gives 3. The
	 * friend list becomes a JSON array string, or "无" when it is null or empty. Also sets
	 * currentRole, including for createRole and levelUp reports.
	 */
	public static void reportRoleData(Activity activity, String type,
			KKKGameRoleData data) {
		currentRole = data;
		String profession = data.getProfession();
		if (TextUtils.isEmpty(profession) || profession.equals("none")) {
			profession = "无";
		}
		String gender = data.getGender();
		if (TextUtils.isEmpty(gender) || gender.equals("none")) {
			gender = "无";
		}
		int vipLevel = 0;
		if (!TextUtils.isEmpty(data.getVipLevel())
				&& !data.getVipLevel().equals("none")) {
			try {
				vipLevel = Integer.parseInt(data.getVipLevel());
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		String party = data.getPartyName();
		if (TextUtils.isEmpty(party) || party.equals("none")) {
			party = "无";
		}
		String partyRoleName = data.getPartyRoleName();
		if (TextUtils.isEmpty(partyRoleName) || partyRoleName.equals("none")) {
			partyRoleName = "无";
		}
		String friendList = "无";
		if (data.getFriendList() != null && data.getFriendList().size() > 0) {
			try {
				JSONArray array = new JSONArray();
				// Each friend becomes {roleid, intimacy, nexusid, nexusname}. friendList is
				// assigned only after the loop finishes, so a JSONException anywhere leaves it as
				// "无".
				for (int i = 0; i < data.getFriendList().size(); i++) {
					RoleFriend bean = (RoleFriend) data.getFriendList().get(i);
					JSONObject tempObj = new JSONObject();
					tempObj.put("roleid", bean.roleid);
					tempObj.put("intimacy", bean.intimacy);
					tempObj.put("nexusid", bean.nexusid);
					tempObj.put("nexusname", bean.nexusName);
					array.put(tempObj);
				}
				friendList = array.toString();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		// 上传数据
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("zoneid", data.getServerId()); // 游戏服务器区服ID
		map.put("zonename", data.getServerName()); // 游戏服务器区服名称

		map.put("roleid", data.getRoleId()); // 角色ID
		map.put("rolename", data.getRoleName()); // 角色名称

		map.put("type", type);// 上报类型

		map.put("professionid", data.getProfessionId()); // 主角色职业Id
		map.put("profession", profession); // 主角色职业
		map.put("gender", gender); // 性别

		// professionroleid, professionrolename, balance and ranking are sent as fixed values, not
		// read from the role data.
		map.put("professionroleid", 0);
		map.put("professionrolename", "无");

		map.put("rolelevel", data.getRoleLevel()); // 角色等级
		map.put("power", data.getPower());
		map.put("vip", vipLevel); // VIP等级
		map.put("balance", "无"); // 游戏币余额

		map.put("partyid", data.getPartyId()); // 帮派ID
		map.put("partyname", party); // 帮派名称
		map.put("partyroleid", data.getPartyRoleId()); // 帮派权力ID
		map.put("partyrolename", partyRoleName); // 帮派权力名称

		map.put("friendlist", friendList); // 好友关系列表

		map.put("ranking", "无"); // 此角色的称号或排行榜
		Matrix.statEventInfo(activity, map);
		Logger.d("send 360 data new map type=" + type);
	}

	/**
	 * Initializes Matrix from the Application object, separately from the per-activity setup done
	 * in init.
	 */
	@Override
	public void initGamesApi(Application application) {

		Matrix.initInApplication(application);
	}

	@Override
	public String getChannelName() {
		return "360";
	}

	@Override
	public boolean hasExitView() {
		return true;
	}

	@Override
	public void attachBaseContext(Application application, Context baseContext) {

	}

}

/*
 * Adapts the ASGameSDK game SDK to the CommonInterface channel contract. init reads cpId, appId
 * and appKey from the app metadata and starts the SDK load. login, roleLogin and charge reuse
 * those three values, so init must run first. A successful login stores the uid and token, which
 * roleLogin and charge send to the SDK later. Results go back through the ImplCallback saved in
 * init as status codes, 0 for success and negative values otherwise, while many lifecycle hooks
 * only record the latest Activity.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.text.TextUtils;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.SdkLoginInfo;
import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.MetaDataUtil;
import cn.draritro.gamesdk.base.util.PhoneInfoUtil;

import com.asyx.jdsdk.ASGameSDK;
import com.asyx.jdsdk.ExitGameListener;
import com.asyx.jdsdk.LoadingListener;
import com.asyx.jdsdk.LoginResultListener;
import com.asyx.jdsdk.PayResultListener;
import com.asyx.jdsdk.RoleData;

import org.json.JSONException;
import org.json.JSONObject;

public class JdChannel implements CommonInterface {
	private Activity activity;
	private String userId;
	private String token;
	ImplCallback callback;
	private String cpId = null;
	private String appId = null;
	private String appKey = null;

	@Override
	public void init(Activity activity, KKKGameInitInfo kkkGameInitInfo,
                     ImplCallback implCallback) {
		this.activity = activity;
		this.callback = implCallback;
		cpId = MetaDataUtil.getCPIDByString(this.activity);
		appId = MetaDataUtil.getAppIdSting(this.activity);
		appKey = MetaDataUtil.getAppkey(this.activity);
		// Completion of the SDK load is reported through the callback as code 0.
		ASGameSDK.loadGame(this.activity, new LoadingListener() {
            @Override
            public void loadingFinsh() {
                callback.initOnFinish(0, "初始化成功");
            }
        });
		// Reports -1 when any of the three metadata values is missing or empty; this check does
		// not cancel the load started above, whose listener stays registered.
		if(TextUtils.isEmpty(cpId) || TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)){
			callback.initOnFinish(-1,"初始化失败,获取参数失败");
		}
	}
	@Override
	public void setDebug(boolean b) {
		
	}

	@Override
	public String getChannelName() {
		return "jdkj";
	}

	@Override
	public String getChannelVersion() {
		return "3.0.4";
	}

	@Override
	public void login(Activity activity, SdkLoginInfo loginInfo) {
		this.activity = activity;
		// Uses the cpId, appId and appKey set by init; they are null if init has not run.
		ASGameSDK.login(cpId, appId, appKey, activity, new LoginResultListener() {
			@Override
			public void loginSuccess(String uid, String token) {
				// uid and token are kept in fields because roleLogin and charge pass them to the
				// SDK later.
				userId = uid;
				JdChannel.this.token = token;
				// Extra login data for the callback; the app key is read from metadata again
				// rather than taken from the appKey field.
				JSONObject jsonObject = new JSONObject();
				try {
					jsonObject.put("3KWAN_Appkey", MetaDataUtil.getAppkey(JdChannel.this.activity));
					jsonObject.put("cpId", cpId);
					jsonObject.put("PlayerId", userId);
					jsonObject.put("gameId",appId );
				} catch (JSONException e) {
					// A JSONException is only printed, so the callback still receives whatever
					// keys were put before it.
					e.printStackTrace();
				}
				callback.onLoginSuccess(userId, JdChannel.this.token, jsonObject, null, null);
			}

			@Override
			public void loginFail() {
				// Login failure carries no detail, only the code -1.
				callback.onLoginFail(-1);
			}
		});
	}

	@Override
	public void reLogin(Activity activity, SdkLoginInfo loginInfo) {
		this.activity = activity;
		// Re-login repeats login with no logout step first.
		login(this.activity, loginInfo);
	}
	@Override
	public boolean showPersonView(Activity activity) {
		this.activity = activity;
		// Returns false without calling the SDK.
		return false;
	}

	@Override
	public boolean getAdult(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public void controlFlow(Activity activity, boolean isShow) {
		this.activity = activity;
	}

	@Override
	public void roleLogin(Activity activity, KKKGameRoleData userData) {
		this.activity = activity;
		// Copies the common role data into the SDK's RoleData; profession id, power and party
		// master id become strings by concatenation with an empty string.
		RoleData roleData = new RoleData();
		roleData.setRoleID(userData.getRoleId());
		roleData.setRoleName(userData.getRoleName());
		roleData.setRoleLevel(userData.getRoleLevel());
		roleData.setServerID(userData.getServerId());
		roleData.setServerName(userData.getServerName());
		roleData.setMoneyNum(userData.getUserMoney());
		roleData.setRoleCreateTime(userData.getRoleCTime());
		roleData.setRoleLevelUpTime(userData.getRoleLevelMTime());
		roleData.setVip(userData.getVipLevel());
		roleData.setRoleGender(userData.getGender());
		roleData.setProfessionID(""+userData.getProfessionId());
		roleData.setProfessionName(userData.getProfession());
		roleData.setPower(""+userData.getPower());
		roleData.setPartyID(userData.getPartyId());
		roleData.setPartyName(userData.getPartyName());
		roleData.setPartyMasterID(""+userData.getPartyRoleId());
		roleData.setPartyMasterName(userData.getPartyRoleName());
		// userId is the uid from the last successful login, or null if no login has succeeded.
		ASGameSDK.submitRoleMessage(cpId,appId,appKey,userId,roleData);
	}
	@Override
	public void roleCreate(Activity activity, KKKGameRoleData userData) {
		// Role creation and level-up are not sent to this SDK; only the Activity is kept.
		this.activity = activity;
	}

	@Override
	public void roleLevelUpdate(Activity activity, KKKGameRoleData userData) {
		this.activity = activity;
	}
	@Override
	public void charge(Activity activity, KKKGameChargeInfo chargeInfo) {
		this.activity = activity;
		String appName = PhoneInfoUtil.getAppName(activity);
		// The amount is divided by 100 with integer division before it becomes text, so 1000
		// becomes "10"; getCallBackInfo is passed in two argument positions.
		ASGameSDK.pay(cpId, appId, appKey, userId,token,""+ chargeInfo.getAmount()/100,
				chargeInfo.getProductName(),appName, chargeInfo.getCallBackInfo(), chargeInfo.getRoleId(), chargeInfo.getRoleName(),
				chargeInfo.getServerId(), chargeInfo.getServerName(), chargeInfo.getCallBackInfo(), this.activity, new PayResultListener() {
					@Override
					public void paySuccess() {
						callback.onPayFinish(0);
					}
					@Override
					public void payFail() {
						// Payment failure reports -2, while login and exit failures use -1.
						callback.onPayFinish(-2);
					}
				});
	}

	@Override
	public boolean hasExitView() {
		return true;
	}

	@Override
	public boolean showExitView(Activity activity) {
		ASGameSDK.exitGame(activity, new ExitGameListener() {
			@Override
			public void exitGameSuccess() {
				callback.exitViewOnFinish(0,"游戏退出");
			}
			@Override
			public void exitGameFail() {
				callback.exitViewOnFinish(-1,"继续游戏");
			}
		});
		// Returns true at once, before the user chooses; the outcome arrives later through
		// exitViewOnFinish, 0 on exitGameSuccess and -1 on exitGameFail.
		return true;
	}

	@Override
	public void onDestroy(Activity activity) {
		this.activity = activity;
	}

	@Override
	public String getUserId() {
		// Reads the user id from the shared CommonBackLoginInfo singleton, not the uid stored by
		// login in this class.
		return CommonBackLoginInfo.getInstance().userId;
	}


}

/*
 * Adapts the channel SDK reached through the PayManager singleton to the game's CommonInterface
 * and activity lifecycle. init stores the activity and the ImplCallback and then starts the SDK.
 * init must run before login or charge, because their listeners report through that callback.
 * login hands the SDK the shared login listener, whose success path records userId for the role
 * statistics calls. charge builds a RechargeBean and reports through the recharge listener, while
 * the lifecycle methods forward each event to PayManager and many methods replace the stored
 * activity with the one passed in.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.content.Intent;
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

import com.android.splus.sdk.apiinterface.InitCallBack;
import com.android.splus.sdk.apiinterface.LoginCallBack;
import com.android.splus.sdk.apiinterface.PayManager;
import com.android.splus.sdk.apiinterface.RechargeBean;
import com.android.splus.sdk.apiinterface.RechargeCallBack;
import com.android.splus.sdk.apiinterface.UserAccount;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Splus(毕游)
 * 
 * 包名:cn.draritro.gamesdk
 *
 */
public class ChannelImpl135 implements CommonInterface, IActivityCycle {

	
	/**
	 * Replaced by most entry points; the login listener reads it for the metadata app id and the
	 * float button.
	 */
	private Activity activity;
	/**
	 * Both read from the app's metadata in init and passed to the SDK's init.
	 */
	private Integer appId;
	private String appKey;
	
	// 是否初始化成功 false:失败  true:成功
	private boolean initialized;
	/**
	 * Set in init and used by every listener, so init must have run before any SDK result arrives.
	 */
	ImplCallback callback;
	/**
	 * Uid from the last successful login, null until then, and sent with every role statistics
	 * call.
	 */
	String userId;
	/**
	 * 登录的回调
	 */
	private LoginCallBack loginListener = new LoginCallBack() {

		@Override
		public void loginSuccess(UserAccount account) {
			// A null account produces no callback at all, so the caller hears neither success nor
			// failure.
			if (account != null) {
				String userName = account.getUserName();
				userId = account.getUserUid();
				String channelName = account.getChannelName();
				String channelLable = account.getChannelLable();
				boolean isSwitchAccount = account.isSwitchAccount();

				// Login payload holds the uid, the metadata app id, and the SDK's timestamp and
				// sign.
				JSONObject toLoginJsonObject = new JSONObject();
				try {
					toLoginJsonObject.put("uid", userId);
					toLoginJsonObject.put("appId", MetaDataUtil.getAppId(activity));
					toLoginJsonObject.put("timestamp", account.getTimestamp());
					toLoginJsonObject.put("sign", account.getSign());
					// On an account switch the fourth argument is "1", otherwise null, so the
					// caller can tell a switch from a first login.
					if (isSwitchAccount) {
						// 登录回调
						callback.onLoginSuccess(userId, "", toLoginJsonObject, "1", null);
					} else {
						// 登录回调
						callback.onLoginSuccess(userId, "", toLoginJsonObject, null, null);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

				// Runs even when building the JSON failed, since the catch only prints the stack
				// trace.
				PayManager.getInstance().creatFloatButton(activity, true, 0, 0.5f);
			}
		}

		@Override
		public void loginFaile(int code, String msg) {
			Logger.d("loginFaile code : " + code + " , errorMsg : " + msg);
			// Codes 8002, 8003 and every other code all report -1 to the caller.
			if (8002 == code) {
				callback.onLoginFail(-1);
			} else if (8003 == code) {
				callback.onLoginFail(-1);
			} else {
				callback.onLoginFail(-1);
			}
		}
	};
	
	private RechargeCallBack rechargeListener = new RechargeCallBack() {

		@Override
		public void rechargeSuccess(UserAccount account) {
			// Success is reported as 0 only when the SDK passes an account.
			if (account != null) {
				callback.onPayFinish(0);
			}
		}

		@Override
		public void rechargeFaile(int code, String msg) {
			Logger.d("rechargeFaile code : " + code + " , errorMsg" + msg);
			// Every failure code becomes -2, the same value ChannelImpl43 uses for a failed
			// payment.
			callback.onPayFinish(-2);
		}

		@Override
		public void rechargeOrderId(String orderId) {
			
		}
		
	};

	@Override
	public void init(final Activity mainActivity, final KKKGameInitInfo config, ImplCallback callback) {
		this.activity = mainActivity;
		this.callback = callback;
		appKey = MetaDataUtil.getAppkey(activity);
		appId = MetaDataUtil.getAppId(activity);
		// Reset so that a repeated init reads false until the SDK answers.
		initialized = false;
		// 2:横屏  1:竖屏
		int orientation = config.isLandScape() ? 2 : 1;
		// PayManager's onCreate is called with the same activity before its init.
		PayManager.getInstance().onCreate(activity);
		PayManager.getInstance().init(activity, appId, appKey, new InitCallBack() {
			@Override
			public void initSuccess(int channelId, JSONObject appInfo) {
				// The caller is told only when the SDK has channel info; otherwise initialized
				// still becomes true but initOnFinish is never called.
				if (PayManager.getInstance().getSdkChanelInfo() != null) {
					ChannelImpl135.this.callback.initOnFinish(0, "");
				}
				initialized = true;
			}

			@Override
			public void initFaile(int code, String msg) {
				initialized = false;
				Logger.d("initFaile code : " + code + " , msg : " + msg);
				// Failure reports -1 under the same channel-info condition.
				if (PayManager.getInstance().getSdkChanelInfo() != null) {
					ChannelImpl135.this.callback.initOnFinish(-1, "");
				}
			}
		}, false, orientation);
	}

	@Override
	public void login(Activity activity, SdkLoginInfo config) {
		this.activity = activity;
		// The result arrives later through loginListener.
		PayManager.getInstance().login(activity, loginListener);
	}

	@Override
	public void charge(Activity activity, KKKGameChargeInfo config) {
		this.activity = activity;
		RechargeBean rechargeBean = new RechargeBean();
		rechargeBean.setServerId(Integer.valueOf(config.getServerId()));
		rechargeBean.setServerName(config.getServerName());
		rechargeBean.setRoleId(config.getRoleId());
		rechargeBean.setRoleName(config.getRoleName());
		rechargeBean.setRoleLevel(config.getRoleLevel());
		rechargeBean.setOutOrderid(config.getOrderId());
		// An empty or null product id is sent as "1".
		if (TextUtils.isEmpty(config.getProductId())) {
			rechargeBean.setProductId("1");
		} else {
			rechargeBean.setProductId(config.getProductId());
		}
		rechargeBean.setProductName(config.getProductName());
		// The amount is divided as a float, so 650 becomes 6.5, where integer division would give
		// 6.
		rechargeBean.setMoney( config.getAmount() / 100f); // 元
		//扩展参数
		rechargeBean.setPext(config.getCallBackInfo());
		PayManager.getInstance().rechargeByQuota(activity, rechargeBean, rechargeListener);
	}

	@Override
	public boolean showExitView(Activity activity) {
		this.activity = activity;
		// When the SDK's exit function is on, the SDK handles the exit; otherwise the caller is
		// told at once with code 0. Either way the method returns true, matching hasExitView.
		if (PayManager.getInstance().getFuctionManager().isExitGame()) {
			PayManager.getInstance().exitSDK();
		} else {
			callback.exitViewOnFinish(0, "");
		}
		return true;
	}

	@Override
	public boolean getAdult(Activity activity) {
		return false;
	}

	@Override
	public void setDebug(boolean isDebug) {
		
	}

	@Override
	public void reLogin(Activity activity, SdkLoginInfo config) {
		this.activity = activity;
		// Does nothing when the SDK does not allow account switching.
		if (PayManager.getInstance().getFuctionManager().isSwitchAccount()) {
			PayManager.getInstance().switchAccountSDK(activity);
		}
	}

	@Override
	public boolean showPersonView(Activity activity) {
		return false;
	}

	@Override
	public void controlFlow(Activity activity, boolean show) {
		
	}

	@Override
	public void onDestroy(Activity activity) {
		this.activity = activity;
		PayManager.getInstance().onDestroy(activity);
	}

	private void sendRoleStatics(Activity activity, String roleTypeEnterGame, KKKGameRoleData gameRoleData) {
		// Sends the role fields with userId from the last login, followed by a fixed "0" and two
		// empty strings.
		PayManager.getInstance().sendGameStatics(activity, roleTypeEnterGame, gameRoleData.getServerId()
				, userId, gameRoleData.getServerName(), gameRoleData.getRoleId(), gameRoleData.getRoleName()
				, gameRoleData.getRoleLevel(), gameRoleData.getVipLevel(), "0", "", "");
	}

	@Override
	public void roleLogin(Activity activity, KKKGameRoleData gameRoleData) {
		this.activity = activity;
		// roleLogin, roleCreate and roleLevelUpdate all pass the same empty type string, so the
		// SDK receives identical reports for the three events.
		sendRoleStatics(activity, "", gameRoleData);
	}

	@Override
	public void roleCreate(Activity activity, KKKGameRoleData gameRoleData) {
		this.activity = activity;
		sendRoleStatics(activity, "", gameRoleData);
	}

	@Override
	public void roleLevelUpdate(Activity activity, KKKGameRoleData gameRoleData) {
		this.activity = activity;
		sendRoleStatics(activity, "", gameRoleData);
	}

	@Override
	public String getUserId() {
		// Reads the shared login info rather than the userId field set by the login listener.
		return CommonBackLoginInfo.getInstance().userId;
	}

	@Override
	public String getChannelVersion() {
		return "1.0.0";
	}

	@Override
	public String getChannelName() {
		return "wan11";
	}

	@Override
	public boolean hasExitView() {
		return true;
	}

	@Override
	public void onStart(Activity activity) {
		this.activity = activity;
		PayManager.getInstance().onStart(activity);
	}

	@Override
	public void onRestart(Activity activity) {
		this.activity = activity;
		PayManager.getInstance().onRestart(activity);
	}

	@Override
	public void onResume(Activity activity) {
		this.activity = activity;
		PayManager.getInstance().onResume(activity);
	}

	@Override
	public void onPause(Activity activity) {
		this.activity = activity;
		PayManager.getInstance().onPause(activity);
	}

	@Override
	public void onStop(Activity activity) {
		this.activity = activity;
		PayManager.getInstance().onStop(activity);
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		this.activity = activity;
		PayManager.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onNewIntent(Activity activity, Intent intent) {
		this.activity = activity;
		PayManager.getInstance().onNewIntent(intent);
	}

}

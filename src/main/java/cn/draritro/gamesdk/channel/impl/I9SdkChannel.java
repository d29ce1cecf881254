/*
 * Connects the game to the Q599wan SDK. init reads app id and key from metadata, registers the
 * listener and starts the SDK. Login, logout, charge and role entry are passed on to the SDK. All
 * results come back through the one listener, which turns init, login and pay outcomes into
 * ImplCallback calls, so callback must be set by init first. Of the lifecycle hooks, only resume
 * and pause reach the SDK; the others just record the current activity.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.content.Intent;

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

import com.q599wan.sdk.Q599wanListener;
import com.q599wan.sdk.Q599wanSDK;
import com.q599wan.sdk.inner.base.LoginResult;

import org.json.JSONException;
import org.json.JSONObject;

public class I9SdkChannel implements CommonInterface, IActivityCycle {

	private Activity activity;
	private ImplCallback callback;

	@Override
	public void init(Activity activity, KKKGameInitInfo initInfo, ImplCallback callback) {
		this.activity = activity;
		this.callback = callback;
		String appId = ""
				+ MetaDataUtil.getAppId(activity);
		String appKey = MetaDataUtil.getAppkey(activity);
		Logger.d("appId : " + appId + " , appKey : " + appKey);

		// The listener is set before wdInital so onInit and init failures reach callback.
		Q599wanSDK.getInstance().wdSetListener(listener);
		Q599wanSDK.getInstance().wdInital(activity, appId, appKey);
	}

	@Override
	public void login(Activity activity, SdkLoginInfo loginInfo) {
		this.activity = activity;
		Q599wanSDK.getInstance().wdLogin();
	}

    @Override
    public void setDebug(boolean isDebug) {

    }

    @Override
	public void reLogin(Activity activity, SdkLoginInfo loginInfo) {
		this.activity = activity;
		Q599wanSDK.getInstance().wdLogout();
	}

	@Override
	public void charge(Activity activity, KKKGameChargeInfo chargeParams) {
		this.activity = activity;
		Logger.d("透传信息 : " + chargeParams.getCallBackInfo());
		// Converts cents to a float amount, e.g. 650 / 100.0f = 6.5 sent as "6.5" and 600 sent as
		// "6.0". The order id and callback info are passed through unchanged.
		Q599wanSDK.getInstance().wdPay(
				String.valueOf(chargeParams.getAmount() / 100.0f),
				chargeParams.getServerName(),
				chargeParams.getServerId(),
				chargeParams.getRoleName(),
				chargeParams.getRoleId(),
				chargeParams.getRoleLevel(),
				chargeParams.getProductName(), 0, chargeParams.getOrderId(),chargeParams.getCallBackInfo());
	}

	@Override
	public void roleLogin(Activity activity, KKKGameRoleData roledata) {
		this.activity = activity;
		// roledata is used without a null check; the last argument is always an empty string.
		Q599wanSDK.getInstance()
				.wdEnterGame(
						roledata.getServerId(),
						roledata.getServerName(),
						roledata.getRoleId(),
						roledata.getRoleName(),
						roledata.getRoleLevel(),
						roledata.getVipLevel(), "");
	}

    @Override
	public boolean showExitView(Activity activity) {
		this.activity = activity;
		return false;
	}

    @Override
    public boolean hasExitView() {
        return false;
    }

    @Override
	public boolean showPersonView(Activity activity) {
		this.activity = activity;
		return false;
	}

    @Override
    public boolean getAdult(Activity activity) {
        return false;
    }

    @Override
	public void roleCreate(Activity activity, KKKGameRoleData roledata) {
	}

	@Override
	public void roleLevelUpdate(Activity activity, KKKGameRoleData roledata) {
	}

	@Override
	public void controlFlow(Activity activity, boolean isShow) {
	}

	@Override
	public String getUserId() {
		return CommonBackLoginInfo.getInstance().userId;
	}

	@Override
	public String getChannelVersion() {
		return "1.1.4";
	}

	@Override
	public String getChannelName() {
		return "i9";
	}

	@Override
	public void onResume(Activity activity) {
		this.activity = activity;
		Q599wanSDK.getInstance().onActivityResume();
	}

	@Override
	public void onPause(Activity activity) {
		this.activity = activity;
		Q599wanSDK.getInstance().onActivityPause();
	}

	@Override
	public void onStart(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onStop(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onRestart(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onDestroy(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		this.activity = activity;

	}

	@Override
	public void onNewIntent(Activity activity, Intent intent) {
		this.activity = activity;

	}

	/**
	 * The only path for SDK results; each method maps one SDK event onto the callback saved by
	 * init.
	 */
	private Q599wanListener listener = new Q599wanListener() {

		@Override
		public void onLogout() {
			Logger.d("onLogout");
		}

		@Override
		public void onLoginResult(LoginResult data) {
			Logger.d("onLoginResult : " + data.toString());
			JSONObject ext = new JSONObject();
			try {
				ext.put("sid",data.getSessionId());
				ext.put("username",data.getUsername());
				// The SDK uuid becomes the user id; the session id and user name go along in ext.
				callback.onLoginSuccess(data.getUuid(), data.getUsername(), ext,null, null);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onResult(int code, String msg) {
			Logger.d("onResult code : " + code + " , msg : " + msg);
			// Any code other than these three is only logged and produces no callback.
			switch (code) {
			// 初始化失败
			case -100:
				callback.initOnFinish(-1, "初始化失败");
				break;
			// 登录失败
			case -200:
				callback.onLoginFail(-1);
				break;
			// 支付失败
			case -300:
				callback.chargeOnFinish(-1, "支付失败");
                break;
			default:
				break;
			}

		}

		@Override
		public void onPayResult(String msg) {
			Logger.d("onPayResult , msg : " + msg);
			// Any pay result is reported as success with code 0; msg is only logged.
			callback.chargeOnFinish(0, "支付成功");
		}

        @Override
        public void onIDVerification() {

        }

        @Override
		public void onInit() {
			// Init success is reported only here, after wdInital, not from init itself.
			callback.initOnFinish(0, "初始化成功");
		}

		@Override
		public void onEnterGameResult() {
			Logger.d("onEnterGameResult");
		}
	};

}

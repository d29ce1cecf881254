/*
 * Connects a third channel SDK to CommonInterface with fewer features: it has no exit view and no
 * person view, and its role reporting only tells the SDK the server id. init passes the app id
 * from metadata. login treats any non-empty string the SDK returns as an access token, and charge
 * maps the SDK's result code to 0 or -2. reLogin logs out first and starts a new login only once
 * the logout succeeds.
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
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.MetaDataUtil;

import com.yw.game.bridge.IInitCallback;
import com.yw.game.bridge.YWGameLoginCallback;
import com.yw.game.bridge.YWGameLogoutCallback;
import com.yw.game.bridge.YWGameOnlineChargeCallback;
import com.yw.game.bridge.YWGameSDK;

import org.json.JSONException;
import org.json.JSONObject;

public class YwGameChannel implements CommonInterface {

	protected ImplCallback callback;
	private Activity activity;

	@Override
	public void init(Activity activity, KKKGameInitInfo kkkGameInitInfo, final ImplCallback callback) {
		this.activity = activity;
		this.callback = callback;

		String id = "";
		// Appending to an empty string turns whatever getAppId returns into a String for initSDK.
		id = id + MetaDataUtil.getAppId(this.activity);

		YWGameSDK.initSDK(this.activity, id, new IInitCallback() {

			@Override
			public void initCompleted(boolean isSuccess) {
				if (isSuccess) {
					callback.initOnFinish(0, "初始化成功");
				} else {
					callback.initOnFinish(-1, "初始化失败");
				}
			}
		});
	}

	@Override
	public void setDebug(boolean isDebug) {

	}

	@Override
	public void login(Activity activity, SdkLoginInfo sdkLoginInfo) {
		this.activity = activity;
		YWGameSDK.login(new YWGameLoginCallback() {

			@Override
			public void loginResultCallBack(String data) {
				// TextUtils.isEmpty is true for null or "", so either counts as failure (-1); any
				// other string is wrapped as accessToken, and no user id or name is given.
				if (!TextUtils.isEmpty(data)) {
					JSONObject object = new JSONObject();
					try {
						object.put("accessToken", data);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					callback.onLoginSuccess("", "", object, null, null);
				} else {
					callback.onLoginFail(-1);
				}
			}
		});
	}

	@Override
	public void charge(Activity activity, KKKGameChargeInfo chargeInfo) {
		this.activity = activity;
		// The amount is divided by 100 before sending, so 600 becomes 6; the third argument is
		// passed empty.
		YWGameSDK.charge(chargeInfo.getServerId(), chargeInfo.getAmount() / 100, "",
				chargeInfo.getProductName(), chargeInfo.getOrderId(),
				new YWGameOnlineChargeCallback() {

					@Override
					public void rechargeCallBack(int result) {
						switch (result) {
							// Only result 1 counts as paid (0); every other value is reported as
							// -2.
							case 1:
								callback.onPayFinish(0);
								break;
							default:
								callback.onPayFinish(-2);
								break;
						}
					}
				});
	}

	@Override
	public boolean hasExitView() {
		return false;
	}

	@Override
	public boolean showExitView(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public boolean showPersonView(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public boolean getAdult(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public String getUserId() {
		return CommonBackLoginInfo.getInstance().userId;
	}

	@Override
	public void controlFlow(Activity activity, boolean isShow) {
		this.activity = activity;
		// Showing and hiding map to the SDK's resume and pause calls.
		if (isShow) {
			YWGameSDK.onResume();
		} else {
			YWGameSDK.onPause();
		}
	}

	// 回调游戏sdk销毁接口
	@Override
	public void onDestroy(Activity activity) {
		this.activity = activity;
		YWGameSDK.onDestroy();
	}

	@Override
	public void roleCreate(Activity activity, KKKGameRoleData kkkGameRoleData) {
	}

	@Override
	public void roleLevelUpdate(Activity activity, KKKGameRoleData kkkGameRoleData) {
	}

	// 用户角色登陆
	@Override
	public void roleLogin(Activity activity, KKKGameRoleData data) {
		this.activity = activity;
		// The user id comes from the shared login singleton, so it reflects whatever the common
		// layer stored after login.
		YWGameSDK.setServerId(data.getServerId(), getUserId());
	}

	@Override
	public String getChannelVersion() {
		return "2.9.4-52";
	}

	@Override
	public String getChannelName() {
		return "ywgame";
	}

	@Override
	public void reLogin(final Activity activity, final SdkLoginInfo sdkLoginInfo) {
		this.activity = activity;
		// Cancel and error only end the flow, with the error logged, so no new login starts and
		// the callback hears nothing; only a successful logout reopens login.
		YWGameSDK.logout(new YWGameLogoutCallback() {

			@Override
			public void logoutCanceled() {

			}

			@Override
			public void logoutError(String errorInfo) {
				Logger.d("logoutError : " + errorInfo);
			}

			@Override
			public void logoutSuccessed() {
				// 注销成功后重新登录
				login(activity, sdkLoginInfo);
			}

		});
	}
}

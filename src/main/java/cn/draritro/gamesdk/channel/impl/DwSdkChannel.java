/*
 * Adapts the DW platform SDK to the common channel interface: init reads the app id from metadata,
 * starts the SDK and creates its float button, and login turns the SDK's JSON result into the
 * object passed to ImplCallback. init must run first, because login and onDestroy rely on
 * callback, appId and floatView set there. The role, flow and view hooks only record the latest
 * Activity, returning false where they return a value.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.SdkLoginInfo;
import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.MetaDataUtil;

import com.duwan.sdk.DWNetPlatform;
import com.duwan.sdk.Order;
import com.duwan.sdk.callback.DWCallback;
import com.duwan.sdk.floatmanage.FloatViewMangaer;

import org.json.JSONException;
import org.json.JSONObject;

public class DwSdkChannel implements CommonInterface {

	private Activity activity;

	private String appId;

	private String accountId;

	/**
	 * Set on the first successful login and never cleared, so the float button is shown at most
	 * once per instance.
	 */
	private boolean loggedIn;

	private FloatViewMangaer floatView = null;

	ImplCallback callback;

	@Override
	public void init(final Activity activity, KKKGameInitInfo kkkGameInitInfo,
			final ImplCallback callback) {
		this.activity = activity;
		this.callback = callback;
		// Kept for login, which copies it into the app_id field of the login result.
		appId = MetaDataUtil.getRealAppid(activity);
		Logger.d("appId = " + appId);
		// The SDK reports 1 for success; any other code is mapped to -1 for the caller.
		DWNetPlatform.getInstance().init(activity, new DWCallback() {
			@Override
			public void onResult(int code, String msg) {
				// 1 表示初始化成功
				if (code == 1) {
					callback.initOnFinish(0, "初始化成功");
				} else {
					callback.initOnFinish(-1, "初始化失败,获取参数失败");
				}
			}
		});
		DWNetPlatform.getInstance().setDebug(false); // 设置false 关闭日志打印
		// Created right after the init request, without waiting for its result; it is shown only
		// later, in login.
		floatView = new FloatViewMangaer(activity);
		floatView.createFloatButton();
	}

	@Override
	public void login(Activity activity, SdkLoginInfo sdkLoginInfo) {
		this.activity = activity;
		Logger.d("登陆开始--");
		DWNetPlatform.getInstance().login(activity, new DWCallback() {
			@Override
			public void onResult(int code, String msg) {
				// 5 表示登陆成功
				if (code == 5) {
					// 登陆成功 回调
					try {
						// 提取返回的参数
						JSONObject json = new JSONObject(msg);
						// The SDK result must carry account_id and token, or JSONException skips
						// the success callback.
						accountId = json.getString("account_id");
						// 将 返回的参数转成 json格式 返回给分包
						JSONObject newJsonObject = new JSONObject();
						newJsonObject.put("account_id", accountId);
						// If init never ran, appId is null and org.json drops the app_id key
						// instead of storing it.
						newJsonObject.put("app_id", appId);
						newJsonObject.put("token", json.getString("token"));
						// accountId is passed twice, as both the id and the name argument.
						callback.onLoginSuccess(accountId, accountId,
								newJsonObject, null, null);
					} catch (JSONException e) {
						// On a parse failure no login callback fires at all, yet the float button
						// logic below still runs.
						e.printStackTrace();
					}
					// 首次登陆成功后显示悬浮按钮
					if (!loggedIn) {
						loggedIn = true;
						floatView.showFloatButton(0, 50);
					}
				} else {
					callback.onLoginFail(-1);
				}
			}
		});
	}

	@Override
	public void charge(Activity activity, KKKGameChargeInfo kkkGameChargeInfo) {
		this.activity = activity;
		Order order = new Order();
		order.setTitle(kkkGameChargeInfo.getProductName());
		order.setCpOrderId(kkkGameChargeInfo.getOrderId());
		order.setMoney(kkkGameChargeInfo.getAmount() / 100);
		order.setCpInfo(kkkGameChargeInfo.getCallBackInfo());

		Logger.d("充值");
		DWNetPlatform.getInstance().pay(activity, order, new DWCallback() {

					@Override
					public void onResult(int code, String msg) {
					}
				});
	}

	@Override
	public void reLogin(Activity activity, SdkLoginInfo data) {
		this.activity = activity;
		// Re-login is a plain repeat of login; no local state is reset first.
		login(activity, data);
	}

	@Override
	public void roleLogin(Activity activity, KKKGameRoleData roleData) {
		this.activity = activity;
	}

	@Override
	public void roleCreate(Activity activity, KKKGameRoleData roleData) {
		this.activity = activity;
	}

	@Override
	public void roleLevelUpdate(Activity activity, KKKGameRoleData roleData) {
		this.activity = activity;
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
	public void controlFlow(Activity activity, boolean isShow) {
		this.activity = activity;
	}

	@Override
	public void onDestroy(Activity activity) {
		this.activity = activity;
		// floatView exists only after init, so onDestroy must not be called before it.
		floatView.removeFloatButton();
	}

	@Override
	public boolean getAdult(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public String getUserId() {
		// Reads the shared login singleton rather than the accountId captured in login.
		return CommonBackLoginInfo.getInstance().userId;
	}

	@Override
	public void setDebug(boolean isDebug) {
	}

	@Override
	public String getChannelVersion() {
		return "3.6.0";
	}

	@Override
	public String getChannelName() {
		return "dw";
	}

	@Override
	public boolean hasExitView() {
		return false;
	}
}

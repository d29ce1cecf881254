package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.SdkLoginInfo;
import cn.draritro.gamesdk.base.inter.IOrder;
import cn.draritro.gamesdk.base.inter.IRequestCallback;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.MetaDataUtil;
import cn.draritro.sdk.SdkCenterManger;
import cn.draritro.sdk.api.InitCallBack;
import cn.draritro.sdk.api.LoginCallBack;
import cn.draritro.sdk.entry.KkkinitInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 3K账号sdk渠道: 登录、支付走3K账号sdk, 子类接入渠道自己的统计等
 * 支付结果由3K账号sdk以广播 cn.draritro.sdk.pay.action 返回
 */
public abstract class CommonSdkChannel implements IOrder {
	protected ImplCallback callback;
	protected Activity activity;
	protected String uid;

	@Override
	public void init(Activity context, KKKGameInitInfo initInfo, final ImplCallback callback) {
		this.activity = context;
		this.callback = callback;
		KkkinitInfo _3kInfo = new KkkinitInfo();
		if (initInfo.getFromId3k() != -1) {
			_3kInfo.setFromId("" + initInfo.getFromId3k());
		} else {
			_3kInfo.setFromId("" + MetaDataUtil.getChanleId(context));
		}
		setDebug(initInfo.isDebug());
		_3kInfo.setGameId("" + MetaDataUtil.getAppId(context));
		_3kInfo.setLandS(initInfo.isLandScape());
		if (!(this instanceof BaiduCpsChannel)) {// BaiduCps 自己接收支付广播
			IntentFilter filter = new IntentFilter("cn.draritro.sdk.pay.action");
			if (Build.VERSION.SDK_INT >= 33) {
				context.registerReceiver(payReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
			} else {
				context.registerReceiver(payReceiver, filter, context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
			}
		}
		SdkCenterManger.getInstance().init(context, _3kInfo, new InitCallBack() {
			@Override
			public void callback(int errorCode, String desc) {
				Logger.d("code: " + errorCode + " ,desc: " + desc);
				callback.initOnFinish(errorCode == 0 ? 0 : -1, errorCode == 0 ? "初始化成功" : "初始化失败");
			}
		});
	}

	/**
	 * 3K账号sdk的支付结果广播: result 0 为支付完成
	 */
	private final BroadcastReceiver payReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			callback.onPayFinish(intent.getIntExtra("result", -1) == 0 ? 0 : -2);
		}
	};

	/**
	 * 3K账号sdk的登录结果
	 */
	private final LoginCallBack accountCallback = new LoginCallBack() {
		@Override
		public void callback(int resultCode, String userId, String timestamp, String sign, String extra) {
			if (resultCode == 0) {
				uid = userId;
				JSONObject extraObj = new JSONObject();
				try {
					extraObj.put("uid", userId);
					extraObj.put("time", timestamp);
					extraObj.put("sign", sign);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				callback.onLoginSuccess(uid, "", extraObj, null, null);
			} else {
				callback.onLoginFail(-1);
			}
		}
	};

	@Override
	public void login(Activity context, SdkLoginInfo sdkLoginInfo) {
		this.activity = context;
		SdkCenterManger.getInstance().showloginView(context, accountCallback);
	}

	@Override
	public void reLogin(Activity context, SdkLoginInfo sdkLoginInfo) {
		this.activity = context;
		SdkCenterManger.getInstance().showReloginView(context, accountCallback);
	}

	/**
	 * 融合服务器下单
	 */
	@Override
	public void getOrderId(Activity context, KKKGameChargeInfo chargeInfo, IRequestCallback requestCallback) {
		callback.getOrderId(null, chargeInfo, requestCallback);
	}

	@Override
	public void charge(Activity context, KKKGameChargeInfo chargeInfo) {
		this.activity = context;
		SdkCenterManger.getInstance().showPayView(context, uid, chargeInfo.getOrderId(),
				chargeInfo.getAmount(), chargeInfo.getProductName());
	}

	@Override
	public void setDebug(boolean isDebug) {
		SdkCenterManger.getInstance().setDebuggable(isDebug);
		Logger.DEBUG = isDebug;
	}

	@Override
	public void controlFlow(Activity context, boolean isShow) {
		this.activity = context;
		SdkCenterManger.getInstance().controlFlowView(context, isShow);
	}

	@Override
	public void onDestroy(Activity context) {
		this.activity = context;
		SdkCenterManger.getInstance().DoRelease(context);
	}

	@Override
	public boolean hasExitView() {
		return false;
	}

	@Override
	public boolean showExitView(Activity context) {
		return false;
	}

	@Override
	public boolean showPersonView(Activity context) {
		return false;
	}

	@Override
	public boolean getAdult(Activity context) {
		return false;
	}

	@Override
	public String getUserId() {
		return CommonBackLoginInfo.getInstance().userId;
	}

	@Override
	public String getChannelVersion() {
		return "1.1.6";
	}

	@Override
	public void roleLogin(Activity context, KKKGameRoleData roleData) {
	}

	@Override
	public void roleCreate(Activity context, KKKGameRoleData roleData) {
	}

	@Override
	public void roleLevelUpdate(Activity context, KKKGameRoleData roleData) {
	}
}

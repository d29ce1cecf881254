/*
 * Connects the game SDK's common interface to the Muzhiwan channel SDK through the
 * MzwSdkController singleton, covering init, login, payment and teardown. Init has to run first
 * because it stores the ImplCallback that login and payment results are reported through. Login
 * results are moved onto the UI thread of the last stored activity and mapped to success or
 * failure, and an account-switch code starts login again. Payments convert the amount and pack the
 * app key together with the order id into the passthrough field. Role, toolbar, exit and
 * person-view calls only record the activity.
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

import com.muzhiwan.sdk.core.MzwSdkController;
import com.muzhiwan.sdk.core.callback.MzwInitCallback;
import com.muzhiwan.sdk.core.callback.MzwLoignCallback;
import com.muzhiwan.sdk.core.callback.MzwPayCallback;
import com.muzhiwan.sdk.service.MzwOrder;

import org.json.JSONException;
import org.json.JSONObject;

public class MuzhiwanChannelImpl implements CommonInterface {

	private Activity activity;
	protected ImplCallback callback;


	@Override
	public void init(Activity activity, KKKGameInitInfo kkkGameInitInfo, ImplCallback callback) {
		this.activity = activity;
		this.callback = callback;

		// Direction 2 is passed for landscape and 1 for portrait.
		int direction = 1;//竖屏
		if (kkkGameInitInfo.isLandScape()) {//横屏
			direction = 2;
		}else{
			direction = 1;
		}
		MzwSdkController.getInstance().init(activity, direction, new MzwInitCallback() {
			@Override
			public void onResult(int code, String msg) {
				// Init is reported as successful whatever code and message the channel returns.
				callback.initOnFinish(0, "初始化成功");
			}
		});
	}

	@Override
	public void login(Activity activity, final SdkLoginInfo sdkLoginInfo) {
		this.activity = activity;
		MzwSdkController.getInstance().doLogin(new MzwLoignCallback() {
			@Override
			public void onResult(int code, final String token) {
				Logger.d("登录结果:" + code);
				// The result is handled on the UI thread of the most recently stored activity; if
				// none is stored, the result is dropped and the game receives no callback.
				if (MuzhiwanChannelImpl.this.activity != null) {
					MuzhiwanChannelImpl.this.activity.runOnUiThread(new Runnable() {
						public void run() {
							switch (code) {
								case 1: //登陆成功	
									Logger.d("登录成功");

									JSONObject ext = new JSONObject();
									try {
										// On success the extension object carries the channel
										// token and the app key read from metadata; a
										// JSONException is only printed, so in that case no
										// callback reaches the game.
										ext.put("token", token);
										String appKey = MetaDataUtil.getMzwAppKey(MuzhiwanChannelImpl.this.activity);
										ext.put("appkey", appKey);
										callback.onLoginSuccess("", "", ext, null, null);
									} catch (JSONException e) {
										e.printStackTrace();
									}
									break;
								case 4:
									Logger.d("取消登录");

									callback.onLoginFail(-1);
									break;
								// Code 6 calls login again with the same login info instead of
								// reporting a result, while cancel (4) and any unlisted code
								// report failure -1.
								case 6:  //切换账号
									Logger.d("切换账号");
									login(MuzhiwanChannelImpl.this.activity, sdkLoginInfo);
									break;
								default: //登陆失败
									Logger.d("登录失败");

									callback.onLoginFail(-1);
									break;
							}
						}
					});
				}
			}
		});
	}

	@Override
	public void charge(Activity activity, final KKKGameChargeInfo kkkGameChargeInfo) {
		Logger.d("发起支付请求");
		this.activity = activity;
		MzwOrder order = new MzwOrder();
		// Dividing by 100 converts the charge amount to yuan, as the comment states; for example,
		// 600 becomes 6.
		order.setMoney(kkkGameChargeInfo.getAmount()/100);       //充值金额单位：元

		String name = kkkGameChargeInfo.getProductName();
		order.setProductname(name);       //充值项的名称
		String des = kkkGameChargeInfo.getDes();

		order.setProductdesc(TextUtils.isEmpty(des) ? name : des);       //充值项的描述，为空时用名称
		String appKey = MetaDataUtil.getMzwAppKey(this.activity);
		// The passthrough string is the app key, then two pipe characters, then the game order id,
		// so the two parts can be split at the separator.
		order.setExtern(appKey + "||" + kkkGameChargeInfo.getOrderId());  //透传参数

		Logger.d("订单信息:" + "money_" + order.getMoney() + ",name_" + order.getProductname() + ",desc_" + order.getProductdesc() + ",extern_" + order.getExtern());
		// 调用支付接口
		MzwSdkController.getInstance().doPay(order, new MzwPayCallback() {

			@Override
			public void onResult(int code,
								 MzwOrder order) {
				Logger.d("支付结果:" + code + "_" + "order:" + order);

				// Codes -1 (submitted) and 5 (completed) are only logged; only code 1 reports
				// success 0, and every other code reports failure -2.
				switch (code) {
					case -1: // 支付提交请求
						Logger.d("支付发起");

						break;
					case 5:
						Logger.d("支付完成");

						break;
					case 1:
						Logger.d("支付成功");

						callback.onPayFinish(0);

						break;
					default:
						Logger.d("支付失败");
						callback.onPayFinish(-2);
						break;

				}
			}
		});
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
	public boolean getAdult(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public void setDebug(boolean isDebug) {
		//mzw无需设置
	}

	@Override
	public void reLogin(Activity activity, SdkLoginInfo sdkLoginInfo) {
		this.activity = activity;
		// No logout is made first; reLogin just starts a new login.
		login(activity, sdkLoginInfo);
	}

	@Override
	public boolean showPersonView(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public void controlFlow(Activity activity, boolean show) {
		this.activity = activity;
	}

	@Override
	public void onDestroy(Activity activity) {
		this.activity = activity;
		// Releases the channel controller when the game is destroyed.
		MzwSdkController.getInstance().destory();
	}

	@Override
	public void roleLogin(Activity activity,
			KKKGameRoleData roleData) {
		// Role events are not reported to this channel; these methods only record the activity.
		this.activity = activity;
	}

	@Override
	public void roleCreate(Activity activity,
			KKKGameRoleData roleData) {
		this.activity = activity;
	}

	@Override
	public void roleLevelUpdate(Activity activity,
			KKKGameRoleData roleData) {
		this.activity = activity;
	}


	@Override
	public String getUserId() {
		return CommonBackLoginInfo.getInstance().userId;
	}


	@Override
	public String getChannelVersion() {
		return "3.3.7.0";
	}


	@Override
	public String getChannelName() {
		return "muzhiwan";
	}

}

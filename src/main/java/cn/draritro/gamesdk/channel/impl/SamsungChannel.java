/*
 * Connects the common channel interface to the IAppPay payment library and SamsungNoticeSdk, and
 * hands login and account switching to K3Manager. init reads five credentials from MetaDataUtil
 * and initialises IAppPay. It then builds the loginParams string that charge needs, and starts
 * K3Manager with a JSON of layout options and a K3Callback that reports init, login and switch
 * results. onLogin stores the user id that charge later puts into the trade data, so a login
 * should finish before any charge. charge builds signed trade data with buildTransData, starts the
 * payment, and checks the signature of a successful result against platformKey before it reports
 * success.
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
import cn.draritro.gamesdk.base.inter.K3Callback;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.MetaDataUtil;
import cn.draritro.gamesdk.channel.impl.k3.K3Manager;

import com.samsung.interfaces.callback.IPayResultCallback;
import com.samsung.sdk.main.IAppPay;
import com.samsung.sdk.main.IAppPayOrderUtils;
import com.samsung.sdk.notice.SamsungNoticeSdk;
import com.samsung.sdk.notice.callback.SamsungNoticeLoginCallback;
import com.samsung.sdk.notice.callback.SamsungNoticeQuitCallback;
import com.samsung.sdk.notice.main.SamsungNoticeSignUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 三星渠道接入
 */
public class SamsungChannel implements CommonInterface, IActivityCycle {

	/**
	 * Set by init and used by the K3Callback, the pay result and the quit notice to report
	 * results.
	 */
	protected ImplCallback callback;
	private Activity activity;
	/**
	 * These five values are filled in init from MetaDataUtil.getSamsungData, indexes 0 to 4.
	 * appKey signs the login params, notice params and trade data, and platformKey checks pay
	 * results.
	 */
	private String appId;
	private String appKey;
	private String platformKey;
	private String clientId;
	private String clientSecret;
	/**
	 * Set from user_id on each successful K3Manager login and sent as the app user id in every
	 * trade.
	 */
	private String userId;
	/**
	 * Ware id for the current trade: the charge info's product id parsed as an int, or 1 when that
	 * id is empty.
	 */
	private int productId;
	/** 三星登陆参数 */
	private String loginParams;

	/**
	 * Passes the JSON string on to Channel3kImpl.sysInitInfo unchanged.
	 */
	public static void sysInitInfo(String jsonString) {
		Channel3kImpl.sysInitInfo(jsonString);
	}

	@Override
	public void onStart(Activity activity) {
	}

	@Override
	public void onRestart(Activity activity) {
	}

	@Override
	public void onResume(Activity activity) {
	}

	@Override
	public void onPause(Activity activity) {
	}

	@Override
	public void onStop(Activity activity) {
	}

	@Override
	public void onDestroy(Activity activity) {
		// Only records the activity; nothing is released here.
		this.activity = activity;
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode,
			int resultCode, Intent data) {
	}

	@Override
	public void onNewIntent(Activity activity, Intent intent) {
	}

	@Override
	public void init(final Activity activity, KKKGameInitInfo initInfo,
			ImplCallback callback) {
		this.activity = activity;
		this.callback = callback;

		// 获取三星appKey等配置信息
		final String[] samsungdata = MetaDataUtil.getSamsungData(activity);
		appId = samsungdata[0];
		appKey = samsungdata[1];
		platformKey = samsungdata[2];
		clientId = samsungdata[3];
		clientSecret = samsungdata[4];
		Logger.d("abAppId = " + appId);
		Logger.d("abPlatpKey = " + platformKey);
		Logger.d("clientID = " + clientId);

		// 竖屏传1，横屏传0
		int orientation = 0;
		if (initInfo.isLandScape()) {
			orientation = 0;
		} else {
			orientation = 1;
		}
		IAppPay.init(activity,
				orientation,
				appId,
				"999");

		String packName = activity.getPackageName();
		// loginParams depends on appId, the package name and appKey, so it is computed once here
		// and reused by every charge; init must therefore run before charge.
		loginParams = IAppPayOrderUtils.getLoginParams(appId, packName, appKey);
		Logger.d("packName : " + packName + " , loginParams : " + loginParams);

		// K3Manager's debug mode follows initInfo, while setDebug on this class does nothing.
		K3Manager.getInstance().setDebug(initInfo.isDebug());

		// Layout options serialised for K3Manager.init. A JSONException is only printed, so keys
		// after the failing one are left out of the string.
		JSONObject ext = new JSONObject();
		try {
			ext.put("isLandScape", initInfo.isLandScape());
			ext.put("hostModel", initInfo.getConfig().ipModel);
			ext.put("floatPosition", initInfo.getFloatPosition());
			ext.put("layoutLeft", initInfo.isLayoutLeft());
			ext.put("yLacation", String.valueOf(initInfo.getyLocation()));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		K3Manager.getInstance().init(activity, new K3Callback() {
			@Override
			public void onInit(int code, String msg) {
				// Passes K3Manager's init code and message on to ImplCallback unchanged.
				SamsungChannel.this.callback.initOnFinish(code, msg);
			}

			/**
			 * 成功登录调用
			 * 
			 * @param resultCode
			 * @param info
			 */
			@Override
			public void onLogin(int resultCode, String info) {
				// Parses info for user_id, time, sign, reg_type and phone. Every get runs before
				// any put, so a missing key skips all puts and onLoginSuccess still runs with an
				// empty object; if user_id itself is missing, userId keeps its old value.
				JSONObject jsonObject = new JSONObject();
				try {
					JSONObject body = new JSONObject(info);
					userId = body.getString("user_id");
					String time = body.getString("time");
					String sign = body.getString("sign");
					int regType = body.getInt("reg_type");
					String phone = body.getString("phone");
					// A non-empty phone marks the account as phone-bound in the shared login info;
					// an empty phone leaves the earlier values as they were.
					if (!TextUtils.isEmpty(phone)) {
						CommonBackLoginInfo.getInstance().phone = phone;
						// 是否绑定手机
						CommonBackLoginInfo.getInstance().is_bind_phone_channel = 1;
					}
					// Any positive age from K3Manager sets is_realname to 1; nothing here resets
					// it to 0.
					if (K3Manager.getInstance().getUserAge() > 0) {
						CommonBackLoginInfo.getInstance().is_realname = 1;
					}

					// The payload holds the uid, time, sign and reg_type from info, plus this
					// channel's name and the game id from metadata.
					jsonObject.put("uid", userId);
					jsonObject.put("time", time);
					jsonObject.put("sign", sign);
					jsonObject.put("reg_type", regType);
					jsonObject.put("channel", getChannelName());
					jsonObject.put("game_id", MetaDataUtil.getGameId(SamsungChannel.this.activity));

				} catch (JSONException e) {
					e.printStackTrace();
				}
				SamsungChannel.this.callback.onLoginSuccess(userId, "",
						jsonObject, null, null);

				//获取SignData
				String signData = SamsungNoticeSignUtils.getNoticeParams(
						appId, activity.getPackageName(), appKey);
				Logger.d("signData = " + signData);
				//调用公告展示接口
				SamsungNoticeSdk.showLoginNotice(activity, appId, signData,
						new SamsungNoticeLoginCallback() {

							@Override
							public void noticeLoginCallBack(int code, String msg) {
								Logger.d("showLoginNotice : code = " + code
										+ " msg = " + msg);
								// Both login notice codes are ignored; only the log line above
								// records them.
								switch (code) {
								case 1:
									break;
								case 2:
									break;
								}
							}
						});
			}

			/**
			 * 浮标切换账号 回调
			 * 
			 * @param resultCode
			 * @param info
			 */
			@Override
			public void onSwitchUser(int resultCode, final String info) {
				// A switch from the floating button is always reported as relogin code 0;
				// resultCode and info are not read.
				SamsungChannel.this.callback.reloginOnFinish(
						0, "浮标切换账号");
			}

			// K3Manager's pay and exit callbacks are unused, because pay results come from IAppPay
			// and exit results from SamsungNoticeSdk.
			@Override
			public void onPayFinish(int arg0, String arg1) {
			}

			@Override
			public void onExit(int arg0, String arg1) {
			}
		}, ext.toString());
	}

	@Override
	public void login(Activity activity, SdkLoginInfo loginInfo) {
		this.activity = activity;
		Logger.d("登陆开始--");
		// The result comes back later through onLogin in the K3Callback set up in init.
		K3Manager.getInstance().login(activity);
	}

	/**
	 * 支付
	 * 
	 * @param activity
	 * @param payInfo
	 */
	@Override
	public void charge(Activity activity, KKKGameChargeInfo payInfo) {
		this.activity = activity;
		// For example, product id "12" gives ware id 12 and an empty id falls back to 1; a
		// non-numeric id makes parseInt throw NumberFormatException out of charge.
		if (!TextUtils.isEmpty(payInfo.getProductId())) {
			Logger.d("product id " + payInfo.getProductId());
			productId = Integer.parseInt(payInfo.getProductId());
		} else {
			productId = 1;
		}

		Logger.d("调用支付--");

		// The amount is divided by 100.0 to give the price in yuan that buildTransData takes; for
		// example, 600 becomes 6.0.
		String tradeInfo = buildTransData(payInfo.getChannelNotifyUrl(),
				userId,
				payInfo.getCallBackInfo(),
				productId,
				payInfo.getAmount() / 100.0,
				payInfo.getOrderId(),
				payInfo.getDes());

		IAppPay.startPay(activity, loginParams, tradeInfo,
				new IPayResultCallback() {
					@Override
					public void onPayResult(int resultCode, String signvalue,
							String resultInfo) {
						Logger.d("onPayResult resultCode = " + resultCode);
						// Only resultCode 0 whose signvalue passes checkPayResult against
						// platformKey reports 0; any other code, or a failed check, reports -2.
						switch (resultCode) {
						case 0:
							/* 商户处理自己的交易逻辑 */
							if (IAppPayOrderUtils.checkPayResult(signvalue,
									platformKey))
								SamsungChannel.this.callback
										.onPayFinish(0);
							else { // 验证失败
								SamsungChannel.this.callback
										.onPayFinish(-2);
							}
							break;
						default:
							SamsungChannel.this.callback.onPayFinish(-2);
							break;
						}
						Logger.d("requestCode:" + resultCode + ",signvalue:"
								+ signvalue + ",resultInfo:" + resultInfo);
					}
				});
	}

	/**
	 * 组装支付串
	 * 
	 * @param notifyUrl
	 * @param appUserId
	 * @param cpPrivateInfo
	 * @param waresId
	 * @param price
	 *            单位是元
	 * @param cpOrderId
	 * @param subJect
	 * @return
	 */
	private String buildTransData(String notifyUrl, String appUserId,
			String cpPrivateInfo, int waresId, double price, String cpOrderId,
			String subJect) {
		// Each field is set on a new IAppPayOrderUtils, and getTransdata produces the trade string
		// with appKey, so the result depends on the credentials loaded in init.
		IAppPayOrderUtils orderUtils = new IAppPayOrderUtils();
		orderUtils.setAppid(appId);
		// 商品编号
		orderUtils.setWaresid(waresId);
		// 商户的订单号
		orderUtils.setCporderid(cpOrderId);
		// 商户的用户id
		orderUtils.setAppuserid(appUserId);
		// 价格,单位为元
		orderUtils.setPrice(price);
		// 商品描述
		orderUtils.setWaresname(subJect);
		// 透传信息
		orderUtils.setCpprivateinfo(cpPrivateInfo);
		// 异步通知地址
		orderUtils.setNotifyurl(notifyUrl);

		// 获取生成的交易信息
		String transdata = orderUtils.getTransdata(appKey);
		return transdata;
	}

	@Override
	public boolean hasExitView() {
		return true;
	}

	@Override
	public boolean showExitView(Activity activity) {
		this.activity = activity;
		SamsungNoticeSdk.showQuitNotice(activity,
				new SamsungNoticeQuitCallback() {
					@Override
					public void noticeQuitCallBack(int code, String msg) {
						Logger.d("noticeQuitCallBack : code = " + code
								+ " msg = " + msg);
						// Codes other than 1 and 2 are ignored, and no exit result is reported for
						// them.
						switch (code) {
						// 返回码为1，表示继续游戏
						case 1:
							SamsungChannel.this.callback.exitViewOnFinish(
									-1,
									"继续游戏");
							break;
						// 返回码为2，表示退出游戏
						case 2:
							SamsungChannel.this.callback.exitViewOnFinish(
									0, "退出游戏");
							break;
						}
					}
				});
		return true;
	}

	@Override
	public boolean showPersonView(Activity activity) {
		this.activity = activity;
		return false;
	}

	/**
	 * This channel does not report role events; these methods only record the activity.
	 */
	@Override
	public void roleLevelUpdate(Activity activity, KKKGameRoleData roleData) {
		this.activity = activity;
	}

	@Override
	public void roleLogin(Activity activity, KKKGameRoleData roleData) {
		this.activity = activity;
	}

	@Override
	public boolean getAdult(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public void controlFlow(Activity activity, boolean isAdultInGame) {
		this.activity = activity;
	}

	@Override
	public void roleCreate(Activity activity, KKKGameRoleData roleData) {
		this.activity = activity;
	}

	@Override
	public void setDebug(boolean isDebug) {
	}

	@Override
	public void reLogin(Activity activity, SdkLoginInfo loginInfo) {
		this.activity = activity;
		// Account switching is handed to K3Manager, and nothing is reported from here.
		K3Manager.getInstance().reLogin(activity);
	}

	@Override
	public String getUserId() {
		// Reads the shared login info, not the userId field set by onLogin.
		return CommonBackLoginInfo.getInstance().userId;
	}

	@Override
	public String getChannelVersion() {
		return "4.3.6_2.0";
	}

	@Override
	public String getChannelName() {
		return "samsung";
	}
}

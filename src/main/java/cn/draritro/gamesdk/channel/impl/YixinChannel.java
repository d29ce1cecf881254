/*
 * Connects the common channel interface to YXGameApi for login, logout and exit, and to YXPayApi
 * for payment. init creates the YXGameApi with one listener that turns event codes into init,
 * login and switch results; the token saved at login and the game id saved at init are both sent
 * by getOrderId. Payment takes two phases: getOrderId sends an order request through ImplCallback
 * and stores the trade serial id and pay URL from the response, then charge pays that stored
 * trade, so getOrderId must finish first. reLogin sets logoutPending so that the next logout event
 * starts a new login instead of reporting an account switch.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.text.TextUtils;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.ResultInfo;
import cn.draritro.gamesdk.base.entity.SdkLoginInfo;
import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.IOrder;
import cn.draritro.gamesdk.base.inter.IRequestCallback;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.Logger;

import im.yixin.gamesdk.api.YXGameApi;
import im.yixin.gamesdk.api.YXGameApiFactory;
import im.yixin.gamesdk.api.YXGameCallbackListener;
import im.yixin.paysdk.api.YXPayApi;
import im.yixin.paysdk.api.YXPayDelegate;
import im.yixin.paysdk.api.YXTrade;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class YixinChannel implements CommonInterface, IOrder {

	private ImplCallback callback;
	private Activity activity;
	private SdkLoginInfo loginInfo;
	/**
	 * Returned by YXGameApiFactory.init and used for every login, logout, exit, token and game id
	 * lookup, so init must run first.
	 */
	private YXGameApi yxGameApi;
	/**
	 * True between a game-started reLogin and the logout event it triggers; that event uses it to
	 * tell this logout apart from one made in the floating window.
	 */
	private boolean logoutPending = false;
	/**
	 * Access token from the last login event, sent as access_token in each order request.
	 */
	private String token;
	private String gameId;
	/**
	 * tradeId and payGateUrl come from the last order response. Both are set to empty when the
	 * response is null or its data is empty, and they keep their old values when their keys are
	 * absent.
	 */
	private String tradeId;
	private String payGateUrl;

	@Override
	public void init(final Activity activity, KKKGameInitInfo initInfo,
			final ImplCallback callback) {
		this.activity = activity;
		this.callback = callback;

		YXGameCallbackListener<Void> yxGameCallbackListener = new YXGameCallbackListener<Void>() {

			@Override
			public void callback(int type, Void v) {
				handleEvent(type, v);
			}

			public void handleEvent(int eventType, Void nothing) {
				switch (eventType) {
				case 0:
					callback.initOnFinish(0, "SDK初始化成");
					// Read after success is reported; each later order request sends it as gameid.
					gameId = yxGameApi.getGameId();
					Logger.d("yxGameid = " + gameId);
					break;
				// Event -2 maps to init failure -1; codes not listed go to default and are
				// ignored.
				case -2:
					callback.initOnFinish(-1,
							"SDK初始化失败");
					break;
				case 1000:
					// On the login event, the token is the only credential passed on; the user id
					// and name are sent as empty strings.
					token = yxGameApi.getToken();
					try {
						JSONObject loginJSON = new JSONObject();
						loginJSON.put("access_token", token);
						YixinChannel.this.callback.onLoginSuccess("", "",
								loginJSON, null, null);
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case 1001:
					// A pending flag means reLogin started this logout, so the flag is cleared and
					// login runs again with the saved loginInfo; otherwise the logout came from
					// the floating window and is reported as an account switch.
					if (logoutPending) {
						Logger.d("game logout");
						logoutPending = false;
						login(activity, loginInfo);
					} else {
						Logger.d("悬浮窗内退出账户");
						YixinChannel.this.callback.reloginOnFinish(
								0, "浮标切换账号");
					}
					break;
				case 1002:
					Logger.d("用户缓存信息不一致");
					break;
				default:
					break;
				}
			}
		};
		yxGameApi = YXGameApiFactory.init(activity, yxGameCallbackListener);
	}

	@Override
	public void setDebug(boolean isDebug) {
	}

	@Override
	public void login(Activity activity, SdkLoginInfo loginInfo) {
		this.activity = activity;
		this.loginInfo = loginInfo;
		// The result comes back later as event 1000 in the listener set up in init.
		yxGameApi.login(activity);
	}

	@Override
	public void reLogin(Activity activity, SdkLoginInfo loginInfo) {
		this.activity = activity;
		this.loginInfo = loginInfo;
		Logger.d("游戏内退出");
		logoutPending = true;
		// The logout finishes in event 1001, which sees logoutPending and starts a new login.
		yxGameApi.logout();
	}

	@Override
	public void charge(Activity activity, KKKGameChargeInfo payInfo) {
		this.activity = activity;
		// Uses the tradeId and payGateUrl stored by getOrderId, and sets the trade's result to 0
		// before paying.
		Logger.d("tradeId = " + tradeId + " , payGateUrl = " + payGateUrl);
		YXTrade yxTrade = new YXTrade();
		yxTrade.setId(tradeId);
		yxTrade.setGateUrl(payGateUrl);
		yxTrade.setResult(0);
		YXPayApi yxPayApi = new YXPayApi(activity, new YXPayDelegate() {

			@Override
			public void onTradeComplete(int resultCode) {
				Logger.d("YXPayResultCode = " + resultCode);
				// Only resultCode 0 reports success; any other code reports -2.
				switch (resultCode) {
				case 0:
					YixinChannel.this.callback
							.onPayFinish(0);
					break;
				default:
					YixinChannel.this.callback
							.onPayFinish(-2);
					break;
				}
			}
		});
		yxPayApi.pay(yxTrade);
	}

	@Override
	public void getOrderId(Activity activity, final KKKGameChargeInfo gameInfo,
			final IRequestCallback requestCallback) {
		// The amount becomes a two-decimal price string; for example, 600 gives "6.00" and 1999
		// gives "19.99".
		DecimalFormat df = new DecimalFormat("0.00");
		String price = df.format(gameInfo.getAmount() / 100f);
		Logger.d("price " + price);
		JSONObject dataSet = new JSONObject();
		try {
			dataSet.put("tradeName", gameInfo.getProductName());
			dataSet.put("access_token", token);
			dataSet.put("goodscount", "1");
			dataSet.put("v", 16);
			dataSet.put("price", price);
			dataSet.put("gameid", gameId);
			// The order is created through ImplCallback.getOrderId with these channel fields. The
			// inner callback pulls out the trade data and then passes the result on unchanged.
			callback.getOrderId(dataSet, gameInfo, new IRequestCallback() {

				@Override
				public void onResponse(ResultInfo result) {
					// State becomes true only when the data has an ext_channel_resp object. A
					// parse error is only printed, and the result is still forwarded to
					// requestCallback.
					if (result != null && !TextUtils.isEmpty(result.data)) {
						try {
							JSONObject data = new JSONObject(result.data);
							if (data.has("ext_channel_resp")) {
								gameInfo.setState(true);
								data = data.getJSONObject("ext_channel_resp");
								if (data.has("trade_serialid")) {
									tradeId = data.getString("trade_serialid");
								}
								if (data.has("pay_url")) {
									payGateUrl = data.getString("pay_url");
								}
							} else {
								gameInfo.setState(false);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					} else {
						tradeId = "";
						payGateUrl = "";
						gameInfo.setState(false);
					}
					requestCallback.onResponse(result);
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean hasExitView() {
		return true;
	}

	@Override
	public boolean showExitView(Activity activity) {
		this.activity = activity;
		yxGameApi.exit(activity, new YXGameCallbackListener<Boolean>() {

			@Override
			public void callback(int type, Boolean result) {
				// 参数result ： true为点击退出游戏按钮，false为点击继续游戏按钮

				handleExitResult(type, result);
			}

			// true from the dialog means exit and reports 0, false means continue and reports -1;
			// the code is only logged.
			public void handleExitResult(int code, Boolean result) {
				Logger.d("showExitView callBack code = " + code + " , msg = "
						+ result);
				if (result) {
					YixinChannel.this.callback
							.exitViewOnFinish(0,
									"退出游戏");
				} else {
					YixinChannel.this.callback.exitViewOnFinish(
							-1, "继续游戏");
				}
			}
		});
		return true;
	}

	@Override
	public boolean showPersonView(Activity activity) {
		this.activity = activity;
		// 当该渠道没有中心时，调用showPersonView()不做任何处理
		return false;
	}

	@Override
	public void controlFlow(Activity activity, boolean isAdultInGame) {
		this.activity = activity;
	}

	@Override
	public void onDestroy(Activity activity) {
		this.activity = activity;
	}

	@Override
	public boolean getAdult(Activity activity) {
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
	public void roleCreate(Activity activity, KKKGameRoleData roleData) {
		this.activity = activity;
	}

	@Override
	public String getUserId() {
		// Reads the shared login info; this class never sets a user id and passes an empty one at
		// login.
		return CommonBackLoginInfo.getInstance().userId;
	}

	@Override
	public String getChannelVersion() {
		return "4.13.0";
	}

	@Override
	public String getChannelName() {
		return "163game";
	}
}

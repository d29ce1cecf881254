/*
 * Bridges the game's common channel interface to the Meizu game-center SDK for startup, login with
 * a real-name check, account switching, payment, role reporting, the exit dialog and the floating
 * game bar. Login is a chain of asynchronous SDK callbacks. It ends in notifyLoginSuccess or
 * onLoginFail on the shared ImplCallback. Payment takes two steps: getOrderId fills the order
 * fields (amounts, subject, pay type, sign) and asks the server to sign them, then charge builds
 * the Meizu purchase from whatever those fields hold. The loggingOut and switchedAccount flags let
 * the login listener and reLogin tell a logout this class started from an account switch made
 * inside the SDK.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.ResultInfo;
import cn.draritro.gamesdk.base.entity.SdkLoginInfo;
import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.IApplication;
import cn.draritro.gamesdk.base.inter.IOrder;
import cn.draritro.gamesdk.base.inter.IRequestCallback;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.MetaDataUtil;

import com.meizu.gamesdk.model.callback.MzAuthenticateListener;
import com.meizu.gamesdk.model.callback.MzExitListener;
import com.meizu.gamesdk.model.callback.MzGetAuthInfoListener;
import com.meizu.gamesdk.model.callback.MzLoginListener;
import com.meizu.gamesdk.model.callback.MzPayListener;
import com.meizu.gamesdk.model.model.GameRoleInfo;
import com.meizu.gamesdk.model.model.MzAccountInfo;
import com.meizu.gamesdk.model.model.MzBuyInfo;
import com.meizu.gamesdk.online.common.exception.ParamsException;
import com.meizu.gamesdk.online.core.MzGameBarPlatform;
import com.meizu.gamesdk.online.core.MzGameCenterPlatform;

import org.json.JSONException;
import org.json.JSONObject;

public class MeizuChannel implements CommonInterface, IApplication, IOrder {

	// uid
	private String uid;
	/**
	 * Set only by a successful login; until then checkAuthentication sends no request and
	 * notifyLoginSuccess reports failure.
	 */
	private MzAccountInfo accountInfo;
	/**
	 * Created only when init finds a valid app id and key, so every use checks it for null.
	 */
	private MzGameBarPlatform gameBar;
	/**
	 * Set when the SDK reports an account switch, so the next reLogin only clears it instead of
	 * logging out again.
	 */
	private boolean switchedAccount;
	// 登录成功后的session
	private String session;
	protected ImplCallback callback;
	private int age;
	private int payType;
	// 商品ID
	private String productId;
	// 商品名称
	private String productSubject;
	// 商品描述信息
	private String productBody;

	// MD5签名
	private String sign = "";
	// 签名类型
	private String signType = "MD5";
	// 购买商品的数量
	private int buyCount = 1;
	// 商品定价，单位元
	private String perPrice;
	// 商品计量单位，例如:枚
	private String productUnit;
	// 订单总金额，单位元
	private String orderAmount;
	// 魅族分配的appId
	private String appId;
	// 记录App当前用户信息
	private String cpUserInfo;
	// 订单提交时间，毫秒
	private long createTime;
	/**
	 * Set before each logout this class starts, so the -1 result that follows is dropped instead
	 * of being treated as an account switch.
	 */
	private boolean loggingOut;// 登出标记

	private Activity activity;

	/**
	 * Defaults for the order fields; getOrderId overwrites the amounts, product id, subject, pay
	 * type and createTime before each charge, while unit, body and user info keep these values.
	 */
	public MeizuChannel() {
		this.productUnit = "xxx";
		this.productBody = "xxx";
		this.createTime = 1385452122;
		this.cpUserInfo = "ok";
		this.perPrice = "";
		this.orderAmount = "";
		this.productId = "";
		this.productSubject = "";
	}

	@Override
	public void init(Activity ac, KKKGameInitInfo gameInitInfo, ImplCallback implCallback) {
		this.activity = ac;
		this.callback = implCallback;
		// Init fails when the manifest meta-data has no app key or gives an app id of 0, and
		// gameBar then stays null.
		if (TextUtils.isEmpty(MetaDataUtil.getAppkey(activity)) || MetaDataUtil.getAppId(activity) == 0) {
			implCallback.initOnFinish(-1, "初始化失败，参数错误");
		} else {
			// Kept as a string for MzBuyInfo.setAppid, the real-name request and the app_id field
			// of the order body.
			appId = "" + MetaDataUtil.getAppId(activity);
			Logger.d("登录 appid--" + appId);
			gameBar = new MzGameBarPlatform(activity, 4);
			implCallback.initOnFinish(0, "初始化成功");
		}
	}

	@Override
	public void roleLogin(Activity ac, KKKGameRoleData gameRoleData) {
		this.activity = ac;
		submitRoleInfo(ac, gameRoleData);
	}

	@Override
	public void login(Activity ac, SdkLoginInfo sdkLoginInfo) {
		this.activity = ac;
		Logger.d("login");
		MzGameCenterPlatform.login(ac, new MzLoginListener() {
			@Override
			public void onLoginResult(int code, MzAccountInfo info, String errorMsg) {
				Logger.d("onLoginResult code=" + code);
				// Code 0 does not report success at once; the game hears of success only after
				// checkAuthentication finishes.
				switch (code) {
				case 0:
					accountInfo = info;
					uid = info.getUid();
					session = info.getSession();
					Logger.d("登录成功！\r\n 用户名：" + info.getName() + "\r\n Uid：" + info.getUid() + "\r\n session："
							+ info.getSession());
					checkAuthentication();
					break;
				case 2:
					callback.onLoginFail(-1);
					break;
				// -1: 主动登出或切换账号
				case -1:
					Logger.d("islogout=" + loggingOut);
					// A -1 that follows a logout from reLogin or onDestroy only resets the flag;
					// without this check each such logout would be reported to the game as a
					// successful switch.
					if (loggingOut) {
						loggingOut = false;
						break;
					}
					// 切换账号：通知切换成功并隐藏悬浮条
					callback.reloginOnFinish(0, "切换成功");
					// Clearing uid keeps controlFlow from showing the game bar again until a new
					// login sets it.
					uid = null;
					if (gameBar != null) {
						gameBar.hideGameBar();
					}
					Logger.d("切换回调成功");
					switchedAccount = true;
					break;
				default:
					callback.onLoginFail(-1);
					Logger.d("登录失败 : " + errorMsg + " , code = " + code);
					break;
				}
			}
		});
	}

	/**
	 * 登录成功
	 */
	private void notifyLoginSuccess() {
		// Sends uid, session and the age taken from the real-name check as JSON extras; a null
		// accountInfo means no login completed, so it reports failure instead.
		if (accountInfo != null) {
			JSONObject json = new JSONObject();
			try {
				json.put("uid", uid);
				json.put("session_id", session);
				json.put("age", age);
				Logger.d("hasCheck=true;11111");
				callback.onLoginSuccess(uid, "", json, null, null);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			Logger.d("登录失败 MzAccountInfo = null");
			callback.onLoginFail(-1);
		}
	}

	/**
	 * 检测实名认证
	 */
	private void checkAuthentication() {
		// With no accountInfo, no request is made and neither login callback fires.
		if (accountInfo != null) {
			MzGameCenterPlatform.getMzAuthenticationInfo(activity, appId, accountInfo, new MzGetAuthInfoListener() {
				@Override
				public void success(int isAuthentication, int age) {
					// A verified user finishes login with their age, and an unverified user is
					// sent to the ID dialog; any other value gives no callback.
					if (isAuthentication == 1) {// 已实名认证
						Logger.d("getMzAuthenticationInfo success age : " + age);
						MeizuChannel.this.age = age;
						notifyLoginSuccess();
					} else if (isAuthentication == 0) {// 未实名认证
						authenticateId();
					}
				}

				@Override
				public void fail(int code, String msg) {
					Logger.d("getMzAuthenticationInfo fail code : " + code + " , msg : " + msg);
					callback.onLoginFail(-1);
				}
			});
		}
	}

	/**
	 * 实名认证
	 */
	private void authenticateId() {
		MzGameCenterPlatform.authenticateID(activity, new MzAuthenticateListener() {
			@Override
			public void onAuthenticateIDResult(int resultCode, String message) {
				Logger.d("onAuthenticateIDResult code : " + resultCode + " , msg : " + message);
				// Result 2 finishes login with age 0, and 0 runs checkAuthentication again to read
				// the new status and age. Any other code opens the ID dialog again, so login
				// completes only after one of the first two results.
				switch (resultCode) {
				case 2:
					MeizuChannel.this.age = 0;
					notifyLoginSuccess();
					break;
				case 0:
					Logger.d("实名成功");
					checkAuthentication();
					break;
				default:
					authenticateId();
					break;
				}
			}
		});
	}

	@Override
	public void reLogin(Activity ac, SdkLoginInfo loginInfo) {
		this.activity = ac;
		Logger.d("relogin");
		// After an SDK-side switch only the flag is cleared. Otherwise the user is logged out
		// first and a fresh login starts from the logout callback, with loggingOut set so that a
		// -1 reaching the login listener is dropped.
		if (switchedAccount) {
			switchedAccount = false;
		} else {
			loggingOut = true;
			MzGameCenterPlatform.logout(ac, new MzLoginListener() {
				@Override
				public void onLoginResult(int i, MzAccountInfo mzaccountInfo, String s) {
					login(ac, loginInfo);
				}
			});

		}
	}

	@Override
	public void charge(Activity ac, KKKGameChargeInfo chargeInfo) {
		this.activity = ac;
		// 订单号
		String orderId = chargeInfo.getOrderId();

		// Every purchase field except orderId comes from instance state, so getOrderId must have
		// run for this order first. sign and signType are the ones the server returned there, and
		// createTime is the one sent in that request.
		MzBuyInfo buyInfo = new MzBuyInfo();
		buyInfo.setBuyCount(buyCount) // 购买的商品数量
				.setCpUserInfo(cpUserInfo) // 用户信息
				.setOrderAmount(orderAmount) // 订单总金额，单位元
				.setOrderId(orderId) // 订单号
				.setPerPrice(perPrice) // 商品定价，单位元
				.setProductBody(productBody) // 商品描述信息
				.setProductId(productId) // 商品ID
				.setProductSubject(productSubject) // 商品名称
				.setProductUnit(productUnit) // 商品计量单位
				.setSign(sign) // MD5签名
				.setSignType(signType) // 签名类型
				.setCreateTime(createTime).setAppid(appId)
				.setUserUid(uid) // 魅族UID
				.setPayType(payType); // 支付方式
		
		MzGameCenterPlatform.payOnline(activity, buyInfo.toBundle(), new MzPayListener() {
			@Override
			public void onPayResult(int code, Bundle orderInfo, String msg) {
				// Only 0 counts as success; code 2 and every other code both report -2 to the
				// game.
				switch (code) {
				case 0:
					MzBuyInfo resultInfo = MzBuyInfo.fromBundle(orderInfo);
					Logger.d("支付成功 : " + resultInfo.toString());
					callback.onPayFinish(0);
					break;
				case 2:
					callback.onPayFinish(-2);
					break;
				default:
					callback.onPayFinish(-2);
					Logger.d("支付失败 : " + msg + " , code = " + code);
					break;
				}
			}
		});
	}

	@Override
	public boolean hasExitView() {
		return true;
	}

	@Override
	public boolean showExitView(Activity ac) {
		this.activity = ac;
		// 退出确认框
		// code: 1:退出SDK 2:继续游戏
		MzGameCenterPlatform.exitSDK(ac, new MzExitListener() {
			@Override
			public void callback(int code, String msg) {
				// Codes other than 1 and 2 produce no callback.
				if (code == 1) {
					callback.exitViewOnFinish(0, "游戏退出");
				} else if (code == 2) {
					callback.exitViewOnFinish(-1, "继续游戏");
				}
			}
		});
		return true;
	}

	@Override
	public void setDebug(boolean arg0) {

	}

	@Override
	public boolean getAdult(Activity ac) {
		this.activity = ac;
		return false;
	}

	@Override
	public boolean showPersonView(Activity ac) {
		this.activity = ac;
		return false;
	}

	@Override
	public String getUserId() {
		return CommonBackLoginInfo.getInstance().userId;
	}

	@Override
	public String getChannelVersion() {
		return "5.2.2.P";
	}

	@Override
	public String getChannelName() {
		return "mz";
	}

	@Override
	public void controlFlow(Activity ac, boolean isCreate) {
		// On resume the bar is shown only while a user is logged in (uid non-null), and on pause
		// it is hidden under the same condition.
		if (isCreate) {
			if (gameBar != null) {
				gameBar.onActivityResume();
				if (uid != null) {
					gameBar.showGameBar();
				}
			}
		} else {
			if (gameBar != null) {
				gameBar.onActivityPause();
				if (uid != null) {
					gameBar.hideGameBar();
				}
			}
		}

	}

	@Override
	public void onDestroy(Activity ac) {
		this.activity = ac;
		// Set before logging out so the -1 this logout produces is not reported as an account
		// switch.
		loggingOut = true;
		MzGameCenterPlatform.logout(ac, new MzLoginListener() {
			@Override
			public void onLoginResult(int i, MzAccountInfo mzaccountInfo, String s) {
			}
		});
		// 释放悬浮条
		if (gameBar != null) {
			gameBar.onActivityDestroy();
		}
	}

	private void submitRoleInfo(Activity ac, KKKGameRoleData gameRoleData) {
		try {
			GameRoleInfo roleInfo = new GameRoleInfo();
			roleInfo.setRoleId(gameRoleData.getRoleId());
			roleInfo.setRoleName(gameRoleData.getRoleName());
			roleInfo.setRoleZone(gameRoleData.getServerId());
			// Level and VIP must be numeric strings; a parse failure or ParamsException is only
			// printed, and nothing is submitted.
			roleInfo.setRoleLevel(Integer.parseInt(gameRoleData.getRoleLevel()));
			roleInfo.setRoleVip(Integer.parseInt(gameRoleData.getVipLevel()));
			MzGameCenterPlatform.submitRoleInfo(ac, roleInfo.toBundle());
		} catch (ParamsException e) {
			e.printStackTrace();
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void roleCreate(Activity ac, KKKGameRoleData gameRoleData) {
		this.activity = ac;
		submitRoleInfo(ac, gameRoleData);
	}

	@Override
	public void roleLevelUpdate(Activity ac, KKKGameRoleData gameRoleData) {
		this.activity = ac;
		submitRoleInfo(ac, gameRoleData);
	}

	@Override
	public void initGamesApi(Application app) {
		// Passes an empty string when the app id is 0 or the key is null, so the SDK always gets
		// non-null strings; init later rejects those same cases.
		MzGameCenterPlatform.init(app, MetaDataUtil.getAppId(app) != 0 ? "" + MetaDataUtil.getAppId(app) : "",
				MetaDataUtil.getAppkey(app) != null ? MetaDataUtil.getAppkey(app) : "");
	}

	@Override
	public void attachBaseContext(Application app, Context base) {

	}

	@Override
	public void getOrderId(Activity ac, final KKKGameChargeInfo chargeInfo, final IRequestCallback callback) {
		// An empty product id defaults to "1", and that is the id sent to the server and to
		// charge.
		if (TextUtils.isEmpty(chargeInfo.getProductId())) {
			chargeInfo.setProductId("1");
		}
		// Cleared so a charge never reuses an earlier order's signature; onResponse fills them
		// again only if the reply has ext_channel_resp.
		sign = null;
		signType = null;
		try {
			// The amount is divided by 100 with integer division, so 650 gives "6" and any amount
			// under 100 gives "0".
			orderAmount = chargeInfo.getAmount() / 100 + "";
			productId = chargeInfo.getProductId();
			perPrice = chargeInfo.getAmount() / 100 + "";
			// payType is 0 for any amount of 1 or more and 1 otherwise. The subject uses the
			// description when there is one, else amount/100 times rate followed by the product
			// name: 600 at rate 10 gives "购买60" plus the name.
			if (chargeInfo.getAmount() >= 1) {
				payType = 0;
				if (!TextUtils.isEmpty(chargeInfo.getDes())) {
					productSubject = "购买" + chargeInfo.getDes();
				} else {
					productSubject = "购买" + (chargeInfo.getAmount() / 100 * chargeInfo.getRate())
							+ chargeInfo.getProductName();
				}
			} else {
				payType = 1;
				productSubject = "充值" + chargeInfo.getProductName();
			}

			JSONObject reqBodyObject = new JSONObject();
			// Stored so that charge sends the same timestamp that goes into this request body.
			createTime = System.currentTimeMillis();
			reqBodyObject.put("app_id", appId);
			reqBodyObject.put("buy_amount", buyCount + "");
			reqBodyObject.put("create_time", createTime + "");
			reqBodyObject.put("pay_type", payType + "");
			reqBodyObject.put("product_body", productBody);
			reqBodyObject.put("product_id", productId);
			reqBodyObject.put("product_subject", productSubject);
			reqBodyObject.put("product_per_price", perPrice);
			reqBodyObject.put("product_unit", productUnit);
			reqBodyObject.put("uid", uid);
			reqBodyObject.put("user_info", cpUserInfo);
			reqBodyObject.put("total_price", orderAmount);
			// this.callback is the channel's ImplCallback. Inside the listener, the bare callback
			// is the IRequestCallback parameter, and it is called every time, even with a null
			// result.
			this.callback.getOrderId(reqBodyObject, chargeInfo, new IRequestCallback() {

				@Override
				public void onResponse(ResultInfo resultInfo) {
					if (resultInfo != null) {
						if (!TextUtils.isEmpty(resultInfo.data)) {
							try {
								JSONObject jsonObject = new JSONObject(resultInfo.data);
								// The presence of ext_channel_resp marks the order as accepted,
								// and its sign and sign_type feed the next charge.
								if (jsonObject.has("ext_channel_resp")) {
									chargeInfo.setState(true);
									jsonObject = jsonObject.getJSONObject("ext_channel_resp");
									if (jsonObject.has("sign")) {
										sign = jsonObject.getString("sign");
									}
									if (jsonObject.has("sign_type")) {
										signType = jsonObject.getString("sign_type");
									}
								} else {
									chargeInfo.setState(false);
								}

							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

						chargeInfo.setMsg(resultInfo.msg);
					}
					callback.onResponse(resultInfo);
				}
			});

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}

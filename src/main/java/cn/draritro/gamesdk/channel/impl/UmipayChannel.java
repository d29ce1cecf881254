/*
 * Adapts one channel SDK for payments and accounts to the shared CommonInterface. init reads two
 * keys from app metadata and starts the SDK, handing it accountListener, so login, logout and
 * account-switch results all arrive through that listener rather than through login or reLogin.
 * Payment results come back through payListener and exit choices come back through an inline
 * listener, and each is mapped to ImplCallback codes where 0 is success and negative is failure.
 * The floating menu is created after a successful init, shown after login, toggled by controlFlow
 * and cancelled in onDestroy.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.os.Looper;
import android.util.Log;
import android.view.WindowManager;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.SdkLoginInfo;
import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.MetaDataUtil;

import net.ouwan.umipay.android.api.AccountCallbackListener;
import net.ouwan.umipay.android.api.ExitDialogCallbackListener;
import net.ouwan.umipay.android.api.GameParamInfo;
import net.ouwan.umipay.android.api.GameRolerInfo;
import net.ouwan.umipay.android.api.GameUserInfo;
import net.ouwan.umipay.android.api.InitCallbackListener;
import net.ouwan.umipay.android.api.PayCallbackListener;
import net.ouwan.umipay.android.api.UmipayFloatMenu;
import net.ouwan.umipay.android.api.UmipaySDKManager;
import net.ouwan.umipay.android.api.UmipaymentInfo;

import org.json.JSONObject;

public class UmipayChannel implements CommonInterface {

	/**
	 * Set by a successful onLogin and cleared by a successful onLogout; roleLogin reports a role
	 * only while it is non-null.
	 */
	private GameUserInfo userInfo = null;
	protected ImplCallback callback;
	WindowManager windowManager = null;
	/**
	 * Last activity handed to any entry point; onLogin and onDestroy use it because the SDK
	 * callbacks carry no activity of their own.
	 */
	private Activity activity;

	private PayCallbackListener payListener = new PayCallbackListener() {
		public void onPay(int code) {
			// Only code 2 counts as paid and is reported as 0; every other code, including a
			// cancelled payment, becomes -2.
			if (code == 2) {// 支付成功
				callback.onPayFinish(0);

			} else {// 支付失败
				callback.onPayFinish(-2);
			}
		}
	};

	private AccountCallbackListener accountListener = new AccountCallbackListener() {

		@Override
		public void onLogout(int code, Object msg) {
			Log.e("123", "onLogout");

			// Code 0 drops the stored user, so roleLogin stops reporting until the next login, and
			// the caller gets 0; any other code leaves the user in place and reports -1.
			if (code == 0) {
				userInfo = null;
				callback.reloginOnFinish(0, "切换成功");
			} else {
				callback.reloginOnFinish(-1, "切换失败");
			}
		}

		@Override
		public void onLogin(int code, GameUserInfo gameUserInfo) {
			if (code == 0 && gameUserInfo != null) {
				userInfo = gameUserInfo;
				if (callback != null) {
					// 成功
					JSONObject object = new JSONObject();

					// Exceptions from put are swallowed, so the object may lack fields but login
					// success is still reported.
					try {
						object.put("openid", userInfo.getOpenId());
						object.put("timestamp", userInfo.getTimestamp_s());
						object.put("sign", userInfo.getSign());
					} catch (Exception e) {

					}

					// The open id serves as the user id, and the second argument is left empty.
					callback.onLoginSuccess(userInfo.getOpenId(), "", object,
							null, null);

					UmipayFloatMenu.getInstance().show(activity);
				}
			} else {
				// A non-zero code or a null user both count as failure and are reported as -1.
				if (callback != null) {
					// 失败
					callback.onLoginFail(-1);
				}
			}
		}
	};

	/**
	 * 初始化
	 */
	@Override
	public void init(Activity activity, KKKGameInitInfo kkkGameInitInfo,
                     final ImplCallback callback) {
		this.activity = activity;
		this.callback = callback;
		String[] keyIds = MetaDataUtil.getKeyIdMi(activity);

		// Without the metadata keys, init reports -1 and returns before initSDK, so
		// accountListener is never registered and no login result can arrive.
		if (keyIds == null) {
			this.callback.initOnFinish(-1, "缺少参数，初始化失败");
			return;
		}

		GameParamInfo gameParam = new GameParamInfo();
		// Element 0 is used as the app id and element 1 as the secret, so the array needs at least
		// two entries.
		gameParam.setAppId(keyIds[0]);
		gameParam.setAppSecret(keyIds[1]);
		// 是否是测试模式
		gameParam.setTestMode(false);
		UmipaySDKManager.initSDK(activity, gameParam,
				new InitCallbackListener() {

					@Override
					public void onSdkInitFinished(int code, String msg) {
						// 初始化成功
						if (code == 0) {
							UmipayChannel.this.callback.initOnFinish(0, "初始化成功");

							// The floating menu is created only after init succeeds; onLogin,
							// controlFlow and onDestroy later show, hide or cancel this same
							// instance.
							UmipayFloatMenu.getInstance().create(
									UmipayChannel.this.activity);
						} else {
							UmipayChannel.this.callback.initOnFinish(-1, "初始化失败" + msg);
						}

					}

				}, accountListener);
	}

	@Override
	public void setDebug(boolean isDebug) {

	}

	/**
	 * 登录
	 */
	@Override
	public void login(Activity activity, SdkLoginInfo sdkLoginInfo) {
		this.activity = activity;
		UmipaySDKManager.showLoginView(activity);
	}

	@Override
	public void charge(Activity activity, KKKGameChargeInfo chargeInfo) {
		this.activity = activity;
		UmipaymentInfo umipay = new UmipaymentInfo();

		// A zero amount selects service type 0, priced by the rate, with one-tap mode and a
		// minimum fee of 1. A positive amount selects type 1 with amount / 100, so 600 becomes 6.
		// A negative amount takes neither branch, and the type and price keep their defaults.
		if (chargeInfo.getAmount() == 0) {
			// 充值价格为0时
			// 设置计费类型
			umipay.setServiceType(0);
			// 设置计费点的金额
			umipay.setAmount(chargeInfo.getRate());
			// 启用一键支付模式
			umipay.setSinglePayMode(true);
			// 设置支持最小一键支付金额
			umipay.setMinFee(1);
		} else if (chargeInfo.getAmount() > 0) {
			// 设置计费类型
			umipay.setServiceType(1);
			// 设置充值金额
			umipay.setPayMoney(chargeInfo.getAmount() / 100);
		}

		// 设置道具描述
		umipay.setDesc(chargeInfo.getProductName());
		// 设置订单号
		umipay.setTradeno(chargeInfo.getOrderId());
		// 设置玩家等级
		umipay.setRoleGrade(chargeInfo.getRoleLevel());
		umipay.setRoleId(chargeInfo.getRoleId());
		umipay.setRoleName(chargeInfo.getRoleName());
		umipay.setServerId(chargeInfo.getServerId());
		umipay.setCustomInfo(chargeInfo.getCallBackInfo());
		// The outcome arrives later in payListener, not as a return value.
		UmipaySDKManager.showPayView(activity, umipay, payListener);
	}

	@Override
	public boolean hasExitView() {
		return true;
	}

	/**
	 * 显示退出
	 */
	@Override
	public boolean showExitView(Activity activity) {
		this.activity = activity;
		UmipaySDKManager.exitSDK(this.activity, new ExitDialogCallbackListener() {

			@Override
			public void onExit(int status) {
				// Statuses 4 and 5 both mean leaving the game and are reported as 0; any other
				// status is reported as -1, so the game keeps running.
				switch (status) {
				case 4:// 退出游戏
				case 5:// 退出游戏
					callback.exitViewOnFinish(0, "退出游戏");
					break;

				default:
					callback.exitViewOnFinish(-1, "继续游戏");
					break;
				}
			}
		});
		return true;
	}

	@Override
	public boolean showPersonView(Activity activity) {
		this.activity = activity;
		return true;
	}

	@Override
	public boolean getAdult(Activity activity) {
		this.activity = activity;
		return false;
	}

	/**
	 * 获取当前用户的id
	 */
	@Override
	public String getUserId() {
		return CommonBackLoginInfo.getInstance().userId;
	}

	@Override
	public void controlFlow(Activity activity, boolean isShow) {
		this.activity = activity;
		if (isShow) {
			// 显示浮动按钮
			UmipayFloatMenu.getInstance().show(activity);
		} else {
			// 隐藏浮动按钮
			UmipayFloatMenu.getInstance().hide(activity);
		}
	}

	/**
	 * 获取当前渠道版本
	 */
	@Override
	public String getChannelVersion() {
		return "4.15";
	}

	/**
	 * 获取渠道名称
	 */
	@Override
	public String getChannelName() {
		return "umi";
	}

	/**
	 * 取消浮动按钮
	 */
	@Override
	public void onDestroy(Activity activity) {
		// Cancels the menu for the stored activity rather than for the argument.
		UmipayFloatMenu.getInstance().cancel(this.activity);
	}

	@Override
	public void roleCreate(Activity activity, KKKGameRoleData kkkGameRoleData) {
	}

	@Override
	public void roleLevelUpdate(Activity activity, KKKGameRoleData kkkGameRoleData) {
	}

	/**
	 * 提交角色数据
	 */
	@Override
	public void roleLogin(final Activity activity, final KKKGameRoleData roleData) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Looper.prepare gives this worker thread a message queue, so SDK code that needs
				// one can post to it; Looper.loop then keeps the thread serving that queue after
				// the report.
				Looper.prepare();
				// Nothing is reported before a login has stored userInfo, or when roleData is
				// null.
				if (userInfo != null && roleData != null) {
					GameRolerInfo roler = new GameRolerInfo();
					roler.setServerId(roleData.getServerId());
					roler.setServerName(roleData.getServerName());
					roler.setRoleId(roleData.getRoleId());
					roler.setRoleName(roleData.getRoleName());
					roler.setRoleLevel(roleData.getRoleLevel());
					UmipaySDKManager.setGameRolerInfo(activity, 1, roler);
				}
				Looper.loop();
			}
		}).start();
	}

	@Override
	public void reLogin(Activity activity, SdkLoginInfo sdkLoginInfo) {
		this.activity = activity;
		// Reopens the login view; the result again arrives through accountListener.
		login(activity, sdkLoginInfo);
	}

}

/*
 * Connects the game's common SDK interface to the UC game SDK. A single event receiver turns UC's
 * asynchronous init, login, logout, exit and order events into calls on the shared ImplCallback.
 * Initialization can start from the welcome screen or from init; whichever runs first registers
 * the receiver and starts the SDK, and later init calls answer from the cached sdkInitState.
 * Account switching works through two flags, switchingAccount and loginPopupShown, shared by
 * reLogin, the logout handler and the login handler. Payments are signed with an MD5 of sorted
 * parameters plus the app key, and each role report is pushed to UC on its own new thread.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.OrderInfo;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.open.UCOrientation;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.SdkLoginInfo;
import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.ICallback;
import cn.draritro.gamesdk.base.inter.IWelcome;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.MetaDataUtil;
import cn.draritro.tools.encryption.Md5Utils;
import cn.uc.gamesdk.UCGameSdk;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * UC
 */
public class UcChannel implements CommonInterface, IWelcome {
	/**
	 * Latest Activity passed to any public method; the logout handler reuses it to start a new
	 * login when switching accounts.
	 */
	protected Activity activity;
	protected int loginCount = 0;
	protected int payCount = 0;
	/**
	 * Set once initSdk2 gets past its guard; init uses it to choose between starting the SDK and
	 * replaying the cached result.
	 */
	private boolean initStarted = false;
	// SDK初始化结果：0 未完成，1 成功，-1 失败
	private int sdkInitState = 0;
	/**
	 * Set by init and read by the event handlers when each event fires. The init handlers check it
	 * for null, but the login, logout and exit handlers call it directly, so they expect init to
	 * have run first.
	 */
	ImplCallback callback;
	/**
	 * True only between reLogin asking UC to log out and the logout-success event, which consumes
	 * it to call login again.
	 */
	private boolean switchingAccount;
	/**
	 * Set when a logout succeeds with no pending switch, meaning UC's own login window is showing.
	 * The next login success is then reported as an account switch, and reLogin clears the flag.
	 */
	private boolean loginPopupShown = false;
	/**
	 * Non-null once registered; initSdk2 returns early while it is set.
	 */
	private SDKEventReceiver eventReceiver;

	@Override
	public void init(Activity activity, KKKGameInitInfo initInfo,
			ImplCallback callback) {
		this.activity = activity;
		this.callback = callback;

        // The first call starts the SDK. Later calls report the cached result; while sdkInitState
        // is still 0, nothing is reported here, and onInitSucc or onInitFailed reports later
        // through the callback stored just above.
        if (!initStarted){
            initSdk2(activity, null);
        } else if (MetaDataUtil.getKeyIdUC(activity) == null) {
            callback.initOnFinish(-1, "初始化失败");
        } else if (sdkInitState == 1) {
            callback.initOnFinish(0, "初始化成功");
        } else if (sdkInitState == -1) {
            callback.initOnFinish(-1, "初始化失败");
		}
	}

    /**
     * Registers the event receiver and starts UC initialization, once per instance. initCallback
     * is the welcome-screen callback and is null when called from init.
     */
    private void initSdk2(final Activity context, final ICallback initCallback) {
        if (this.eventReceiver != null) {
            Logger.d("receiver已经注册初始化，停止再次调用 ");
            return;
        }
        initStarted = true;

        // Expects the game id at index 0 and the server id at index 1, both as decimal strings.
        final String[] keyIdUC = MetaDataUtil.getKeyIdUC(context);
        final int cpid = MetaDataUtil.getCPID(context);

        // Each handler is bound to a UC event code through @Subscribe; the results arrive
        // asynchronously after initSdk or the matching SDK call.
        eventReceiver = new SDKEventReceiver() {
            @Subscribe(event = 1)
            private void onInitSucc() {
                Logger.d("onInitSucc  初始化成功");
                sdkInitState = 1;
                if (callback != null) {
                    callback.initOnFinish(0, "初始化成功");
                }

                if (initCallback != null) {
                    initCallback.onSuccess(null);
                }
            }

            @Subscribe(event = 2)
            private void onInitFailed(String msg) {
                Logger.d("onInitFailed  初始化失败 msg=" + msg);

                sdkInitState = -1;
                if (callback != null) {
                    callback.initOnFinish(-1, "初始化失败");
                }
                if (initCallback != null) {
                    initCallback.onFailure(msg, -1);
                }
            }

            @Subscribe(event = 4)
            private void onLoginSucc(String sid) {
                Logger.d("onLoginSucc  登录成功");
                JSONObject userInfo = new JSONObject();
                try {
                    userInfo.put("sid", sid);
                    userInfo.put("cpId", MetaDataUtil.getCPID(context));
                    userInfo.put("gameId", MetaDataUtil.getAppId(context));
                    userInfo.put("channelId", "0");
                    userInfo.put("serverId", MetaDataUtil.getServerSeqNum(context));
                    // getChannelName returns "uc" in this class, so this key is only added by a
                    // subclass that returns "wandou".
                    if (getChannelName().equals("wandou")) {
                        // 豌豆荚渠道传值"2"
                        userInfo.put("platform_api_version", "2");
                    }

                    if (loginPopupShown) {
                        Logger.d("切换账号成功 code 4");
                        // 切换账号成功时第四个参数传 1
                        callback.onLoginSuccess("", "", userInfo, "1", null);
                    } else {
                        callback.onLoginSuccess("", "", userInfo, null, null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Subscribe(event = 5)
            private void onLoginFailed(String msg) {
                Logger.d("onLoginFailed  登录失败");

                callback.onLoginFail(-1);
            }

            @Subscribe(event = 13)
            private void onLogoutSucc() {
                // A pending switch from reLogin turns this logout into an immediate new login on
                // the last stored activity.
                if (switchingAccount) {
                    switchingAccount = false;
                    Logger.d("调用切换账号");
                    login(activity, null);
                } else {
                    Logger.d("登录窗弹出");
                    // 退出登录成功，登录窗已弹出，玩家可选择登录
                    loginPopupShown = true;
                }
            }

            @Subscribe(event = 14)
            private void onLogoutFailed() {
                callback.logoutOnFinish(-2, "注销失败");
            }

            @Subscribe(event = 15)
            private void onExit(String msg) {
                callback.exitViewOnFinish(0, "退出成功");
            }

            @Subscribe(event = 16)
            private void onExitCanceled(String msg) {
                callback.exitViewOnFinish(-2, "退出失败");
            }

            @Subscribe(event = 7)
            private void onCreateOrderSucc(OrderInfo orderInfo) {
                Logger.d(getChannelName() + " onCreateOrderSucc");
                if (orderInfo != null) {
                    // These order events only write to the log; the callback is not notified from
                    // them.
                    String orderId = String.format("'orderId':'%s'", orderInfo.getOrderId());
                    String orderAmount = String.format("'orderAmount':'%s'", orderInfo.getOrderAmount());
                    String payWay = String.format("'payWay':'%s'", orderInfo.getPayWay());
                    String payWayName = String.format("'payWayName':'%s'", orderInfo.getPayWayName());
                    Logger.d(getChannelName() + " create order: " + orderId + orderAmount + payWay + payWayName);
                } else {
                    Logger.d(getChannelName() + " create order: is null");
                }
            }

            @Subscribe(event = 8)
            private void onPayUserExit(OrderInfo orderInfo) {
                Logger.d(getChannelName() + " onPayUserExit");
                if (orderInfo != null) {
                    String orderId = String.format("'orderId':'%s'", orderInfo.getOrderId());
                    String orderAmount = String.format("'orderAmount':'%s'", orderInfo.getOrderAmount());
                    String payWay = String.format("'payWay':'%s'", orderInfo.getPayWay());
                    String payWayName = String.format("'payWayName':'%s'", orderInfo.getPayWayName());
                    Logger.d(getChannelName() + " create order: " + orderId + orderAmount + payWay + payWayName);
                }
            }
        };

        UCGameSdk.defaultSdk().registerSDKEventReceiver(eventReceiver);
        Logger.d("init uc registerSDKEventReceiver ");
        ParamInfo gameParamInfo = new ParamInfo();
        // 未获取cpId时不设置该参数
        if (cpid != 0) {
            gameParamInfo.setCpId(cpid);
        }
        // A non-numeric id makes parseInt throw NumberFormatException before initSdk is reached.
        gameParamInfo.setGameId(Integer.parseInt(keyIdUC[0]));
        gameParamInfo.setServerId(Integer.parseInt(keyIdUC[1]));
        // 打开充值记录
        gameParamInfo.setEnablePayHistory(true);
        // 不允许切换用户
        gameParamInfo.setEnableUserChange(false);
        // SDK窗口方向与当前屏幕方向一致
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            gameParamInfo.setOrientation(UCOrientation.LANDSCAPE);
        } else if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            gameParamInfo.setOrientation(UCOrientation.PORTRAIT);
        }

        SDKParams sdkParams = new SDKParams();
        sdkParams.put("gameParams", gameParamInfo);
        sdkParams.put("debugMode", false);

        // Forwards the launch intent's data URI as a string; it is null when the intent carries no
        // data.
        String pullupInfo = context.getIntent().getDataString();
        Logger.d("uc pullupInfo " + pullupInfo);
        sdkParams.put("pullup_info", pullupInfo);

        // Only AliLackActivityException is caught. It is printed, no init callback fires, and
        // sdkInitState stays 0.
        try {
            UCGameSdk.defaultSdk().initSdk(context, sdkParams);
            Logger.d("initSdk chanle is " + getChannelName());
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        }
    }

    @Override
	public void login(Activity activity, SdkLoginInfo loginInfo) {
		this.activity = activity;

		try {
			// The result arrives later through onLoginSucc or onLoginFailed; only
			// AliNotInitException is reported right away as a login failure.
			UCGameSdk.defaultSdk().login(activity, null);
		} catch (AliLackActivityException e) {
			e.printStackTrace();
		} catch (AliNotInitException e) {
			e.printStackTrace();
			callback.onLoginFail(-1);
		}
	}

	@Override
	public void charge(Activity activity, KKKGameChargeInfo chargeInfo) {
		this.activity = activity;
		// Every entry here is both sent to UC and signed; signType is the one key left out of the
		// signature.
		Map<String, String> callbackInfo = new HashMap<String, String>();
		callbackInfo.put("callbackInfo", chargeInfo.getCallBackInfo());
		callbackInfo.put("serverId", chargeInfo.getServerId());
		callbackInfo.put("roleId", chargeInfo.getRoleId());
		callbackInfo.put("roleName", chargeInfo.getRoleName());
		callbackInfo.put("grade", chargeInfo.getRoleLevel());
		callbackInfo.put("notifyUrl", chargeInfo.getChannelNotifyUrl());

		// Divides the amount by 100 and formats it with two decimals; 600 gives "6.00".
		String formatChargeAmount = new DecimalFormat(".00")
				.format(chargeInfo.getAmount() / 100);
		Logger.d("price = " + formatChargeAmount);
		callbackInfo.put("amount", formatChargeAmount);
		callbackInfo.put("cpOrderId", chargeInfo.getOrderId());
		callbackInfo.put("accountId",
				CommonBackLoginInfo.getInstance().userId);
		Logger.d("Chargeuid = "
				+ CommonBackLoginInfo.getInstance().userId);
		callbackInfo.put("signType", "MD5");

		SDKParams sdkParams = new SDKParams();
		Map<String, String> params = new HashMap<String, String>();
		params.putAll(callbackInfo);
		sdkParams.putAll(params);
		// sign is added after signing, so it is not part of its own input; signParams would skip
		// it anyway.
		sdkParams.put("sign", signParams(callbackInfo, MetaDataUtil.getAppkey(activity)));

		// Any exception from pay reports -2 to the callback; a normal pay call reports nothing
		// here.
		try {
			UCGameSdk.defaultSdk().pay(activity, sdkParams);
		} catch (AliLackActivityException e) {
			e.printStackTrace();
			callback.onPayFinish(-2);
		} catch (Exception e) {
			e.printStackTrace();
			callback.onPayFinish(-2);
		}
	}

	/**
	 * Copies the map into a TreeMap, so the caller's map is left unchanged and the pairs come out
	 * sorted by key. It skips sign, signType and null values, joins key=value pairs with no
	 * separator, appends appKey, removes every "&" and returns the lowercase MD5. Example:
	 * {amount=6.00, cpOrderId=A1, signType=MD5} hashes "amount=6.00cpOrderId=A1" followed by the
	 * key.
	 */
	public static String signParams(Map<String, String> params, String appKey) {

		params = new TreeMap<String, String>(params);
		StringBuilder sb = new StringBuilder(1024);

		// 拼接参数
		Set<Map.Entry<String, String>> entries = params.entrySet();
		for (Map.Entry<String, String> entry : entries) {

			if ("sign".equals(entry.getKey())
					|| "signType".equals(entry.getKey())) {
				continue;
			}

			if (entry.getValue() == null) {
				continue;
			}

			sb.append(entry.getKey()).append("=").append(entry.getValue());

		}

		Logger.d("要签名的参数：" + sb.toString());

		sb.append(appKey);

		// Removing "&" also strips that character from any value and from the app key before
		// hashing.
		return Md5Utils.encodeByMD5(sb.toString().replaceAll("&", "")).toLowerCase();
	}

	@Override
	public void roleLogin(final Activity activity, final KKKGameRoleData roleInfo) {
		this.activity = activity;

		// Each report runs on a new thread. Looper.prepare gives the thread a message queue before
		// submitRoleData2 runs, and Looper.loop then blocks the thread until its looper is quit.
		new Thread(new Runnable() {
			@Override
			public void run() {
				Looper.prepare();
				//login后调用同步角色信息
				Logger.d("uc submitExtendData data:" + roleInfo.toString());
				submitRoleData2(activity, roleInfo);
				Looper.loop();
			}
		}).start();
	}

	/**
	 * Shared by roleLogin, roleCreate and roleLevelUpdate. Creation time and level must parse as
	 * long; any value that does not parse, whether empty, null or non-numeric, is sent as 0.
	 */
	private static void submitRoleData2(Activity activity, KKKGameRoleData roleInfo) {
		long roleCreateTime = 0;
		long roleLevel = 0;
		// Only logs; the submit still goes ahead, with a creation time of 0.
		if (TextUtils.isEmpty(roleInfo.getRoleCTime())) {
			Log.e("commonsdk", "DATA.GETROLECTIME() IS NULL, UC审核会被拒!!!");
		}
		try {
			roleCreateTime = Long.valueOf(roleInfo.getRoleCTime());
		} catch (Exception e) {

		}

		try {
			roleLevel = Long.valueOf(roleInfo.getRoleLevel());
		} catch (Exception e1) {

		}

		Log.e("commonsdk", "RoleCTime IS " + roleCreateTime);

		SDKParams sdkParams = new SDKParams();
		sdkParams.put("roleId", roleInfo.getRoleId()); // 角色ID
		sdkParams.put("roleName", roleInfo.getRoleName()); // 角色名称
		sdkParams.put("roleLevel", roleLevel); // 角色等级
		sdkParams.put("zoneId", roleInfo.getServerId()); // 游戏区服ID
		sdkParams.put("zoneName", roleInfo.getServerName()); // 游戏区服名称
		sdkParams.put("roleCTime", roleCreateTime); // 角色创建时间

		// Every exception is only logged; no callback reports the outcome.
		try {
			UCGameSdk.defaultSdk().submitRoleData(activity, sdkParams);
			Log.e("commonsdk", "uc submitRoleData");
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("commonsdk", "uc submitRoleData exception:" + e.getMessage());
		}

	}

	@Override
	public void roleCreate(final Activity activity, final KKKGameRoleData roleInfo) {
		Logger.d("uc roleCreate data:" + roleInfo.toString());

		new Thread(new Runnable() {
			@Override
			public void run() {
				Looper.prepare();
				submitRoleData2(activity, roleInfo);
				Looper.loop();
			}
		}).start();
	}

	@Override
	public void roleLevelUpdate(final Activity activity, final KKKGameRoleData roleInfo) {
		Logger.d("uc roleUpdate data:" + roleInfo.toString());

		new Thread(new Runnable() {
			@Override
			public void run() {
				Looper.prepare();
				submitRoleData2(activity, roleInfo);
				Looper.loop();
			}
		}).start();
	}

	/**
	 * Returns true, matching showExitView, which opens UC's exit dialog; the outcome arrives
	 * through onExit or onExitCanceled.
	 */
	@Override
	public boolean hasExitView() {
		return true;
	}

	@Override
	public void reLogin(Activity activity, SdkLoginInfo loginInfo) {
		this.activity = activity;
		// When the flag is set, UC's own login window is already handling the login that follows a
		// logout, so reLogin only clears the flag.
		if (loginPopupShown) {
			// login, logout, login 浮标切换
			Logger.d("浮标切换账号已登录");
			loginPopupShown = false;
		} else {
			// 注销成功回调中重新登录
			try {
				// Set before logout so that the logout-success handler calls login instead of
				// marking the popup as shown.
				switchingAccount = true;
				UCGameSdk.defaultSdk().logout(activity, null);
			} catch (AliLackActivityException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public boolean showExitView(Activity activity) {
		this.activity = activity;
		try {
			// Returns true even when exit throws; the result is delivered through onExit or
			// onExitCanceled.
			UCGameSdk.defaultSdk().exit(activity, null);
		} catch (AliLackActivityException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return true;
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
	public void setDebug(boolean isDebug) {
		Logger.DEBUG = isDebug;
	}

	@Override
	public void controlFlow(Activity activity, boolean isShow) {
		this.activity = activity;
	}

	@Override
	public void onDestroy(Activity activity) {
		this.activity = activity;
		// The receiver field keeps its value, so a later initSdk2 call on this instance returns
		// early without registering again.
		UCGameSdk.defaultSdk().unregisterSDKEventReceiver(eventReceiver);
	}

	@Override
	public String getChannelVersion() {
		return "9.0.0.1";
	}

	@Override
	public String getChannelName() {
		return "uc";
	}

	@Override
	public String getUserId() {
		return CommonBackLoginInfo.getInstance().userId;
	}

    @Override
    public void initWelcomeActivity(Activity activity, ICallback callback) {
        this.activity = activity;

        // Welcome-screen entry point; if it runs before init, init later finds initStarted set and
        // replays sdkInitState.
        initSdk2(activity, callback);
    }
}

/*
 * Bridges a Unity game to KKKGameSdk through static methods that Unity calls by name. Init stores
 * the receiver object name and a comma-separated list of callback method names, then PrevInit
 * starts SDK initialisation. The SDK results handled by commonCallBack, and the bind-phone and
 * real-name callbacks, are forwarded as text with UnityPlayer.UnitySendMessage to receiver and the
 * matching callback name. The static _InitVal and isLogin hold init and login state across calls:
 * Login picks login or reLogin from isLogin, and Init answers at once when init has already
 * succeeded. Calls that open SDK screens or report data are posted to the UI thread and return
 * before the SDK acts.
 */
package net.mellalor.qysg2d;

import android.util.Log;

import cn.draritro.gamesdk.KKKGameSdk;
import cn.draritro.gamesdk.api.KKKCallback;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.inter.KKKGameCallBack;
import cn.draritro.data.DataInsideEvent;

import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;

public class SDK {

	public static final int RATE = 10; // 充值比率
	/**
	 * Used as the product name both in the init info and for every ordinary coin charge in Pay.
	 */
	public static final String COIN_NAME = "金币";

	private static long _InitVal = 0; // 初始化成功为 1，否则为防止重复初始化的截止时间
	private static boolean isLogin = false; // 是否已登录

	/**
	 * Name of the Unity GameObject that gets every UnitySendMessage; it stays empty until Init's
	 * runnable runs, so a result that arrives earlier is sent to an empty name.
	 */
	public static String receiver = "";
	/**
	 * Unity method names, one per kind of result, filled in order from Init's comma-separated
	 * list; a slot with no entry stays an empty string.
	 */
	public static String initCallback = "";
	public static String loginCallback = "";
	public static String logoutCallback = "";
	public static String reloginCallback = "";
	public static String payCallback = "";
	public static String exitCallback = "";
	public static String adultCallback = "";
	public static String realNameCallback = "";
	public static String bindPhoneCallback = "";

	/**
	 * Returns true at once; the assignments and the init check run later on the UI thread, so the
	 * callback fields are not yet set when this returns. Example: callback
	 * "OnInit,OnLogin,OnLogout" fills the first three names and leaves payCallback through
	 * bindPhoneCallback empty.
	 */
	public static boolean Init(final String receiverName, final String callback) {

        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            public void run() {
                receiver =  receiverName;
                // String.split drops trailing empty pieces, so "a,b,," gives length 2 and every
                // later slot falls back to an empty name.
                String[] callBacks = callback.split(",");

                int len = callBacks.length;

                initCallback   = len > 0 ?  callBacks[0] : "";   //初始化回调
                loginCallback  = len > 1 ?  callBacks[1] : "";   //登录回调
                logoutCallback  = len > 2 ? callBacks[2] : "";   //注销回调
                reloginCallback  = len > 3 ? callBacks[3] : ""; //切换账号回调
                payCallback  = len > 4 ? callBacks[4] : "";    //支付回调
                exitCallback = len > 5 ? callBacks[5] : "";   //退出回调
                adultCallback  = len > 6 ? callBacks[6] : "";   //成年状态回调
                realNameCallback  = len > 7 ? callBacks[7] : "";   //实名注册回调
                bindPhoneCallback  = len > 8 ? callBacks[8] : "";   //绑定手机回调

                // Each Init clears the login flag, so the next Login takes the plain login path
                // instead of reLogin.
                isLogin = false;

                KKKGameSdk.getInstance().onEvent(UnityPlayer.currentActivity, DataInsideEvent.SDK_EVENT_GAME_INIT_BEFORE, null);

                // After a successful init the SDK is not initialised again; Unity gets "0", the
                // same text initOnFinish sends on success.
                if (_InitVal == 1)
                {
                    UnityPlayer.UnitySendMessage(receiver, initCallback, "0");
                }
                else
                {
                    PrevInit();
                }

            }
        });

		return true;
	}

	/**
	 * Starts SDK init at most once per 10-second window: while the deadline in _InitVal lies in
	 * the future a call only logs. Both 1 (success) and 0 (failure) are below the current time, so
	 * this method alone does not block a second init after success; Init checks for 1 before
	 * calling it, while UnityActivity.onCreate calls it directly.
	 */
	public static void PrevInit() {

		if (_InitVal > System.currentTimeMillis())
			Log.w("SDK Init ", "repaet");
		else {

			// The deadline is written before init runs, so calls from UnityActivity.onCreate and
			// Init in quick succession start only one init; initOnFinish later overwrites it with
			// 1 or 0, and 0 lets the next call retry at once.
			_InitVal = System.currentTimeMillis() + 10000;

			final KKKGameInitInfo initInfo = new KKKGameInitInfo();
			initInfo.setLocation(0);
			initInfo.setLandScape(true);
			initInfo.setRate(RATE);
			initInfo.setProductName(COIN_NAME);
			initInfo.setDebug(false);
			KKKGameSdk.getInstance().init(UnityPlayer.currentActivity, initInfo, commonCallBack);

		}
	}

	
	/**
	 * The single callback object handed to init; each override turns the SDK's status code, or the
	 * parsed login data, into text for the matching Unity callback name.
	 */
	private static KKKGameCallBack commonCallBack = new KKKGameCallBack() {
		
		@Override
		public void initOnFinish(int initStatusCode, String message) {
			// 只有 0 表示初始化成功
			_InitVal = initStatusCode == 0 ? 1 : 0;
			
			// Sent whether init succeeded or failed, so the Unity side has to check the code
			// itself.
			UnityPlayer.UnitySendMessage(receiver, initCallback, Integer.toString(initStatusCode));
		}

		@Override
		public void loginOnFinish(int loginStatusCode, String loginResMsg) {

			Log.i("SDK loginFinish", loginStatusCode + ":" + loginResMsg);
			
			String ret;
			
			/*
			 * 登录成功时返回的 JSON 中读取:
			 * statusCode, userId, userName, guid, sign, cp_ext
			 */
			if (loginStatusCode != 0 && loginStatusCode != 1){
				// Any status other than 0 or 1 goes to Unity as the bare code, with no user
				// fields.
				ret = Integer.toString(loginStatusCode);
			}else{
				try {
					// isLogin is set before parsing, so it stays true even when the JSON below
					// fails and Unity receives "-1".
					isLogin = true;
					JSONObject jsonlogin = new JSONObject(loginResMsg);

                    // The age status comes from an SDK extension call; any result that is not an
                    // Integer, null included, counts as 0.
                    Object Obj = KKKGameSdk.getInstance().extendFunctionExecute(UnityPlayer.currentActivity, "getUserAge", null);
                    int adult = 0;
                    if (Obj instanceof Integer)
                        adult = (Integer)Obj;
					
					// Unity receives seven comma-joined fields in this order: statusCode, userId,
					// userName, adult, guid, sign, cp_ext; adult is inserted fourth, e.g.
					// "0,1001,player,1,g1,s1,x".
					ret = new StringBuilder(String.valueOf(jsonlogin.getInt("statusCode"))).append(",")
              		 .append(jsonlogin.getString("userId")).append(",")
              		 .append(jsonlogin.getString("userName")).append(",")
              		 .append(adult).append(",")
              		 .append(jsonlogin.getString("guid")).append(",")
              		 .append(jsonlogin.getString("sign")).append(",")
              		 .append(jsonlogin.getString("cp_ext")).toString();
					
				} catch (Exception ex) {
					// A malformed body or a missing key makes the JSON calls throw, and Unity then
					// gets "-1" instead of the field list.
					ret = "-1";
					ex.printStackTrace();
				}
			}
			
			UnityPlayer.UnitySendMessage(receiver, loginCallback, ret);
		}

		@Override
		public void chargeOnFinish(int chargeStatusCode, String chargeMsg) {

            // Only the status code reaches Unity; chargeMsg is dropped.
            String ret = Integer.toString(chargeStatusCode);	

            UnityPlayer.UnitySendMessage(receiver, payCallback, ret);
		}

		@Override
		public void logoutOnFinish(int logoutStatusCode, String logoutResMsg) {

			String ret = Integer.toString(logoutStatusCode);
			
			Log.i("SDK logoutFinish", ret + ":" + logoutResMsg);
			
			UnityPlayer.UnitySendMessage(receiver, logoutCallback, ret);

		}

		@Override
		public void reloginOnFinish(int reloginStatusCode, String reloginMsg) {

			String ret = Integer.toString(reloginStatusCode);

			UnityPlayer.UnitySendMessage(receiver, reloginCallback, ret);
		}

		@Override
		public void exitViewOnFinish(int code, String msg)
		{
			Log.i("SDK", "exitViewOnFinish");
			UnityPlayer.UnitySendMessage(receiver, exitCallback, Integer.toString(code));
		}
		
		@Override
		public void extendFunctionOnFinish(String key, String data) {
		}
	};

	/**
	 * Chooses the SDK call from isLogin: reLogin once a login has succeeded since the last Init,
	 * otherwise login; the result comes back through loginOnFinish or reloginOnFinish.
	 */
	public static boolean Login() {

		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {

				if (isLogin) {
					Log.i("SDK", "ReLogin");
					KKKGameSdk.getInstance().reLogin(UnityPlayer.currentActivity);
				} else {
					Log.i("SDK", "Login");
					KKKGameSdk.getInstance().login(UnityPlayer.currentActivity);
				}

			}
		});
		return true;
	}

	/**
	 * isLogin is left unchanged here, so a Login after this still takes the reLogin path; the
	 * method returns false.
	 */
	public static boolean Logout() {
		// 只通知 Unity 注销完成，不调用 SDK
		UnityPlayer.UnitySendMessage(receiver, logoutCallback, "0");
		return false;
	}

	/**
	 * Always asks the SDK for an account switch, whatever isLogin holds; the result arrives at
	 * reloginOnFinish.
	 */
	public static void ReLogin() {

		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {
				Log.i("SDK", "ReLogin");
				KKKGameSdk.getInstance().reLogin(UnityPlayer.currentActivity);
			}
		});

	}

	/**
	 * Runs on the caller's thread rather than being posted to the UI thread, and only reports an
	 * event to the SDK.
	 */
	public static void EventLoginSuccess() {
		KKKGameSdk.getInstance().onEvent(UnityPlayer.currentActivity, DataInsideEvent.SDK_EVENT_GAME_LOGIN_OK, null);
	}

	public static void EventInitFinish() {
		KKKGameSdk.getInstance().onEvent(UnityPlayer.currentActivity, DataInsideEvent.SDK_EVENT_GAME_INIT_OK, null);
	}

	// 渠道 48 的服务器 ID 需要加 "all_" 前缀
	private static String WarpServerSN(String vRawId) {
		// Example: on channel 48 server id "12" becomes "all_12"; on every other channel it stays
		// "12". Only the three role-reporting methods use this, while Pay sends the raw server id.
		int channelID = ChannelID();
		if (channelID == 48)
			return "all_" + vRawId;
		else
			return vRawId;
	}

	/**
	 * Posts a charge to the SDK on the UI thread and returns true before it runs; the outcome
	 * reaches Unity through chargeOnFinish. param is the charge callback URL, gold the product id,
	 * userSN the role id and sub the callback info.
	 */
	public static boolean Pay(final String param, final int RMB, final String gold, final String userSN, final String ext, final String sub) {

		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {
                int month_card_rate = 10;

				Log.i("SDK", "Pay:RMB=" + RMB + " gold=" + gold
						      + " Pay:userSN=" + userSN + " extraParam=" + ext);

				// ext must hold at least seven comma-separated fields: server id, server name,
				// role name, role level, sociaty, last money and VIP level; fewer fields make the
				// index reads below throw on the UI thread.
				String extraParam[] = ext.split(",");

				KKKGameChargeInfo gameChargeInfo = new KKKGameChargeInfo();
				gameChargeInfo.setAmount(RMB);
				gameChargeInfo.setProductId(gold);

                int DeployID = ChannelID();

                // 渠道 9 和 19 的 3000 档为月卡
                if ((DeployID == 9 || DeployID == 19) && RMB == 3000) {
                    // Example: RMB 3000 on channel 9 is sold as the month card at rate 10, and on
                    // channel 19 at rate 0; 3000 on any other channel, or any other amount, is an
                    // ordinary coin charge at RATE.
                    gameChargeInfo.setProductName("月卡");
                    gameChargeInfo.setRate( (DeployID == 19) ? 0 : month_card_rate );
                } else {
                    gameChargeInfo.setProductName(COIN_NAME);
                    gameChargeInfo.setRate(RATE);
                }

				gameChargeInfo.setCallbackURL(param); // 充值回调接口
				gameChargeInfo.setServerId(extraParam[0]);
				gameChargeInfo.setServerName(extraParam[1]);

				gameChargeInfo.setRoleId(userSN);
				gameChargeInfo.setRoleName(extraParam[2]);

				gameChargeInfo.setRoleLevel(extraParam[3]);
				gameChargeInfo.setSociaty(extraParam[4]);
				gameChargeInfo.setLastMoney(extraParam[5]);
				gameChargeInfo.setVipLevel(extraParam[6]);
				gameChargeInfo.setCallBackInfo(sub == null ? "" : sub);

				KKKGameSdk.getInstance().charge(UnityPlayer.currentActivity, gameChargeInfo);
			}
		});

		return true;
	}

	/**
	 * Reads the deploy id from the SDK on the caller's thread; WarpServerSN and Pay branch on it.
	 */
	public static int ChannelID() {
        return KKKGameSdk.getInstance().getDeployId(UnityPlayer.currentActivity);
	}

	public static String SubChannel() {
        return KKKGameSdk.getInstance().getPackageId(UnityPlayer.currentActivity);
	}

	/**
	 * Returns whether the SDK has its own exit view; only then is the view shown, with its result
	 * arriving at exitViewOnFinish. On false nothing is shown and no exit callback is sent.
	 */
	public static boolean ShowExitView() 
	{
        boolean isInterface =  KKKGameSdk.getInstance().hasExitView(UnityPlayer.currentActivity);
        if ( isInterface )
        {
            UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                public void run() {
                    KKKGameSdk.getInstance().showExitView(UnityPlayer.currentActivity);
                }
            });
        }
		
		return isInterface;		
	}

	/**
	 * Reports a role login with the server id passed through WarpServerSN; RoleLvUp sends the same
	 * fields to roleLevelUpdate, and CreatNewRole sends a subset to roleCreate.
	 */
	public static void SendExtendData(final String strServerId, final String strServerName, final String strRoleId,
			final String strRoleName, final String strRoleLevel, final String strVip, final String strRMB, final String strCT, final String strPartyID, final String strPartyName) {
		
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {

				Log.i("SDK", "Send statis sendExtendData");
				
				KKKGameRoleData extraData = new KKKGameRoleData();
				extraData.setServerId(WarpServerSN(strServerId));
				extraData.setServerName(strServerName);
				extraData.setRoleId(strRoleId);
				extraData.setRoleName(strRoleName);
				extraData.setRoleLevel(strRoleLevel);
				extraData.setVipLevel(strVip);
				extraData.setUserMoney(strRMB);
				extraData.setRoleCTime(strCT);
				extraData.setPartyId(strPartyID);
				extraData.setPartyName(strPartyName);
				
				KKKGameSdk.getInstance().roleLogin(UnityPlayer.currentActivity, extraData);
			}
		});

	}
	
	public static void RoleLvUp(final String strServerId, final String strServerName, final String strRoleId,
			final String strRoleName, final String strRoleLevel, final String strVip, final String strRMB, final String strCT, final String strPartyID, final String strPartyName) {

		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {

				Log.i("SDK", "Send statis sendExtendDataRoleLevelUp");
				
				KKKGameRoleData extraData = new KKKGameRoleData();
				extraData.setServerId(WarpServerSN(strServerId));
				extraData.setServerName(strServerName);
				extraData.setRoleId(strRoleId);
				extraData.setRoleName(strRoleName);
				extraData.setRoleLevel(strRoleLevel);
				extraData.setVipLevel(strVip);
				extraData.setUserMoney(strRMB);
				extraData.setRoleCTime(strCT);
				extraData.setPartyId(strPartyID);
				extraData.setPartyName(strPartyName);
				
				KKKGameSdk.getInstance().roleLevelUpdate(UnityPlayer.currentActivity, extraData);
			}
		});
	}
	
	
	/**
	 * No party id or party name is set for a newly created role.
	 */
	public static void CreatNewRole(final String strServerId, final String strServerName, final String strRoleId,
			final String strRoleName, final String strRoleLevel, final String strVip, final String strRMB, final String strCT) {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {

				Log.i("SDK", "send statis sendExtendDataRoleCreate");
				
				KKKGameRoleData extraData = new KKKGameRoleData();
				extraData.setServerId(WarpServerSN(strServerId));
				extraData.setServerName(strServerName);
				extraData.setRoleId(strRoleId);
				extraData.setRoleName(strRoleName);
				extraData.setRoleLevel(strRoleLevel);
				extraData.setVipLevel(strVip);
				extraData.setUserMoney(strRMB);
				extraData.setRoleCTime(strCT);
				KKKGameSdk.getInstance().roleCreate(UnityPlayer.currentActivity, extraData);
				
			}
		});
	}

	/*
	 * 加密字符串
	 */
	public String Encrypt(String str, int code) {
		// Null or empty input yields an empty string rather than null.
		if (str == null || str.isEmpty()) {
			return "";
		}
		// Each char becomes ~c ^ code cut to 16 bits; because ~c ^ code equals ~(c ^ code),
		// Encrypt and Decrypt apply the same map and each undoes the other. Example with code 0:
		// 'A' (65) becomes the char 0xFFBE, and applying either method again gives back 'A'.
		char[] key = str.toCharArray();
		for (int i = 0; i < key.length; i++) {
			key[i] = (char) (~key[i] ^ code);
		}
		return new String(key);
	}

	/*
	 * 解密字符串
	 */
	public String Decrypt(String str, int code) {
		if (str == null || str.isEmpty()) {
			return "";
		}
		// The same per-char transform as Encrypt, so Decrypt(Encrypt(s, k), k) returns s for any
		// non-empty s and any int k.
		char[] key = str.toCharArray();
		for (int i = 0; i < key.length; i++) {
			key[i] = (char) ~(key[i] ^ code);
		}
		return new String(key);
	}

	/**
	 * Posts the SDK focus notification to the UI thread; UnityActivity also notifies the SDK
	 * directly on each focus change.
	 */
	public static void WindowFocusChange()
	{
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            public void run() {
                KKKGameSdk.getInstance().onWindowFocusChanged();
            }
        });
	}
	
	/**
	 * An exception from opening the page is caught and logged on the UI thread instead of being
	 * thrown.
	 */
	public static void OpenGmPage(String vRoleID, String vRoleName, String vServerID)
	{
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    KKKGameSdk.getInstance().openGmPage(UnityPlayer.currentActivity);
                } catch (Exception e) {
                    Log.e("SDK", e.getMessage());
                }
             }
        });
	}
	
    public static void ShareToFeed()
    {
    }
	
	
	/**
	 * Queried synchronously on the caller's thread.
	 */
	public static boolean CheckBindPhone() {
		return KKKGameSdk.getInstance().checkBindPhoneState();
	}
	
	public static void ShowBindPhoneView() {

		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {

				// Only success reaches Unity, with the SDK's result string on bindPhoneCallback; a
				// failure sends nothing.
				KKKGameSdk.getInstance().openBindPhonePage(UnityPlayer.currentActivity, new KKKCallback() {
					@Override
					public void onSuccess(String result) {
						UnityPlayer.UnitySendMessage(receiver, bindPhoneCallback, result);
					}

					@Override
					public void onFailure(String errorMsg, int errorCode) {
					}
				});
			}
		});
	}
	
	public static void ShowAccountCenter() {

		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {
				Log.i("SDK", "ShowAccountCenter");
		
				// On success Unity gets the getUserAge value as text on realNameCallback, or "0"
				// when that value is not an Integer; a failure sends nothing.
				KKKGameSdk.getInstance().openRealNamePage(UnityPlayer.currentActivity, 2, new KKKCallback() {
					@Override
					public void onSuccess(String result) {
						Object Obj = KKKGameSdk.getInstance().extendFunctionExecute(UnityPlayer.currentActivity, "getUserAge", null);
						String adult = Obj instanceof Integer ? Obj.toString() : "0";
						
						UnityPlayer.UnitySendMessage(receiver, realNameCallback, adult);
					}
					@Override
					public void onFailure(String errorMsg, int errorCode) {
					}
				});
			}
		});
	}
	
	/**
	 * Opens the SDK personal view on the UI thread; no result is forwarded to Unity.
	 */
	public static void ShowPersonCenter() {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            public void run() {
	            Log.i("SDK", "ShowAccountCenter");
	    	    KKKGameSdk.getInstance().showPersonView(UnityPlayer.currentActivity);
            }
        });
	}
}

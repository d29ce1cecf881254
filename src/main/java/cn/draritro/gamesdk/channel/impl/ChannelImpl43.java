/*
 * Adapts the channel SDK's static Gfan entry points to CommonInterface and IWelcome. The SDK
 * itself is started in initWelcomeActivity. init only stores the activity and callback and reports
 * success unless the config is null, and it must run before login, charge or exit, whose listeners
 * report through that callback. Login results pass through handleLoginResult, which records userId
 * and hands the token to the caller. charge converts the amount and reports a single success or
 * failure code, while the role methods and onDestroy only keep the latest activity.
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
import cn.draritro.gamesdk.base.inter.ICallback;
import cn.draritro.gamesdk.base.inter.IWelcome;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.Logger;

import com.mappn.sdk.Gfan;
import com.mappn.sdk.exit.ExitControl;
import com.mappn.sdk.gfanpay.GfanPay;
import com.mappn.sdk.gfanpay.GfanPayResult;
import com.mappn.sdk.init.InitControl;
import com.mappn.sdk.uc.LoginControl;
import com.mappn.sdk.uc.LoginResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 机锋
 * 
 *
 */
public class ChannelImpl43 implements CommonInterface, IWelcome {

	private Activity activity;
	/**
	 * Empty until a login succeeds; getUserId does not read it.
	 */
	public String userId = "";
	ImplCallback callback;



	@Override
	public void init(Activity activity, KKKGameInitInfo config, ImplCallback callback) {
		this.activity = activity;
		this.callback = callback;

		// A null config reports -1 with a message; any other config reports 0 without touching the
		// SDK.
		if (config == null) {
			callback.initOnFinish(-1, "初始化失败,CommonSdkInitInfo为空");
		} else {
			callback.initOnFinish(0, "");
		}
	}

	@Override
	public void login(Activity activity, SdkLoginInfo config) {
		this.activity = activity;
		Gfan.login(activity, new LoginControl.Listener() {
			public void onComplete(LoginResult result) {
				// Account and quick logins are handled the same way; any other login type reports
				// -1.
				switch (result.getLoginType()) {
					case Common:
						//账号登录
						Logger.d("" + result.getUserId() + " userName=" + result.getUserName());
						handleLoginResult(result);
						break;
						
					case Quick:
						Logger.d("" + result.getUserId() + " userName=" + result.getUserName());
						handleLoginResult(result);
						break;

					default:
						Logger.d("");
						callback.onLoginFail(-1);
						break;
				}
			}
		});
	}
	
	private void handleLoginResult(LoginResult result) {
		// The payload carries only the SDK token, and userName goes as the second argument.
		JSONObject obj = new JSONObject();
		try {
			userId = result.getUserId();
			obj.put("token", result.getToken());
			callback.onLoginSuccess(userId, result.getUserName(), obj, null, null);
		} catch (JSONException e) {
			// If put fails, userId is already set but the caller gets no callback.
			e.printStackTrace();
		}
	}

	@Override
	public void charge(Activity activity, KKKGameChargeInfo config) {
		this.activity = activity;
		// Integer division by 10 drops the remainder: an amount of 1005 gives 100, and anything
		// under 10 gives 0.
		int value = config.getAmount() / 10;
		
		// The product name is sent as the goods id, and also as the description when none is
		// given.
		String goodId = config.getProductName();
		String description = config.getDes();
		if (TextUtils.isEmpty(description)) {
			description = goodId;
		}
        Gfan.pay(activity, config.getOrderId(), value, goodId, description, config.getCallBackInfo(), new GfanPay.Listener() {
            public void onComplete(GfanPayResult result) {
                result.getTag();
                // Only Success reports 0; every other status reports -2.
                switch (result.getStatusCode()) {
                    case Success:
                        // 成功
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
	public boolean showExitView(Activity activity) {
		this.activity = activity;
		Gfan.exit(activity, new ExitControl.Listener() {
            public void exit(boolean success) {
	            // A confirmed exit reports 0 and a cancelled one -1, while the method itself
	            // returns true whatever the user chooses.
	            if (success) {
	                callback.exitViewOnFinish(0, "退出游戏成功");
	            } else {
	                callback.exitViewOnFinish(-1, "取消退出游戏");
	            }
            }
        });
		return true;
	}

	@Override
	public boolean getAdult(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public void setDebug(boolean isDebug) {

	}
	
	@Override
	public boolean showPersonView(Activity activity) {
		this.activity  =  activity ;
		return false;
	}

	@Override
	public void controlFlow(Activity activity, boolean show) {
		this.activity  =  activity ;
	}

	@Override
	public void onDestroy(Activity activity) {
		this.activity  =  activity ;
	}

	@Override
	public void roleLogin(Activity activity, KKKGameRoleData gameRoleData) {
		this.activity  =  activity ;
	}

	@Override
	public void roleCreate(Activity activity, KKKGameRoleData gameRoleData) {
		this.activity  =  activity ;
	}

	@Override
	public void roleLevelUpdate(Activity activity, KKKGameRoleData gameRoleData) {
		this.activity  =  activity ;
	}

	@Override
	public void reLogin(Activity activity, SdkLoginInfo config) {
		this.activity  =  activity ;
		// Re-login runs a fresh login through the same listener path.
		login(activity, config);
	}

	@Override
	public String getUserId() {
		// Reads the shared login info rather than the userId field set in handleLoginResult.
		return CommonBackLoginInfo.getInstance().userId;
	}

	@Override
	public String getChannelVersion() {
		return "5.0.0";
	}

	@Override
	public String getChannelName() {
		return "gfan";
	}

	@Override
	public boolean hasExitView() {
		return true;
	}

	@Override
	public void initWelcomeActivity(Activity activity, final ICallback callback) {
		Logger.d("");
		// The SDK is initialized here rather than in init; the callback gets null once the SDK
		// signals completion, and there is no failure path.
		Gfan.init(activity, new InitControl.Listener() {
	        public void onComplete() {
	        	callback.onSuccess(null);
	        }
	    });
	}
	
}

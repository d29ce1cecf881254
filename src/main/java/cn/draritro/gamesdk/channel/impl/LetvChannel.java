/*
 * Adapts CommonInterface and the application-level IApplication hook to LeGameSDK. initGamesApi
 * sets up the SDK with the Application, and init then calls the SDK's onCreate for the activity.
 * login and reLogin share one LoginCallback field, which stores the user ID and access token that
 * charge sends with each payment. After a login success is reported, the user's real-name status
 * is queried and certification starts if the user is not certified; those results are only logged.
 * onDestroy tears the SDK down and clears the reference, so later calls need init to run again.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.SdkLoginInfo;
import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.IApplication;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.MetaDataUtil;

import com.le.accountoauth.utils.LeUserInfo;
import com.le.legamesdk.LeGameSDK;
import com.letv.lepaysdk.smart.LePayInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 乐视
 */
public class LetvChannel implements CommonInterface, IApplication {
	private Activity activity;

	/**
	 * Assigned in init and set to null in onDestroy; every method that calls it needs init to have
	 * run first.
	 */
	private LeGameSDK sdk;
	private String appId;

	protected ImplCallback callback;

	private String userId;
	private String userName;

	/**
	 * Both are set from the login result and sent by charge as the paying user's identity, so they
	 * are null until a login succeeds.
	 */
	private String letvUserId = null;
	private String accessToken = null;
	
	@Override
	public void init(Activity activity, KKKGameInitInfo initInfo,
			ImplCallback callback) {
		this.activity = activity;
		this.callback = callback;

		// The real app ID is only logged here; nothing else in this class reads it.
		appId = MetaDataUtil.getRealAppid(activity);
		Logger.d("appId = " + appId);
		sdk = LeGameSDK.getInstance();
		// The exit-application callback is empty; exit is handled through showExitView instead.
		sdk.onCreate(activity, new LeGameSDK.ActionCallBack() {

			/**
			 * 退出时回调
			 */
			@Override
			public void onExitApplication() {
			}
		}); 

		// Init is reported as successful right away, without waiting for any SDK result.
		callback.initOnFinish(0, "初始化成功");
	}

	@Override
	public void login(Activity activity, SdkLoginInfo loginInfo) {
		this.activity = activity;
		 // The third argument is false for a first login; reLogin passes true when a user is
		 // already known.
		 sdk.doLogin(activity, loginCallback,false);
	}

	  /**
	   * Shared by login and reLogin, so both report through the same success and failure path.
	   */
	  private LeGameSDK.LoginCallback loginCallback = new LeGameSDK.LoginCallback() {
	        @Override
	        public void onLoginSuccess(LeUserInfo leUserInfo) {
	            // A null user info is reported as a failure with -1.
	            if (leUserInfo != null) {
	                userId = leUserInfo.getUserId();
	                letvUserId= leUserInfo.getUserId();
	                accessToken = leUserInfo.getAccessToken();
	                JSONObject extInfoJson = new JSONObject();
	                try {
						// The extra JSON carries a fixed platform_api_version of 2 and the access
						// token from this login.
						extInfoJson.put("platform_api_version", 2);
						extInfoJson.put("access_token", leUserInfo.getAccessToken());
					} catch (JSONException e) {
						e.printStackTrace();
					}

					// Success is reported before the real-name check starts, so the check never
					// delays the login result.
					callback.onLoginSuccess(userId, userName, extInfoJson, null, null);

	                //判断是否已实名认证
					checkRealName();
	            } else {
	                callback.onLoginFail(-1);
	            }
	        }

	        @Override
	        public void onLoginFailure(int i, String s) {
	            callback.onLoginFail(-1);
	        }

	        @Override
	        public void onLoginCancel() {
	            callback.onLoginFail(-1);
	        }
	    };


	/**
	 * 实名认证状态查询
	 */
	private void checkRealName(){

		//实名认证查询接口
        sdk.getUserCertificationStatus(new LeGameSDK.CertificationStatusCallback() {
            @Override
            public void onCertificationStatusSuccess(boolean isCertified, boolean isAdult) {
                Logger.d("realname.onCertificationStatusSuccess");
                Logger.d("是否认证："+isCertified+"  "+
                "是否成人："+isAdult);
				//未实名认证去认证
				if (!isCertified) {
					startRealNameAuth();
				}
            }

			@Override
			public void onCertificationStatusFailure(int i, String s) {
				Logger.d("realname.onCertificationStatusFailure");
			}

        });
	}

	/**
	 *实名认证
	 */
	private void startRealNameAuth(){
		sdk.startUserCertification(
				new LeGameSDK.CertificationCallback(){
					@Override
					public void onCertificationSuccess() {
						Logger.d("leshi 认证成功");
					}

					@Override
					public void onCertificationFailure(int errorCode, String errorMsg) {
						Logger.d("leshi 认证失败");
					}
				});
	}

	@Override
	public void charge(Activity activity, KKKGameChargeInfo chargeInfo) {
		this.activity = activity;

		LePayInfo lePayInfo = new LePayInfo();
		// The token and user ID come from the last successful login.
		lePayInfo.setLetv_user_access_token(accessToken);
		lePayInfo.setLetv_user_id(letvUserId);
		lePayInfo.setNotify_url(chargeInfo.getChannelNotifyUrl());
		lePayInfo.setCooperator_order_no(chargeInfo.getOrderId());
		// The amount is divided by 100 and turned into text for the price.
		lePayInfo.setPrice(chargeInfo.getAmount() / 100 + "");
		// The CP product ID is used when it is non-empty; otherwise the numeric product ID is
		// converted to text.
		if(TextUtils.isEmpty(chargeInfo.getProductIdCp())){
			lePayInfo.setProduct_id(chargeInfo.getProductId() + "");
		}else{
			lePayInfo.setProduct_id(chargeInfo.getProductIdCp());
		}
		lePayInfo.setProduct_name(chargeInfo.getProductName());
		lePayInfo
				.setProduct_desc(chargeInfo.getAmount()/100*chargeInfo.getRate()+chargeInfo.getProductName());
		// Expiry, currency and product URL are fixed values, the same on every order.
		lePayInfo.setPay_expire("21600");
		lePayInfo.setCurrency("RMB");
		lePayInfo.setProduct_urls("非null的字符串");
		lePayInfo.setExtro_info(chargeInfo.getCallBackInfo());
			sdk.doPay(activity, lePayInfo, new LeGameSDK.PayCallback() {
				@Override
				public void onPayResult(String status, String errorMessage) {
					// Only status "SUCCESS" reports 0. Any other status reports -2, with the
					// status and message logged.
					if ("SUCCESS".equals(status)) {
						callback.onPayFinish(0);
					} else {
						Logger.d("status : " + status + " , errorMessage : "
								+ errorMessage);
						callback.onPayFinish(-2);
					}
				}
			});
	}

	@Override
	public void reLogin(Activity activity, SdkLoginInfo loginInfo) {
		this.activity = activity;
		// A stored user ID means a login already succeeded, so the SDK login is rerun with true;
		// otherwise this is handled as a first login.
		if(userId!=null){
			Logger.d("reLogin = 456");
			sdk.doLogin(activity, loginCallback,true);
		}else {
			Logger.d("Login = 123");
			login(activity, loginInfo);
		}

	}

	@Override
	public boolean showExitView(Activity activity) {
		this.activity = activity;

		// Confirmation reports 0 and cancel reports -1. The method returns true at once because
		// the answer arrives later.
		sdk.onExit(activity, new LeGameSDK.ExitCallback() {
			
			@Override
			public void onSdkExitConfirmed() {
				callback.exitViewOnFinish(0, "退出成功");
			}
			
			@Override
			public void onSdkExitCanceled() {
				callback.exitViewOnFinish(-1, "退出失败");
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
	public void setDebug(boolean debug) {
	}

	@Override
	public boolean showPersonView(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public void controlFlow(Activity activity, boolean visible) {
		this.activity = activity;
		if (visible) {
			// Visibility is forwarded to the SDK as resume and pause.
			sdk.onResume(this.activity);
		} else {
			sdk.onPause(this.activity);
		}
	}
	
	@Override
	public void onDestroy(Activity activity) {
		// Uses the activity stored by earlier calls, not the one passed in, and then sets sdk to
		// null.
		sdk.onDestory(this.activity);
		sdk = null;
	}

	/**
	 * Role events are not reported to this SDK.
	 */
	@Override
	public void roleLogin(Activity activity, KKKGameRoleData data) {
	}

	@Override
	public void roleCreate(Activity activity, KKKGameRoleData data) {
	}

	@Override
	public void roleLevelUpdate(Activity activity, KKKGameRoleData data) {
	}

	@Override
	public String getUserId() {
		return CommonBackLoginInfo.getInstance().userId;
	}

	@Override
	public String getChannelVersion() {
		return "2.3.1";
	}

	@Override
	public String getChannelName() {
		return "letv";
	}

	@Override
	public boolean hasExitView() {
		return true;
	}

	@Override
	public void initGamesApi(Application application) {
		// Static SDK setup with the Application, separate from the per-activity onCreate done in
		// init.
		LeGameSDK.init(application);
	}

	@Override
	public void attachBaseContext(Application application, Context context) {
	}
}

/*
 * Adapts the Coolcloud account SDK and the CoolpayApi pay SDK to the common channel interface.
 * init reads appId and appKey from metadata and builds the account, game-assist and pay objects
 * that later methods use; it reports -1 when Coolcloud.get returns null. login and loginNewFlow
 * pass an authorization code to ImplCallback along with tokenHandler, which stores the access
 * token that arrives back. charge then pays with that token and uses the shared user id as the
 * open id, so it depends on a completed login.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.SdkLoginInfo;
import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.IActivityCycle;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.MetaDataUtil;
import cn.draritro.gamesdk.base.util.ToastUtil;

import com.coolcloud.uac.android.api.Coolcloud;
import com.coolcloud.uac.android.api.ErrInfo;
import com.coolcloud.uac.android.api.OnResultListener;
import com.coolcloud.uac.android.gameassistplug.GameAssistApi;
import com.coolcloud.uac.android.gameassistplug.GameAssistConfig;
import com.yulong.android.paysdk.api.CoolpayApi;
import com.yulong.android.paysdk.base.IPayResult;
import com.yulong.android.paysdk.base.common.CoolPayResult;
import com.yulong.android.paysdk.base.common.CoolYunAccessInfo;
import com.yulong.android.paysdk.base.common.PayInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 酷派SDK
 */
public class CoolpadChannel implements CommonInterface,
		IActivityCycle  {

	protected Activity activity;
	protected ImplCallback callback;

	/**
	 * Account object from init; login, loginNewFlow and onDestroy all call it, so init must have
	 * succeeded first.
	 */
	private Coolcloud coolcloud = null; // 酷云帐户
	/**
	 * Read from metadata in init; used to create the account and pay objects, and sent as
	 * client_id with each auth code.
	 */
	private String appId; // 应用标识确认帐号
	/**
	 * Reset to null at the start of each login and set from the result bundle's code entry.
	 */
	private String authCode; // 授权码

	/**
	 * 0 for landscape and 1 for portrait, passed to both login screens as screenOrientation.
	 */
	private int orientation = 0;
	private GameAssistConfig assistConfig;
	private GameAssistApi assistApi;

	private CoolpayApi payApi;
	// 支付key
	private String appKey;
	/**
	 * Set only by tokenHandler; it stays null until a token message arrives, and charge sends
	 * whatever it holds.
	 */
	String accessToken;

	@Override
	public void setDebug(boolean isDebug) {
	}

	@Override
	public void init(Activity activity, KKKGameInitInfo gameInitInfo,
			ImplCallback callback) {
		this.activity = activity;
		this.callback = callback;
		// 横屏为 0，竖屏为 1
		if (gameInitInfo.isLandScape()) {
			orientation = 0;
		} else {
			orientation = 1;
		}
		appId = MetaDataUtil.getAppIdSting(activity);
		appKey = MetaDataUtil.getAppkey(activity);
		coolcloud = Coolcloud.get(this.activity, appId); // 获取Coolcloud的单例
															// 应用对应上创建好的ID
		assistConfig = new GameAssistConfig();
		assistConfig.setHideGift(true);
		payApi = CoolpayApi.createCoolpayApi(this.activity, appId);
		if (coolcloud != null) {
			assistApi = (GameAssistApi) coolcloud.getGameAssistApi(activity,
					assistConfig);
			// When the user switches accounts from the game assistant, a new-account login starts
			// on the latest activity.
			assistApi.addOnSwitchingAccountListen(new GameAssistApi.SwitchingAccount() {
				public void onSwitchingAccounts() {
					Logger.d("onSwitchingAccounts ");
					loginNewFlow(CoolpadChannel.this.activity);
				}
				
			});
			callback.initOnFinish(0, "初始化成功");
		} else {
			callback.initOnFinish(-1, "初始化失败");
		}

	}

	@Override
	public void login(Activity activity, SdkLoginInfo loginInfo) {
		this.activity = activity;
		Bundle bundle = new Bundle();
		bundle.putInt("screenOrientation", orientation);
		bundle.putString("responseType", "code");
		bundle.putString("scope", "get_basic_userinfo");
		this.authCode = null;
		
		Logger.d("发起coolpad登录...");
		// The payload holds only client_id and code, and both user ids are empty; tokenHandler is
		// passed along so that a message can come back with the access token.
		coolcloud.login(activity, bundle, new Handler(),
				new OnResultListener() {
					@Override
					public void onResult(Bundle bundle) {
						authCode = bundle.getString("code");
						Logger.d("mAuthCode received = " + !TextUtils.isEmpty(authCode));
						JSONObject jObj = new JSONObject();
						try {
							jObj.put("client_id", appId);
							jObj.put("code", authCode);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						callback.onLoginSuccess("", "", jObj, null,
								tokenHandler);
					}

					@Override
					public void onError(ErrInfo errinfo) {
						callback.onLoginFail(-1);
					}

					@Override
					public void onCancel() {
						callback.onLoginFail(-1);
					}
				});
	}

	// 接收登录校验返回的 access_token
	private Handler tokenHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Only messages with what equal to 200 are handled. The data bundle must hold a JSON
			// string under the key data, and its access_token field becomes the stored token; a
			// JSON error is printed and the old token is kept.
			if (msg.what == 200) {
				try {
					JSONObject jsonObject = new JSONObject(msg.getData()
							.getString("data"));
					accessToken = jsonObject.getString("access_token");
					Logger.d("accesstoken received = " + !TextUtils.isEmpty(accessToken));
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}
	};

	@Override
	public void charge(Activity activity, KKKGameChargeInfo chargeInfo) {
		this.activity = activity;
		// A product id is required because it becomes the numeric pay point; it must also parse as
		// an int.
		if (TextUtils.isEmpty(chargeInfo.getProductId())) {
			ToastUtil.toastInfo(activity, "酷派计费点为空");
		} else {
			PayInfo payInfo = new PayInfo();
			// The amount is passed to the price without scaling.
			payInfo.setPrice(chargeInfo.getAmount());
			payInfo.setAppId(appId);// 给应用id
			payInfo.setPayKey(appKey);// 给应用支付key
			payInfo.setCpPrivate(chargeInfo.getCallBackInfo());// 这里填写回调参数
			payInfo.setName(chargeInfo.getProductName());// 商品名称（可选
			payInfo.setPoint(Integer.parseInt(chargeInfo.getProductId()));// 计费点
			payInfo.setQuantity(1);// 商品数量（可选
			payInfo.setCpOrder(chargeInfo.getOrderId());// cp内部订单号（可选
			CoolYunAccessInfo accountInfo = new CoolYunAccessInfo();
			Logger.d("accountInfo = " + accountInfo);
			// The token is the one tokenHandler stored last, and the open id comes from the shared
			// login info.
			accountInfo.setAccessToken(accessToken);
			Logger.d("accesstoken222 present = " + !TextUtils.isEmpty(accessToken));
			accountInfo.setOpenId(CommonBackLoginInfo.getInstance().userId);
			payApi.startPay(activity, payInfo, accountInfo,
					new IPayResult() {
						public void onResult(CoolPayResult coolPayResult) {

							// A null result reports nothing; status 0 maps to 0 and any other
							// status maps to -1.
							if (coolPayResult != null) {
								int i = coolPayResult.getResultStatus();
								if (i == 0) {
									callback.onPayFinish(0);
								} else {
									callback.onPayFinish(-1);
								}
							}

						}
					}, 0,
					13);
		}
	}

	@Override
	public boolean showExitView(Activity activity) {
		this.activity = activity;
		// Returning false, together with hasExitView, leaves the exit dialog to the caller.
		return false;
	}

	@Override
	public boolean getAdult(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public void reLogin(Activity activity, SdkLoginInfo loginInfo) {
		this.activity = activity;
		//游戏中切换帐号时，游戏需要将原来存储的帐号信息清空
		CommonBackLoginInfo.getInstance().userId = "";
		loginNewFlow(activity);
	}
	
	private void loginNewFlow( Activity activity){
		Bundle bundle = new Bundle();
		bundle.putInt("screenOrientation", orientation);
		bundle.putString("responseType", "code");
		bundle.putString("scope", "get_basic_userinfo");
		this.authCode = null;
		// Builds the same bundle as login but calls loginNew; the game assistant's switch-account
		// listener also reaches this method.
		coolcloud.loginNew(activity,bundle, new Handler(), new OnResultListener() {
			
			@Override
			public void onResult(Bundle result) {
				authCode = result.getString("code");
				JSONObject jObj = new JSONObject();
				try {
					jObj.put("client_id", appId);
					jObj.put("code", authCode);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// 登录成功之后，调用 OnLoginSuccess 函数进行回调，flag=1. 
				callback.onLoginSuccess("", "", jObj, "1", tokenHandler);
			}
			
			@Override
			public void onError(ErrInfo arg0) {
				callback.onLoginFail(-1);
			}
			
			@Override
			public void onCancel() {
				callback.onLoginFail(-1);
			}
		});
	}

	@Override
	public boolean showPersonView(Activity activity) {
		return false;
	}

	@Override
	public void controlFlow(Activity activity, boolean isResume) {
		this.activity = activity;
		// Game-assistant resume and pause follow the caller's flag; before init, or when init
		// found no Coolcloud, assistApi is null and nothing happens.
		if(isResume){
			if (assistApi != null) {
				assistApi.onResume();
			}
		}else{
			if (assistApi != null) {
				assistApi.onPause();
			}
		}
	}

	@Override
	public void onDestroy(Activity activity) {
		this.activity = activity;
		// Logs the Coolcloud account out when the activity is destroyed.
		coolcloud.logout(activity);
	}

	@Override
	public void roleLogin(final Activity activity, final KKKGameRoleData roleData) {
		this.activity = activity;
	}

	@Override
	public void roleCreate(Activity activity, KKKGameRoleData roleData) {
		this.activity = activity;
	}

	@Override
	public void roleLevelUpdate(Activity activity, KKKGameRoleData roleData) {
		this.activity = activity;
	}

	@Override
	public void onStart(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onRestart(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onResume(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onPause(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onStop(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode,
			int resultCode, Intent data) {
		this.activity = activity;
		// Pay results come back through activity results, so they are forwarded to the pay SDK
		// once init has created it.
		if (payApi != null) {
			payApi.onPayResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onNewIntent(Activity activity, Intent paramIntent) {
		this.activity = activity;
	}

	@Override
	public String getUserId() {
		// Reads the shared id, which reLogin sets to an empty string.
		return CommonBackLoginInfo.getInstance().userId;
	}

	@Override
	public boolean hasExitView() {
		return false;
	}
	
	@Override
	public String getChannelVersion() {
		return "2.1.8";
	}

	@Override
	public String getChannelName() {
		return "coolpad";
	}

}

/*
 * Connects the common SDK interface to Tencent's QQ login and the Unipay payment plugin. init
 * creates the Tencent client and binds the Unipay service; login fills a shared QQuserInfo with
 * tokens from the QQ response, and getOrderId and charge reuse those tokens. getOrderId must run
 * before charge: its server response decides whether charge goes to an H5 payment page or to
 * Unipay, and it stores the rate used to turn the paid count back into an amount. Unipay results
 * come back through unipayCallBack, which posts to payHandler and, on success, reports the order
 * to the notify URL.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.QQuserInfo;
import cn.draritro.gamesdk.base.entity.ResultInfo;
import cn.draritro.gamesdk.base.entity.SdkLoginInfo;
import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.IOrder;
import cn.draritro.gamesdk.base.inter.IRequestCallback;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.MetaDataUtil;
import cn.draritro.gamesdk.base.util.Utils;
import cn.draritro.gamesdk.channel.entry.PayChannelInfo;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.tencent.unipay.plugsdk.IUnipayServiceCallBack;
import com.tencent.unipay.plugsdk.UnipayPlugAPI;

import java.io.ByteArrayOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用宝
 */
public class YybChannel implements CommonInterface, IOrder {

	private Activity activity;
	private String appId;
	/**
	 * Permission scope passed to every QQ login.
	 */
	private String scope = "all";
	private Tencent tencent;
	ImplCallback callback;
	private String orderId;
	private String notifyUrl;
	private String serverId;
	private KKKGameInitInfo initInfo;
	/**
	 * Created by a successful init and filled in by login; charge, getOrderId and the Unipay
	 * callback all read its tokens.
	 */
	private QQuserInfo userInfo;
	private UnipayPlugAPI unipayApi = null;
	/**
	 * Set by getOrderId only when the server returns a positive pay_channel_id under "kkk"; when
	 * non-null, charge goes to H5PayHelper.
	 */
	private PayChannelInfo payChannel;
	/**
	 * Copied from the charge info; getOrderId multiplies by it and the Unipay callback divides
	 * saveNum by it.
	 */
	private int rate;
	private String payType = "online";
	/**
	 * Never reassigned in this class, so the Unipay callback always reports income_way as the
	 * channel name.
	 */
	private Boolean needOpen = false;

    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * creates this object. The Unipay callback posts here so that onPayFinish runs on that thread
     * rather than on the service callback thread. Message 9000 maps to 0 and any other what value
     * to -2.
     */
    Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 9000) {
                callback.onPayFinish(0);
            } else {
                callback.onPayFinish(-2);
            }
        }

        ;
    };

	@Override
	public void init(Activity activity, KKKGameInitInfo initInfo,
			ImplCallback callback) {
		this.activity = activity;
		this.initInfo = initInfo;
		this.callback = callback;

		appId = MetaDataUtil.getAppIdTX(activity);
		serverId = MetaDataUtil
				.getServerSeqNum(activity);
		// An empty or missing app id fails init, and no Tencent or Unipay object is created.
		if (TextUtils.isEmpty(appId)) {
			// 失败
			callback.initOnFinish(-1, "初始化失败");
		} else {
			Logger.d("appId = " + appId);
			tencent = Tencent.createInstance(appId,
					activity.getApplicationContext());
			// 支付
			if (unipayApi == null) {
				unipayApi = new UnipayPlugAPI(activity);
			}
			unipayApi.setNumVisible(true);
			unipayApi.setCallBack(unipayCallBack);
			unipayApi.bindUnipayService();
			// The QQ app id doubles as the Unipay offer id.
			unipayApi.setOfferId(appId);
			payType = "online";
			unipayApi.setEnv("release");
			unipayApi.setLogEnable(false);

			userInfo = new QQuserInfo();
			// 成功
			callback.initOnFinish(0, "初始化成功");
		}
	}

	@Override
	public void login(Activity activity, SdkLoginInfo loginInfo) {
		this.activity = activity;
		tencent.login(activity, this.scope, new IUiListener() {
			@Override
			public void onError(UiError e) {
				Logger.d("onError");
				Logger.d("" + e);
				// Errors pass -1 and cancels pass 2 to notifyLoginStatus, whose body is empty in
				// this class.
				notifyLoginStatus(-1);
			}

			@Override
			public void onComplete(Object o) {
				try {
					Logger.d("onComplete");
					// Every key read with getString must be present; a missing one throws
					// JSONException and reports a login failure. openid is the only value passed
					// on as the user id.
					JSONObject obj = new JSONObject(o.toString());

					userInfo.accessToken = obj.getString("access_token");
					userInfo.openid = obj.getString("openid");
					userInfo.payToken = obj.getString("pay_token");
					obj.getString("expires_in");
					userInfo.pf = obj.getString("pf");
					userInfo.pkey = obj.getString("pfkey");
					userInfo.openid = obj.getString("openid");
					callback.onLoginSuccess(userInfo.openid, "", null, null,
							null);
				} catch (JSONException e) {
					e.printStackTrace();
					callback.onLoginFail(-1);
				}
			}

			@Override
			public void onCancel() {
				Logger.d("onCancel");
				notifyLoginStatus(2);
			}
		});
	}

	@Override
	public void charge(Activity activity, KKKGameChargeInfo chargeInfo) {
		this.activity = activity;
		orderId = chargeInfo.getOrderId();
		notifyUrl = chargeInfo.getChannelNotifyUrl();
		// payChannel comes from the latest getOrderId response.
		if (this.payChannel != null){
			Logger.d("is kkk Pay = true");
			H5PayHelper.startPay(activity, chargeInfo, payChannel.payChannelId);
		}else{
			try {		
				// Loads the drawable named pay_icon and encodes it as PNG bytes, which are passed
				// to both Unipay calls.
				final Bitmap bmp = BitmapFactory.decodeResource(activity.getResources(),
						activity.getResources().getIdentifier("pay_icon", "drawable", activity.getPackageName()));	
				
				final ByteArrayOutputStream baos = new ByteArrayOutputStream();
				bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
				final byte[] buf = baos.toByteArray();
				
		        // An amount of at least 100 fixes the coin count: 600 gives 600/100 = 6, so the
		        // count string is 600/10 = "60". Smaller amounts use the call without a count.
		        if (chargeInfo.getAmount()/100 >= 1)
		        {
		        	unipayApi.SaveGameCoinsWithNum(userInfo.openid, userInfo.payToken,
		        			"openid", "kp_actoken", serverId, userInfo.pf, userInfo.pkey, "common",
		                    "" + (chargeInfo.getAmount()/10)+"",false, buf);
		        }
		        else
		        {
		        	unipayApi.SaveGameCoinsWithoutNum(userInfo.openid, userInfo.payToken,
		        			"openid", "kp_actoken", serverId, userInfo.pf, userInfo.pkey, "common", buf);
		        }
		   	} catch (RemoteException e) {
				e.printStackTrace();
				callback.onPayFinish(-2);
			}  
		}
	}

	@Override
	public void roleLogin(Activity activity, KKKGameRoleData roleInfo) {

	}

	@Override
	public void roleCreate(Activity activity, KKKGameRoleData roleInfo) {

	}

	@Override
	public void roleLevelUpdate(Activity activity, KKKGameRoleData roleInfo) {

	}

	@Override
	public void controlFlow(Activity activity, boolean isShow) {
        // Creates the API if init has not, so bind and unbind act on the same instance.
        if (unipayApi == null) {
            unipayApi = new UnipayPlugAPI(activity);
        }
		if (isShow) {
			unipayApi.bindUnipayService();
		} else {
			unipayApi.unbindUnipayService();
		}
	}

	@Override
	public boolean hasExitView() {
		return false;
	}

	@Override
	public boolean showExitView(Activity activity) {
		this.activity = activity;
		return false;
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
	public void reLogin(Activity activity, SdkLoginInfo loginInfo) {
		this.activity = activity;
		// Logs out of QQ and immediately starts a fresh login through the same listener flow.
		tencent.logout(activity);
		login(activity, loginInfo);
	}

	@Override
	public void onDestroy(Activity activity) {
	}

	void notifyLoginStatus(int status) {
	}

	@Override
	public void getOrderId(Activity activity, KKKGameChargeInfo payInfo,
			final IRequestCallback requestCallback) {
		// Cleared first so that a channel from an earlier order is not reused when this response
		// lacks one.
		payChannel = null;
		rate = payInfo.getRate();	
		JSONObject params = new JSONObject();
		try {
			params.put("appid", appId);
			params.put("openkey", userInfo.accessToken);
			params.put("openid", userInfo.openid);
			params.put("pf", userInfo.pf);
			params.put("type", payType);
            // saveNum is the amount divided by 100 times the rate: amount 600 with rate 10 gives
            // "60".
            params.put("saveNum", (payInfo.getAmount() / 100)
                            * payInfo.getRate() + "");
            params.put("zoneid", serverId);
            
            params.put("login_type", "qq");
            params.put("pfkey", userInfo.pkey);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.callback.getOrderId(params, payInfo, new IRequestCallback() {
			@Override
			public void onResponse(ResultInfo resultInfo) {
				// The response is always forwarded to requestCallback, even when its data is empty
				// or fails to parse; parsing only decides payChannel.
				try {
					if (resultInfo != null
							&& !TextUtils.isEmpty(resultInfo.data)) {
						JSONObject rtn = new JSONObject(resultInfo.data);
						if (Utils.hasJsonKey(rtn, "kkk")) {
							JSONObject kkkInfo = rtn.getJSONObject("kkk");
							if (kkkInfo.getInt("pay_channel_id") > 0) {
								payChannel = new PayChannelInfo();
								payChannel.payChannelId = kkkInfo
										.getInt("pay_channel_id");
								payChannel.chargeType = kkkInfo.getInt("charge_type");
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				requestCallback.onResponse(resultInfo);
			}
		});
	}

    IUnipayServiceCallBack.Stub unipayCallBack = new IUnipayServiceCallBack.Stub() {
        @Override
        public void UnipayNeedLogin() throws RemoteException {
            Logger.d("UnipayNeedLogin");
        }

        @Override
        public void UnipayCallBack(int resultCode, int payChannel, int payState, int providerState, int saveNum, String resultMsg, String extendInfo) throws RemoteException {
            JSONObject userInfo = new JSONObject();
            try {
            	userInfo.put("resultCode", resultCode);
            	userInfo.put("payChannel", payChannel);
            	userInfo.put("payState", payState);
            	userInfo.put("providerState", providerState);
            	userInfo.put("saveNum", saveNum);
            	userInfo.put("resultMsg", resultMsg);
            	userInfo.put("extendInfo", extendInfo);
            	userInfo.put("order_id", orderId);
            	// Turns the paid count back into an amount using the rate from getOrderId: 60 / 10
            	// gives 6.
            	userInfo.put("amount", saveNum/rate);
            	userInfo.put("appid", appId);
            	userInfo.put("openkey", YybChannel.this.userInfo.accessToken);
            	userInfo.put("pay_token", YybChannel.this.userInfo.payToken);
            	userInfo.put("openid", YybChannel.this.userInfo.openid);
            	userInfo.put("pf", YybChannel.this.userInfo.pf);
            	userInfo.put("pfkey", YybChannel.this.userInfo.pkey);
            	userInfo.put("type", payType);
            	userInfo.put("zoneid", serverId);
            	userInfo.put("isNeedOpen", needOpen);

                if (needOpen){
                    userInfo.put("income_way", "3k");
                }else{
                    userInfo.put("income_way", getChannelName());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Only resultCode 0 counts as paid; the order and Unipay details are then sent to the
            // notify URL captured by charge.
            if (resultCode == 0) {
            	payHandler.sendEmptyMessage(9000);
                callback.noticeOrder(notifyUrl, userInfo);
            } else {
            	payHandler.sendEmptyMessage(0);
            }
        }
    };

	@Override
	public void setDebug(boolean isDebug) {
	}

	@Override
	public String getChannelVersion() {
		return "2.4.1";
	}

	@Override
	public String getChannelName() {
		return "yyb3k";
	}

	@Override
	public String getUserId() {
		return CommonBackLoginInfo.getInstance().userId;
	}
}

/*
 * Connects the Lenovo game SDK, through static LenovoGameApi calls, to the common channel
 * interface. init starts the SDK with the app id from metadata and reports success right away, and
 * the ImplCallback kept there receives every later result. Login, payment and exit each start an
 * SDK call whose listener turns the SDK result into a callback, with the exit result passed on
 * through a Handler. Role reporting, floating button and destroy only record the activity.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.SdkLoginInfo;
import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.MetaDataUtil;
import cn.draritro.gamesdk.base.util.ToastUtil;

import com.lenovo.lsf.gamesdk.GamePayRequest;
import com.lenovo.lsf.gamesdk.IAuthResult;
import com.lenovo.lsf.gamesdk.IPayResult;
import com.lenovo.lsf.gamesdk.LenovoGameApi;

import org.json.JSONException;
import org.json.JSONObject;

public class LenovoChannel implements CommonInterface {

	/**
	 * Set in init; login, charge and exit results all go through it, so init has to run before
	 * them.
	 */
	protected ImplCallback callback;

	private Activity activity;

	@Override
	public void init(Activity context, KKKGameInitInfo kkkGameInitInfo, ImplCallback implCallback) {
		this.activity = context;
		this.callback = implCallback;
		// Prefixing an empty string turns the metadata value into text, including the string
		// "null" when getAppidLenovo returns null.
		String appid = "" + MetaDataUtil.getAppidLenovo(context);
        LenovoGameApi.doInit(context, appid);
        // Success is reported as soon as doInit returns, without waiting for any confirmation from
        // the SDK.
        implCallback.initOnFinish(0, "初始化成功");
	}

    @Override
    public void login(final Activity context, SdkLoginInfo kkkLoginCallBack) {
        this.activity = context;
        LenovoGameApi.doAutoLogin(context,
                new IAuthResult() {
                    @Override
                    public void onFinished(boolean success, String result) {
                        // On success the result string is passed on as the lpsust token, together
                        // with the app id as realm, and the user id stays empty.
                        if (success) {
                            Logger.d(result);
                            JSONObject loginData = new JSONObject();
                            try {
                                loginData.put("lpsust", result);
                                loginData.put("realm", MetaDataUtil.getAppidLenovo(context));
                                callback.onLoginSuccess("", "", loginData, null, null);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            callback.onLoginFail(-1);
                        }
                    }
                });
    }

	@Override
	public void charge(final Activity context, KKKGameChargeInfo chargeInfo) {
		this.activity = context;
		GamePayRequest requst = new GamePayRequest();
		try{
			Log.i("commonsdk", "chargeInfo.getProductId() = " + chargeInfo.getProductId());
			requst.addParam("notifyurl", "");// 设置通知的url地址
			requst.addParam("appid", MetaDataUtil.getAppidLenovo(context));
			// Integer.valueOf throws for a product id that is not a plain integer; the catch below
			// then shows a toast and the game gets no pay result.
			requst.addParam("waresid",  Integer.valueOf(chargeInfo.getProductId()));// 商品ID
			requst.addParam("exorderno", chargeInfo.getOrderId());// 订单ID
			requst.addParam("price", chargeInfo.getAmount());// 支付金额
			requst.addParam("cpprivateinfo", "none");// 应用的私有参数
			LenovoGameApi.doPay(this.activity, MetaDataUtil.getAppkey(this.activity), requst, new IPayResult() {
				@Override
				public void onPayResult(int resultCode, String signValue, String resultInfo) {
					// 1001 is reported as paid (0); 1003 and every other code as -2, so the game
					// cannot tell a cancel from a failure.
					switch (resultCode) {
					case 1001:
						callback.onPayFinish(0);
	                break;
					case 1003:
						callback.onPayFinish(-2);
						Logger.d("return cancel");
	                break;
					default:
						Logger.d("支付失败");
						callback.onPayFinish(-2);
	                break;
					}
				}
			});
		}catch(Exception e){
			// The toast is posted to the UI thread because the exception can be caught on whatever
			// thread called charge.
			activity.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					ToastUtil.toastInfo(activity, "支付参数异常");
				}
			});
			
			e.printStackTrace();
		}
	}
	
	@Override
	public boolean showExitView(Activity context) {
		this.activity = context;
		LenovoGameApi.doQuit(context, new IAuthResult() {
			@Override
			public void onFinished(boolean success, String result) {
                // A failed or cancelled quit sends nothing, so the game keeps running without an
                // exit callback.
                if (success) {
                	exitHandler.sendEmptyMessage(0);
                }
			}
		});
		return true;
	}
	
	/**
	 * Created with the no-argument Handler constructor while the object is being built, so the
	 * exit callback runs on the Looper of the thread that built the channel, not on the SDK's
	 * callback thread.
	 */
	private Handler exitHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			callback.exitViewOnFinish(0, "退出游戏");
		};
	};

	@Override
	public boolean getAdult(Activity context) {
		this.activity = context;
		return false;
	}

	@Override
	public void setDebug(boolean isDebug) {

	}

	@Override
	public void reLogin(Activity context, SdkLoginInfo kkkLoginCallBack) {
		this.activity = context;
		login(context, kkkLoginCallBack);
	}

	@Override
	public boolean showPersonView(Activity context) {
		this.activity = context;
		return false;
	}

	@Override
	public void controlFlow(Activity context, boolean isFlow) {
		this.activity = context;
	}

	@Override
	public void onDestroy(Activity context) {
		this.activity = context;
	}

	@Override
	public void roleLogin(Activity context, KKKGameRoleData kkkGameRoleData) {
		this.activity = context;
	}

	@Override
	public void roleCreate(Activity context, KKKGameRoleData kkkGameRoleData) {
		this.activity = context;
	}

	@Override
	public void roleLevelUpdate(Activity context, KKKGameRoleData kkkGameRoleData) {
		this.activity = context;
	}

	@Override
	public boolean hasExitView() {
		return true;
	}

	@Override
	public String getUserId() {
		return CommonBackLoginInfo.getInstance().userId;
	}

	@Override
	public String getChannelVersion() {
		return "2.6.9";
	}

	@Override
	public String getChannelName() {
		return "lenovo";
	}
}

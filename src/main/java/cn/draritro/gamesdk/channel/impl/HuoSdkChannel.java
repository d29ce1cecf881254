/*
 * Adapts the shared CommonInterface to the HuoSdkManager singleton by translating its calls into
 * SDK calls and SDK listener events into ImplCallback results. init stores the activity and
 * callback and starts the SDK. The login and logout listeners are registered only inside
 * initSuccess, so login outcomes reach the callback only after a successful init. charge and the
 * three role events each build an SDK RoleInfo, using event codes 1 to 3 for role login, create
 * and level-up, and 5 for payment. The exit, personal-centre, debug and flow-control hooks do
 * nothing.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.SdkLoginInfo;
import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.Logger;

import com.huosdk.gamesdk.HuoSdkManager;
import com.huosdk.gamesdk.listener.OnInitSdkListener;
import com.huosdk.gamesdk.listener.OnLoginListener;
import com.huosdk.gamesdk.listener.OnLogoutListener;
import com.huosdk.gamesdk.listener.OnPaymentListener;
import com.huosdk.gamesdk.listener.SubmitRoleInfoCallBack;
import com.huosdk.gamesdk.model.CustomPayParam;
import com.huosdk.gamesdk.model.LoginErrorMsg;
import com.huosdk.gamesdk.model.LogincallBack;
import com.huosdk.gamesdk.model.PaymentCallbackInfo;
import com.huosdk.gamesdk.model.PaymentErrorMsg;
import com.huosdk.gamesdk.model.RoleInfo;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.json.JSONObject;

public class HuoSdkChannel implements CommonInterface {

	private Activity activity;
	/**
	 * Set once in init and used by every listener and by charge, so init must run before any
	 * result can be reported.
	 */
	private ImplCallback callback;

	@Override
	public void init(Activity activity, KKKGameInitInfo initInfo, final ImplCallback callback) {
		this.activity = activity;
		this.callback = callback;
		//设置横竖屏
		HuoSdkManager.getInstance().setScreenOrientation(!initInfo.isLandScape());// 参数为false为横屏，true为竖屏

		// 初始化SDK
		HuoSdkManager.getInstance().initSdk(activity, new OnInitSdkListener() {

			@Override
			public void initSuccess(String code, String msg) {
				Logger.d("initSuccess , code : " + code + " , msg : " + msg);

				HuoSdkManager.getInstance().addLoginListener(new OnLoginListener() {

					@Override
					public void loginSuccess(LogincallBack back) {

						Logger.d("loginSuccess");
						// Any exception while filling the JSON, for example when authInfo is null,
						// is only printed, and onLoginSuccess is then not called for that login.
						try {
							JSONObject object = new JSONObject();
							object.put("mem_id", back.mem_id);
							object.put("user_token", back.user_token);
							object.put("idNumber", back.authInfo.idNumber);
							object.put("realname", back.authInfo.realname);
							object.put("birthday", back.authInfo.birthday);
							// The SDK uid is passed as the user id with an empty name; mem_id, the
							// token and the real-name fields travel in the JSON object.
							callback.onLoginSuccess(back.uid, "", object, null, null);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void loginError(LoginErrorMsg msg) {
						Logger.d("loginError , code : " + msg.code + " , msg : " + msg.msg);
						callback.onLoginFail(-1);
					}
				});

				//登出回调，通知重新登录
				HuoSdkManager.getInstance().addLogoutListener(new OnLogoutListener() {
					@Override
					public void logoutSuccess(int what, String code, String msg) {
						Logger.d("logoutSuccess , type : " + what + " , code : " + code + " , msg : " + msg);
						// An SDK-side logout is reported as a relogin request with code 0, so the
						// outer layer starts login again.
						callback.reloginOnFinish(0,"切换账号");
					}

					@Override
					public void logoutError(int what, String code, String msg) {
						Logger.d("logoutError , type : " + what + " , code : " + code + " , msg : " + msg);
					}
				});

				//提交初始化结果
				callback.initOnFinish(0,"初始化成功");
			}

			@Override
			public void initError(String code, String msg) {
				Logger.d("initError , code : " + code + " , msg : " + msg);

				//提交初始化结果
				callback.initOnFinish(-1,"初始化失败");
			}
		});
	}

	@Override
	public void login(Activity activity, SdkLoginInfo sdkLoginInfo) {
		this.activity = activity;
		//展示登录界面
		HuoSdkManager.getInstance().showLogin(true);
	}

	@Override
	public void reLogin(Activity activity, SdkLoginInfo sdkLoginInfo) {
		HuoSdkManager.getInstance().logout();
		login(activity,sdkLoginInfo);
	}

	@Override
	public void charge(Activity activity, KKKGameChargeInfo chargeInfo) {
		this.activity = activity;
		RoleInfo roleInfo = new RoleInfo();//上传角色信息:
		roleInfo.setEvent(5);//类型
		roleInfo.setServer_id(chargeInfo.getServerId());//服务器id
		roleInfo.setServer_name(chargeInfo.getServerName());//服务器名称
		roleInfo.setRole_id(chargeInfo.getRoleId());//角色ID
		roleInfo.setRole_name(chargeInfo.getRoleName());//角色名称
		// These parses are not guarded, so a non-numeric level or VIP string throws
		// NumberFormatException out of charge before showPay is reached.
		roleInfo.setRole_level(Integer.parseInt(chargeInfo.getRoleLevel()));//角色等级
		roleInfo.setRole_vip(Integer.parseInt(chargeInfo.getVipLevel()));//角色VIP

		CustomPayParam param = new CustomPayParam();
		param.setCp_order_id(chargeInfo.getOrderId());//cp订单号
		// Locale.US fixes the decimal separator to a dot; under a locale that formats with a
		// comma, Float.parseFloat would reject the text.
		DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
		// Divides the amount in fen by 100 and rounds to two places, so 1999 becomes 19.99f and
		// 648 becomes 6.48f.
		param.setProduct_price(Float.parseFloat(df.format(chargeInfo.getAmount()/100f)));//商品价格，单位是元。
		param.setProduct_id( chargeInfo.getProductIdCp()); //商品的id
		param.setProduct_name(chargeInfo.getProductName());//商品的名称
		param.setProduct_desc(chargeInfo.getDes());//商品描述
		param.setCurrency(""); //币种
		param.setRole(roleInfo);
		param.setExt(chargeInfo.getCallBackInfo());//cp自定义参数

		HuoSdkManager.getInstance().showPay(param, new OnPaymentListener() {

			@Override
			public void paymentSuccess(PaymentCallbackInfo info) {
				Logger.d("paymentSuccess , money : " + info.money + " , msg : " + info.msg);

				//提交支付结果
				callback.onPayFinish(0);
			}

			@Override
			public void paymentError(PaymentErrorMsg msg) {
				Logger.d("paymentSuccess , money : " + msg.money + " , code : " + msg.code + " , msg : " + msg.msg);

				//提交支付结果
				callback.onPayFinish(-2);
			}
		});
	}

	@Override
	public boolean showExitView(Activity activity) {
		return false;
	}

	@Override
	public boolean hasExitView() {
		return false;
	}

	@Override
	public boolean getAdult(Activity activity) {
		return false;
	}

	@Override
	public void setDebug(boolean isDebug) {

	}

	@Override
	public boolean showPersonView(Activity activity) {
		return false;
	}

	@Override
	public void controlFlow(Activity activity, boolean isAdd) {

	}

	@Override
	public void roleLogin(Activity activity, KKKGameRoleData roleData) {
		sendRoleInfo(1,roleData);
	}

	@Override
	public void roleCreate(Activity activity, KKKGameRoleData roleData) {
		sendRoleInfo(2,roleData);
	}

	@Override
	public void roleLevelUpdate(Activity activity, KKKGameRoleData roleData) {
		sendRoleInfo(3,roleData);
	}

	/**
	 * Level and VIP are parsed in one try, so if the level is not numeric neither is set, yet the
	 * role is still submitted. Submit results are only logged.
	 */
	private void sendRoleInfo(int sendType, KKKGameRoleData roleData){
		RoleInfo info = new RoleInfo();
		info.setEvent(sendType);//类型
		info.setServer_id(roleData.getServerId());//服务器id
		info.setServer_name(roleData.getServerName());//服务器名称
		info.setRole_id(roleData.getRoleId());//角色ID
		info.setRole_name(roleData.getRoleName());//角色名称
		try {
			info.setRole_level(Integer.parseInt(roleData.getRoleLevel()));//角色等级
			info.setRole_vip(Integer.parseInt(roleData.getVipLevel()));//角色VIP
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		HuoSdkManager.getInstance().setRole(info, new SubmitRoleInfoCallBack() {

			@Override
			public void submitSuccess() {
				Logger.d("submitSuccess");
			}

			@Override
			public void submitFail(String s) {
				Logger.d("submitFail , msg : " + s);
			}
		});
	}

	@Override
	public String getUserId() {
		// Read from the shared login-info singleton; nothing in this class writes it.
		return CommonBackLoginInfo.getInstance().userId;
	}

	@Override
	public String getChannelVersion() {
		return "8.0";
	}

	@Override
	public String getChannelName() {
		return "99youhuo";
	}

	@Override
	public void onDestroy(Activity activity) {
		// Releases the SDK singleton's resources when the hosting activity is destroyed.
		HuoSdkManager.getInstance().recycle();
	}
}

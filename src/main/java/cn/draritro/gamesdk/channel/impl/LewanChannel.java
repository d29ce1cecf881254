/*
 * Adapts CommonInterface to the LwService SDK. init checks the app ID from manifest metadata and
 * starts the service. login parses the SDK's JSON result and keeps code, userId, registTime and
 * password, which charge and roleLogin send back to the SDK. Payment builds a parameter map that
 * also carries key values read from metadata. The exit dialog and the floating ball come from SDK
 * utility classes, and role login reports the server and role on a new background thread. The
 * floating ball is toggled only after a login has set userId.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.os.Looper;
import android.text.TextUtils;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.SdkLoginInfo;
import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.MetaDataUtil;

import com.lewanduo.sdk.activity.ILewanPayCallBack;
import com.lewanduo.sdk.service.LwService;
import com.lewanduo.sdk.util.PromptManager;
import com.lewanduo.sdk.util.RoundView;
import com.lewanduo.sdk.util.TimeHelper;
import com.lewanduo.sdk.view.LoginView;

import java.util.HashMap;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 乐玩
 *
 */
public class LewanChannel implements CommonInterface {
	private Activity activity;

	protected ImplCallback callback;

	/**
	 * These are filled from the login result. code is sent with every charge and role report, and
	 * registTime becomes gameUserCreateTime in charge.
	 */
	private String channelId;
	private String code = null;
	private String password;
	private String registTime = null;
	private String userId = null;

	@Override
	public void init(Activity activity, final KKKGameInitInfo initInfo,final ImplCallback callback) {
		this.activity = activity;
		this.callback = callback;
		// An app ID of 0 from metadata stops init with -1, and the SDK service is not started.
		if (MetaDataUtil.getAppId(activity) == 0){
			callback.initOnFinish(-1,"初始化失败,参数为空");
			return;
		}
		HashMap<String,String > hashMap = new HashMap<String,String>();
		hashMap.put("app_id",MetaDataUtil.getAppId(activity)+"");
		LwService.getInstance().init(activity,hashMap);
		callback.initOnFinish(0, "初始化成功");
	}
	@Override
	public void login(Activity activity, SdkLoginInfo loginInfo) {
		this.activity = activity;
		Logger.d("登陆开始");
		LwService.getInstance().goToLogin(new LoginView.LoginStateInfo() {
			@Override
			public void onLoginSuccess(String data) {
				Logger.d("登录成功回调");
				try {
					// A missing key in the login JSON throws JSONException, which is reported as a
					// login failure with -1.
					JSONObject jsonObject = new JSONObject(data);
					code = jsonObject.getString("code");
					userId = jsonObject.getString("userId");
					// userName must be present, but its value is not stored; the game receives an
					// empty username.
					jsonObject.getString("userName");
					registTime = jsonObject.getString("registTime");
					password = jsonObject.getString("password");
					String token = jsonObject.getString("token");
					channelId = jsonObject.getString("channelId");

					JSONObject extInfoJson = new JSONObject();
					try {
						// The extra JSON gives the game side the app ID, code, password, token and
						// channelId from this login.
						extInfoJson.put("app_id", MetaDataUtil.getAppId(LewanChannel.this.activity) + "");
						extInfoJson.put("code", code);
						extInfoJson.put("password", password);
						extInfoJson.put("token", token);
						extInfoJson.put("channelId",channelId);
						callback.onLoginSuccess(userId, "", extInfoJson, null, null);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} catch (JSONException e) {
					callback.onLoginFail(-1);
				}
			}

			@Override
			public void onLoginFailed(String error) {
				Logger.d("登录失败回调,错误信息="+error);
				callback.onLoginFail(-1);
			}

			@Override
			public void onLoginCancel() {
				Logger.d("登录取消");
				callback.onLoginFail(-1);
			}
		});
	}

	@Override
	public void charge(Activity activity, final KKKGameChargeInfo chargeInfo) {
		this.activity = activity;
		HashMap map_arg = new HashMap();
		map_arg.put("app_id", "" + MetaDataUtil.getAppId(activity) );              // 游戏ID
		map_arg.put("code", code);
		map_arg.put("rolename", chargeInfo.getRoleName()); // 游戏角色名
		map_arg.put("serverId", chargeInfo.getServerId());  // 游戏区服id
		// The pass-through message is the app ID again.
		map_arg.put("expandMsg", "" + MetaDataUtil.getAppId(activity) );      // 透传参数
		map_arg.put("gamePrivateKey", "" + MetaDataUtil.getGamePrivateKey(this.activity) ); // 游戏的私钥
		map_arg.put("lewanPublicKey", "" + MetaDataUtil.getGamePublicKey(this.activity) );  // 乐玩的公钥
		map_arg.put("gameUserCreateTime", registTime); // 个人注册时间
		map_arg.put("gameProductName", chargeInfo.getProductName()); // 游戏商品名称
		MetaDataUtil.getGameId(activity);
		map_arg.put("gameBackUrl", chargeInfo.getChannelNotifyUrl()); //游戏接收信息的Url
		map_arg.put("testOrOk", "ok"); // 正式环境
		// An amount of 0 is sent with pay mode "0" and amount 0. Any other amount uses mode "1"
		// and is divided by 100, so 600 becomes 6.
		if(chargeInfo.getAmount() == 0){
			map_arg.put("gamePayMod", "0");
			map_arg.put("gamePayMoney", chargeInfo.getAmount());// 游戏商品需要支付的金额
		} else {
			map_arg.put("gamePayMod", "1");
			map_arg.put("gamePayMoney", chargeInfo.getAmount() / 100);// 游戏商品需要支付的金额 单位:元
		}
		map_arg.put("gameOrderId", chargeInfo.getOrderId());   // 游戏订单号
		// 日志中不输出游戏私钥
		HashMap logMap = new HashMap(map_arg);
		logMap.remove("gamePrivateKey");
		Logger.d("LwService.getInstance().goToYBALPay" + logMap);
		LwService.getInstance().goToYBALPay(map_arg, new ILewanPayCallBack() {
			@Override
			public void onSubmint(TreeMap<String, String> treeMap) {
				Logger.d("ILewanPayCallBack $ onSubmint " + treeMap);
				callback.onPayFinish(0);
			}

			@Override
			public void onPaySuccess(TreeMap<String, String> treeMap) {
				Logger.d("ILewanPayCallBack $ onPaySuccess " + treeMap);
				callback.onPayFinish(0);
			}

			@Override
			public void onPayFail(TreeMap<String, String> treeMap) {
				Logger.d("ILewanPayCallBack $ onPayFail " + treeMap);
				callback.onPayFinish(-2);
			}

			@Override
			public void onCancel() {
				callback.onPayFinish(-2);
			}
		});
	}

	@Override
	public void reLogin(Activity activity, SdkLoginInfo loginInfo) {
		this.activity = activity;
		login(activity, loginInfo);
	}

	@Override
	public boolean showExitView(Activity activity) {
		this.activity = activity;
		// The "more" and cancel choices both report -1 and keep the game running; only onExit
		// reports 0.
		PromptManager.showExitSystem(this.activity, new PromptManager.ExitClickListener() {

			@Override
			public void onmore() {
				callback.exitViewOnFinish(-1, "继续游戏");
			}

			@Override
			public void onExit() {
				callback.exitViewOnFinish(0, "游戏退出");
			}

			@Override
			public void onCancer() {
				callback.exitViewOnFinish(-1, "继续游戏");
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
	public String getUserId() {
		return CommonBackLoginInfo.getInstance().userId;
	}

	@Override
	public void controlFlow(Activity activity, boolean visible) {
		this.activity = activity;
		// The floating ball is left alone until a login has set userId.
		if (!TextUtils.isEmpty(userId)) {
			if (visible) {
				RoundView.getInstance(activity).showRoundView();
			} else {
				RoundView.getInstance(activity).dismissRoundView();
			}
		}
	}

	@Override
	public void onDestroy(Activity activity) {
		this.activity = activity;
		// Removes the floating ball view when the activity is destroyed.
		RoundView.getInstance(activity).removeView();
	}

	@Override
	public void roleLogin(final Activity activity,final KKKGameRoleData roleData) {
		// The SDK calls run on a new thread. Looper.prepare gives that thread a message queue for
		// any Handler the SDK creates, and Looper.loop then runs that queue.
		new Thread(new Runnable() {
			@Override
			public void run() {
				Looper.prepare();
				//乐玩登陆接口
				if (!TextUtils.isEmpty(userId) && roleData != null) {
					HashMap<String, String> params = new HashMap<String, String>();
					params.put("code", code);
					params.put("app_id", MetaDataUtil.getAppId(LewanChannel.this.activity)+ ""); // 游戏id
					params.put("serverId", roleData.getServerId()); // 区服id
					// The server entry is reported first, then the role details with the current
					// time formatted as yyyy-MM-dd HH:mm:ss.
					LwService.getInstance().goInServer(params);

					HashMap<String, String> params2 = new HashMap<String, String>();
					params2.put("code", code);
					params2.put("app_id", MetaDataUtil.getAppId(LewanChannel.this.activity) + "");
					params2.put("serverId", roleData.getServerId() + "");// 区服Id
					params2.put("roleName", roleData.getRoleName() + "");// 角色名称
					params2.put("level", roleData.getRoleLevel() + "");// 角色等级
					params2.put("createtime", TimeHelper.getTime("yyyy-MM-dd HH:mm:ss"));// 时间
					LwService.getInstance().userRoleInfo(params2);
				}
				Looper.loop();
			}
		}).start();
	}

	/**
	 * Role creation and level updates only store the activity; nothing reaches the SDK.
	 */
	@Override
	public void roleCreate(Activity activity, KKKGameRoleData data) {
		this.activity = activity;
	}

	@Override
	public void roleLevelUpdate(Activity activity, KKKGameRoleData data) {
		this.activity = activity;
	}

	@Override
	public String getChannelVersion() {
		return "3.6.3";
	}

	@Override
	public String getChannelName() {
		return "lewan";
	}

	@Override
	public boolean hasExitView() {
		return true;
	}

}

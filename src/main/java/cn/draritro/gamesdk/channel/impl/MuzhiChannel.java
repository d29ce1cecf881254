/*
 * Connects the common channel interface to the channel's game SDK (GameSDK) for init, login,
 * account change, payment, exit and role reporting. A single GameSDKLoginListener, registered in
 * init, receives both the init-complete and the login-success events and tells them apart by a
 * null info. Login success stores the user id in a static field and posts to floatHandler so the
 * float window is shown. Role events first ask the game server, through the shared ImplCallback,
 * for the channel's server id, then send an AES-encrypted, MD5-signed role record from a
 * background thread.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.ResultInfo;
import cn.draritro.gamesdk.base.entity.SdkLoginInfo;
import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.IActivityCycle;
import cn.draritro.gamesdk.base.inter.IRequestCallback;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.MetaDataUtil;

import com.ss.android.common.applog.TeaAgent;

import java.io.UnsupportedEncodingException;

import mzyw.du.datas.AES;
import mzyw.du.datas.RoleDataSubmit;
import mzyw.du.datas.Rsa;

import org.json.JSONException;
import org.json.JSONObject;

import zty.sdk.game.GameSDK;
import zty.sdk.listener.ChangeUsnListener;
import zty.sdk.listener.ExitListener;
import zty.sdk.listener.ExitQuitListener;
import zty.sdk.listener.GameSDKLoginListener;

public class MuzhiChannel implements CommonInterface,IActivityCycle {
	private String gameId;
	private String apiKey;
	private String loginToken;
	private Activity activity;
	/**
	 * Channel-side server id from the last getGameServerId reply; it starts at 1 and falls back to
	 * 1 when the reply cannot be parsed.
	 */
	int channelServerId = 1;
	protected ImplCallback callback;
	/**
	 * Static, so every instance shares it; it is set only on login success and sent with each role
	 * record.
	 */
	private static String userId;
	// 登录成功后显示悬浮窗
	private Handler floatHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			GameSDK.showFloat(activity);
			Logger.d("handler showfloat");
		}
	};

	@Override
	public void init(Activity ac, KKKGameInitInfo gameInitInfo,
			ImplCallback implCallback) {
		this.activity = ac;
		this.callback = implCallback;
		// Index 0 of the meta-data params is the game id, and index 1 is the API key used for
		// role-data encryption and signing.
		String[] mzywParam = MetaDataUtil.getMZYWParam(activity);
		gameId = mzywParam[0];
		apiKey = mzywParam[1];
		Logger.d("gameId = "+gameId);
		//初始化 SDK
		GameSDK.initSDK(activity, new GameSDKLoginListener() {

			@Override
			public void onLoginSucess(String msg, String token, int uid, String info) {
				// info为null时表示初始化完成，否则为登录成功
				if(info == null){
					 callback.initOnFinish(0, "SDK初始化成功");
				}else{
					// The SDK gives the uid as an int, and it is kept as a string for the callback
					// and role records.
					userId = String.valueOf(uid);
					loginToken = token;
					implCallback.onLoginSuccess(userId, loginToken, null, null, null);
					floatHandler.sendEmptyMessage(0);
				}
			}

			@Override
			public void onLoginCancelled() {
				implCallback.onLoginFail(-1);
			}
		},false);
	}

	@Override
	public void login(Activity ac, SdkLoginInfo sdkLoginInfo) {
		this.activity = ac;
		//登陆
		Logger.d("登陆开始--");
		// No listener is passed here; the outcome arrives through the listener given to initSDK in
		// init.
		GameSDK.Login();
	}

	@Override
	public void charge(Activity ac, KKKGameChargeInfo chargeInfo) {
		this.activity = ac;
		int roleLevel = 0;
		try {
			// A non-numeric role level is printed and sent as 0.
			roleLevel = Integer.parseInt(chargeInfo.getRoleLevel());
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		chargeInfo.getRate();
		String productName = chargeInfo.getProductName();
		String des = chargeInfo.getDes();
		// A non-empty description replaces the product name shown for the purchase.
		if(!TextUtils.isEmpty(des)){
			productName = des;
		}
		String serverId = chargeInfo.getServerId();
		String roleId = chargeInfo.getRoleId();
		String serverName =  chargeInfo.getServerName();
		String roleName = chargeInfo.getRoleName();
		String orderId = chargeInfo.getOrderId();
		// Integer division by 100, so 650 becomes 6.
		int amount = (chargeInfo.getAmount()/100);

		String privateInfo = null;


		GameSDK.startPay(this.activity,serverId,roleId,roleLevel,

				serverName,roleName,orderId,amount,0,productName,privateInfo);

	}

	@Override
	public boolean hasExitView() {
		return true;
	}

	@Override
	public boolean showExitView(Activity ac) {
		this.activity = ac;
		//退出接口
		GameSDK.afdfOut(ac, new ExitListener() {
			@Override
			public void onExit(Object arg0) {
				// ExitListener means the player leaves (0) and ExitQuitListener means they keep
				// playing (-1).
				callback.exitViewOnFinish(0, "游戏退出");
			}
		}, new ExitQuitListener() {
			@Override
			public void onExitQuit(Object arg0) {
				callback.exitViewOnFinish(-1, "继续游戏");
			}
		}, null);
		return true;
	}

	@Override
	public void setDebug(boolean debug) {

	}

	@Override
	public boolean getAdult(Activity ac) {
		this.activity = ac;
		return false;
	}

	@Override
	public void reLogin(Activity ac, SdkLoginInfo sdkLoginInfo) {
		this.activity = ac;
		//接口调用：切换登录
		GameSDK.ChangeUsn(ac, new ChangeUsnListener() {
			
			@Override
			public void changeUsnSucc(boolean arg0) {
				if (arg0) {
					// ChangeLogin runs only when the SDK reports success; with false nothing
					// further happens here.
					GameSDK.ChangeLogin(ac);
				}
			}
		}, true);
	}

	@Override
	public boolean showPersonView(Activity ac) {
		this.activity = ac;
		return false;
	}

	@Override
	public String getUserId() {
		return CommonBackLoginInfo.getInstance().userId;
	}

	@Override
	public String getChannelVersion() {
		return "3.8.5";
	}

	@Override
	public String getChannelName() {
		return "muzhi";
	}

	@Override
	public void controlFlow(Activity ac, boolean isCreate) {
		this.activity = ac;
		//生命周期处理
		if(isCreate){
			GameSDK.onResume();
		}else{
			GameSDK.onPause();
		}
	}

	@Override
	public void onDestroy(Activity ac) {
		this.activity = ac;
	}

	@Override
	public void roleLogin(Activity ac, KKKGameRoleData gameRoleData) {
		this.activity = ac;
		postRoleData(gameRoleData);
	}

	@Override
	public void onStart(Activity ac) {
		this.activity = ac;
	}

	@Override
	public void onRestart(Activity ac) {
		this.activity = ac;
	}

	@Override
	public void onResume(Activity ac) {
		this.activity = ac;

		GameSDK.getInstance(ac);
		GameSDK.onResume();
		TeaAgent.onResume(activity);
	}

	@Override
	public void onPause(Activity ac) {
		this.activity = ac;

		GameSDK.getInstance(ac);
		GameSDK.onPause();
		TeaAgent.onPause(activity);
	}

	@Override
	public void onStop(Activity ac) {
		this.activity = ac;
	}

	@Override
	public void onActivityResult(Activity ac, int arg1, int arg2, Intent arg3) {
		this.activity = ac;
	}

	@Override
	public void onNewIntent(Activity ac, Intent intent) {
		this.activity = ac;
	}
	
	private static void submitRoleInfo(Activity ac,KKKGameRoleData gameRoleData) {
		try {
			// Sends only the server id, server name, role name and numeric level; a non-numeric
			// level skips the call.
			GameSDK.afdf2Self(gameRoleData.getServerId(), gameRoleData.getServerName(), gameRoleData.getRoleName(), Integer.parseInt(gameRoleData.getRoleLevel()));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void roleCreate(Activity ac, KKKGameRoleData gameRoleData) {
		this.activity = ac;
		postRoleData(gameRoleData);
	}

	@Override
	public void roleLevelUpdate(Activity ac, KKKGameRoleData gameRoleData) {
		this.activity = ac;
		submitRoleInfo(ac, gameRoleData);
		// Level-ups go through both reporting paths, while login and creation use only
		// postRoleData.
		postRoleData(gameRoleData);
	}
	
	
	private void postRoleData(final KKKGameRoleData data){
		Logger.d("gameId = "+gameId);

		callback.getGameServerId(data,new IRequestCallback() {

			@Override
			public void onResponse(ResultInfo resultInfo) {
				// A null result keeps the previous channelServerId, while a reply without a
				// parseable channel_server_id resets it to 1.
				if(resultInfo!=null){
					try {
						JSONObject aa = new JSONObject(resultInfo.data);
						channelServerId = aa.getInt("channel_server_id");
					} catch (JSONException e) {
						channelServerId = 1;
						e.printStackTrace();
					}
				}

				// Each role event starts its own thread, and each thread reads the shared
				// channelServerId field when it runs.
				new Thread(new Runnable() {
					@Override
					public void run() {
						JSONObject array = new JSONObject();
						try {
							array.put("user_id", userId);
							array.put("gameId",gameId);
							array.put("ServerId", channelServerId);
							array.put("ServerName", data.getServerName());
							array.put("RoleId", data.getRoleId());
							array.put("RoleName", data.getRoleName());
							array.put("RoleLevel",data.getRoleLevel());
							array.put("RoleVipLv",data.getVipLevel());
							// The single record is wrapped in square brackets to form a
							// one-element JSON array, then encrypted with apiKey passed as both
							// AES arguments.
							String postDomain =  "["+array.toString()+"]";
							postDomain = AES.getInstance(apiKey,apiKey).encrypt(postDomain.getBytes("UTF8"));
							String _key = "";
							// The MD5 covers the literal text "data=" plus the ciphertext plus
							// "apiKey=" plus the key, with no separator between the two parts.
							_key = Rsa.getMD5("data="+postDomain+"apiKey="+apiKey);
							Logger.d("postRoleResult : " + RoleDataSubmit.setRoleInfo(postDomain, gameId, "md5",_key).toString());
						} catch (JSONException e) {
							e.printStackTrace();
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
					}}).start();



			}
		});
	}
}

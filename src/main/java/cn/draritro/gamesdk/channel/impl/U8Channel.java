/*
 * Adapts the U8 platform to the shared channel interfaces. init hands the platform a single
 * listener that receives init, login, logout and pay results and turns U8's result codes into
 * ImplCallback calls; login, reLogin and charge only start platform actions whose outcomes return
 * through that listener. Role events and payments are reported as UserExtraData with numeric type
 * codes, using the role data saved by the latest role call. A platform logout leads straight into
 * a new login with the stored activity and login info.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.content.Intent;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.SdkLoginInfo;
import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.IActivityCycle;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.Logger;

import com.u8.sdk.PayParams;
import com.u8.sdk.ProductQueryResult;
import com.u8.sdk.U8SDK;
import com.u8.sdk.UserExtraData;
import com.u8.sdk.platform.U8InitListener;
import com.u8.sdk.platform.U8Platform;
import com.u8.sdk.verify.UToken;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class U8Channel implements CommonInterface, IActivityCycle {
	private Activity activity;
	private ImplCallback callback;
	/**
	 * Overwritten by each role method; charge reuses it, so a role call must come before charge.
	 */
	private KKKGameRoleData roleData;
	private SdkLoginInfo loginInfo;
	/**
	 * All platform results flow through this listener; it reads the callback field, which init
	 * assigns before starting platform init.
	 */
	private U8InitListener initListener = new U8InitListener() {
	    @Override
	    public void onInitResult(int resultCode, String message) {
	    	Logger.d("onInitResult code = " + resultCode + " , msg = " + message);
	        // Any code other than 1 is reported as failure -1 with a fixed message.
	        switch (resultCode){
	            // 1: init succeeded
	            case 1:
	            	callback.initOnFinish(0, "SDK初始化成功");
	                break;
	            default:
	            	callback.initOnFinish(-1, "SDK初始化失败");
	                break;
	        }
	    }
	    @Override
	    public void onLoginResult(int resultCode, UToken token) {
	    	Logger.d("onLoginResult code = " + resultCode);
	        switch (resultCode){
	            // 4: login succeeded
	            case 4:
	            	Logger.d("userID = " + token.getUserID() + " , token = " + token.getToken());
	            	try {
	            		// The user id and token are packed into a JSON object passed as the third
	            		// callback argument; the id is turned into a string with +"".
	            		JSONObject jsonObject = new JSONObject();
						jsonObject.put("userID", token.getUserID());
						jsonObject.put("token", token.getToken());
						callback.onLoginSuccess(token.getUserID()+"", token.getUsername(), jsonObject, null, null);
					} catch (JSONException e) {
						e.printStackTrace();
					}
	                break;
	            default:
	            	callback.onLoginFail(-1);
	                break;
	        }
	    }
	    @Override
	    public void onSwitchAccount(UToken token) {
	    	Logger.d("onSwitchAccount");
	    }
	    @Override
	    public void onLogout() {
	    	Logger.d("onLogout");
	    	// Logging in again here means reLogin's logout ends in a fresh login prompt, using the
	    	// stored activity and login info.
	    	login(activity, loginInfo);
	    }
	    @Override
	    public void onPayResult(int resultCode, String message) {
	    	Logger.d("onPayResult code = " + resultCode + " , msg = " + message);
	        // Only code 10 counts as success; every other code, cancellation included, becomes -2.
	        switch (resultCode){
	            // 10: payment succeeded
	            case 10:
	            	callback.onPayFinish(0);
	                break;
	            default:
	            	callback.onPayFinish(-2);
	                break;
	        }
	    }
	    @Override
	    public void onProductQueryResult(List<ProductQueryResult> productList) {
	    }
	};
	@Override
	public void init(Activity activity, KKKGameInitInfo initInfo,
			ImplCallback callback) {
		this.activity = activity;
		this.callback = callback;
		U8Platform.getInstance().init(activity, initListener);
	}

	@Override
	public boolean getAdult(Activity activity) {
		return false;
	}

	@Override
	public void setDebug(boolean isDebug) {

	}

	@Override
	public String getChannelVersion() {
		return "1.32";
	}

	@Override
	public String getChannelName() {
		return "qf";
	}

	@Override
	public boolean hasExitView() {
		// No exit view: showExitView also returns false without calling the platform.
		return false;
	}

	@Override
	public boolean showExitView(Activity activity) {
		return false;
	}

	@Override
	public void login(Activity activity, SdkLoginInfo loginInfo) {
		this.activity = activity;
		this.loginInfo = loginInfo;
		U8Platform.getInstance().login(activity);
	}

	@Override
	public boolean showPersonView(Activity activity) {
		return false;
	}

	@Override
	public void charge(Activity activity, KKKGameChargeInfo chargeInfo) {
		this.activity = activity;
		PayParams p = new PayParams();
        p.setBuyNum(1);
        p.setCoinNum(0);
        p.setExtension(chargeInfo.getCallBackInfo());
        // The price is the amount divided by 100, e.g. 600 becomes 6; the product id comes from
        // getProductIdCp.
        p.setPrice(chargeInfo.getAmount()/100);
        p.setProductId(chargeInfo.getProductIdCp());
        p.setProductName(chargeInfo.getProductName());
        p.setProductDesc(chargeInfo.getDes());
        p.setRoleId(chargeInfo.getRoleId());
        // A non-numeric role level makes parseInt throw NumberFormatException before pay is
        // started.
        p.setRoleLevel(Integer.parseInt(chargeInfo.getRoleLevel()));
        p.setRoleName(chargeInfo.getRoleName());
        p.setServerId(chargeInfo.getServerId());
        p.setServerName(chargeInfo.getServerName());
        p.setVip(chargeInfo.getVipLevel());       
        U8Platform.getInstance().pay(activity, p);
        // After starting payment, sends type 4 with the stored roleData, the same type
        // roleLevelUpdate uses.
        submitExtraData2(4, roleData);
	}

	@Override
	public void reLogin(Activity activity, SdkLoginInfo loginInfo) {
		this.activity = activity;
		this.loginInfo = loginInfo;
		// The outcome arrives in the listener's onLogout, which starts a new login.
		U8Platform.getInstance().logout();
	}

	@Override
	public void controlFlow(Activity activity, boolean show) {
		
	}

	@Override
	public void roleLogin(Activity activity, KKKGameRoleData roleData) {
		this.activity = activity;
		this.roleData = roleData;
		// roleLogin sends type 3, roleCreate type 2 and roleLevelUpdate type 4.
		submitExtraData2(3, roleData);
	}

	@Override
	public void roleCreate(Activity activity, KKKGameRoleData roleData) {
		this.activity = activity;
		this.roleData = roleData;
		submitExtraData2(2, roleData);
	}

	@Override
	public void roleLevelUpdate(Activity activity, KKKGameRoleData roleData) {
		this.activity = activity;
		this.roleData = roleData;
		submitExtraData2(4, roleData);
	}

	@Override
	public String getUserId() {
		return CommonBackLoginInfo.getInstance().userId;
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode,
			int resultCode, Intent data) {
		this.activity = activity;
		U8SDK.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onDestroy(Activity activity) {
		this.activity = activity;
		U8SDK.getInstance().onDestroy();
	}

	@Override
	public void onNewIntent(Activity activity, Intent intent) {
		this.activity = activity;
		U8SDK.getInstance().onNewIntent(intent);
	}

	@Override
	public void onPause(Activity activity) {
		this.activity = activity;
		U8SDK.getInstance().onPause();
	}

	@Override
	public void onRestart(Activity activity) {
		this.activity = activity;
		U8SDK.getInstance().onRestart();
	}

	@Override
	public void onResume(Activity activity) {
		this.activity = activity;
		U8SDK.getInstance().onResume();
	}

	@Override
	public void onStart(Activity activity) {
		this.activity = activity;
		U8SDK.getInstance().onStart();
	}

	@Override
	public void onStop(Activity activity) {
		this.activity = activity;
		U8SDK.getInstance().onStop();
	}

	/**
	 * Builds and submits the extra data; server id, creation time and level-up time are parsed as
	 * numbers, so a non-numeric value throws before submission, and the money count is always 0.
	 */
	private void submitExtraData2(int type, KKKGameRoleData kkkGameRoleData){
		UserExtraData extraData = new UserExtraData();
        extraData.setDataType(type);
		extraData.setServerID(Integer.parseInt(kkkGameRoleData.getServerId()));
        extraData.setServerName(kkkGameRoleData.getServerName());
        extraData.setRoleID(kkkGameRoleData.getRoleId());
        extraData.setRoleName(kkkGameRoleData.getRoleName());
        extraData.setPartyName(kkkGameRoleData.getPartyName());
        extraData.setRoleLevel(kkkGameRoleData.getRoleLevel());
        extraData.setVip(kkkGameRoleData.getVipLevel());
        extraData.setMoneyNum(0);
        extraData.setRoleCreateTime(Long.parseLong(kkkGameRoleData.getRoleCTime()));
        extraData.setRoleLevelUpTime(Long.parseLong(kkkGameRoleData.getRoleLevelMTime()));
        U8Platform.getInstance().submitExtraData(extraData);
	}
}

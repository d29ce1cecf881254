/*
 * Declares the shared contract for a channel integration: setup with a callback, login and
 * relogin, charging, role reporting, exit and personal-center views, and queries for user id,
 * channel name and version. Every call that works on screen takes the host Activity.
 */
package cn.draritro.gamesdk.base.inter;

import android.app.Activity;

import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.SdkLoginInfo;

public interface CommonInterface {
	
	// 是否启用调试的信息的输出
	void setDebug(boolean isDebug);
	/**
	 * 销毁时处理
	 */
	public void onDestroy(Activity activity);
	
	/**
	 * The ImplCallback given here is the only callback parameter in this interface, so the void
	 * calls below have no other declared way to hand results back.
	 */
	public void init(Activity activity,KKKGameInitInfo initInfo,ImplCallback callback);
	public void login(Activity activity,SdkLoginInfo loginInfo);
	public void reLogin(Activity activity,SdkLoginInfo loginInfo);
	public void charge(Activity activity,KKKGameChargeInfo gameChargeInfo);
	public void roleLogin(Activity activity, KKKGameRoleData roleData);
	public void roleLevelUpdate(Activity activity, KKKGameRoleData roleData);
	public void roleCreate(Activity activity, KKKGameRoleData roleData);
	/**
	 * 是否有退出界面（true/false）
	 */
	public boolean hasExitView();
	public boolean showExitView(Activity activity);
	/**
	 * 是否个人中心
	 */
	public boolean showPersonView(Activity activity);
	/**
	 * 是否成人
	 */
	public boolean getAdult(Activity activity);
	/**
	 * 获取用户id
	 */
	String getUserId();
	/**
	 * 获取渠道
	 */
	String getChannelName();
	/**
	 * 获取渠道版本号
	 */
	String getChannelVersion();

	void controlFlow(Activity activity, boolean isZhenDong);
}

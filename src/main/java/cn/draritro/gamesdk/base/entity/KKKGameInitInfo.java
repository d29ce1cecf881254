/*
 * Mutable, Serializable set of game start-up options that the caller fills through setters and
 * other code reads back: screen orientation, debug and pay-callback flags, launcher activity,
 * rate, product name, a channel-specific expand map and a Config. Floating-window placement is
 * kept in two ways that never touch each other. One is a preset code in floatPosition, taken from
 * the FLOAT_POSITION_ constants. The other is a left/right flag plus a vertical fraction, set
 * together by setXYLocation.
 */
package cn.draritro.gamesdk.base.entity;

import cn.draritro.gamesdk.base.util.Config;

import java.io.Serializable;
import java.util.Map;

/**
 * 游戏的一些配置项
 */
public class KKKGameInitInfo implements Serializable  {
	
	private boolean isLandScape;
	Config mConfig;

	private boolean isMMPay;
	private boolean isTestDebug;
	public boolean getPayCallback ;
	public String shell_version;
	/**
	 * Starts at -1 rather than 0, so getFromId3k returns -1 whenever setFromId3k was never called.
	 */
	private int  fromId3k = -1;
	private String launcherActivity;
	private int rate;
	private String productName;
	private int location;
	private int floatPosition;

	/**
	 * With no setXYLocation call, the window reads as left side at yLocation 0.0f.
	 */
	private boolean layoutLeft = true;
	private float yLocation = 0.0f;

	private Map< String,Object > expand ;
	
	public Config getConfig() {
		return mConfig;
	}

	public void setConfig(Config mConfig) {
		this.mConfig = mConfig;
	}

	public static final int FLOAT_POSITION_LEFT_TOP = 0;
	public static final int FLOAT_POSITION_RIGHT_TOP = 1;
	public static final int FLOAT_POSITION_LEFT_BOTTOM = 2;
	public static final int FLOAT_POSITION_RIGHT_BOTTOM = 3;
	public static final int FLOAT_POSITION_LEFT_CENTER = 4;
	public static final int FLOAT_POSITION_RIGHT_CENTER = 5;
	/**
	 * floatPosition itself defaults to 0, which equals FLOAT_POSITION_LEFT_TOP, and
	 * setFloatPosition stores any int without checking it against these codes.
	 */
	public static final int FLOAT_POSITION_CUSTOM = -1;

	/**
	 * 设置浮点窗位置
	 * */
	public void setFloatPosition( int floatPosition ){
		this.floatPosition = floatPosition ;
	}

	/**
	 * 获取浮点窗位置
	 * */
	public int getFloatPosition() {
		return this.floatPosition ;
	}


	/**
	 * 是否立即返回PayCalllBack
	 */
	public boolean isGetPayCallback() {
		return getPayCallback;
	}

	/**
	 * 立即返回PayCalllBack
	 */
	public void setGetPayCallback(boolean getPayCallback) {
		this.getPayCallback = getPayCallback;
	}

	public String getLauncherActivity() {
		return launcherActivity;
	}

	public void setLauncherActivity(String launcherActivity) {
		this.launcherActivity = launcherActivity;
	}

	public int getRate() {
		return rate;
	}

	public void setRate(int rate) {
		this.rate = rate;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public boolean isLandScape() {
		return isLandScape;
	}

	public void setLandScape(boolean isLandScape) {
		this.isLandScape = isLandScape;
	}
	
	public int getLocation() {
		return location;
	}
	/**
	 * setXYLocation also takes a location argument but only derives layoutLeft from it, so this
	 * setter is the only way this field changes.
	 */
	@Deprecated
	public void setLocation(int location) {
		this.location = location;
	}
	
	public int getFromId3k() {
		return fromId3k;
	}
	public void setFromId3k(int fromId3k) {
		this.fromId3k = fromId3k;
	}
	
	public boolean isMMPay() {
		return isMMPay;
	}
	public void setMMPay(boolean isMMPay) {
		this.isMMPay = isMMPay;
	}
	
	public boolean isDebug() {
		return isTestDebug;
	}
	public void setDebug(boolean isTestDebug) {
		this.isTestDebug = isTestDebug;
	}
	
	public boolean isLayoutLeft() {
		return layoutLeft;
	}

	/**
	 * 设置浮窗的位置
	 * @param location 			浮窗位于屏幕左还是右(0为左，其他为右)
	 * @param yLocation 		浮窗位于屏幕的上下位置（例如上1/4处是0.25f）
	 * */
	public void setXYLocation( int location, float yLocation ){
		// Only 0 means left; any other value, negative included, means right. For example,
		// setXYLocation(1, 0.25f) gives layoutLeft false and yLocation 0.25.
		if( location == 0 ){
			this.layoutLeft = true ;
		}else{
			this.layoutLeft = false ;
		}
		// Stored without clamping, so values outside 0 to 1 pass through unchanged.
		this.yLocation = yLocation ;
	}

	/**
	 * 获得浮窗位于屏幕的上下位置
	 */
	public float getyLocation() {
		return yLocation;
	}

	/**
	 * 获取渠道需要的参数
	 * */
	public Map<String, Object> getExpand() {
		return expand;
	}

	/**
	 * 设置渠道所需要的参数
	 * */
	public void setExpand(Map<String, Object> expand) {
		this.expand = expand;
	}
}

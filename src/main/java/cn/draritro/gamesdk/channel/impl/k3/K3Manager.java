/*
 * Fronts a core SDK manager that is reached only by reflection: each public call goes through
 * KKKCoreReflector by method name and parameter types, so this class has no compile-time link to
 * the core. getInstance creates the single K3Manager and also triggers resolution of the core
 * manager. Calls made through the instance reach the core once that lookup has succeeded.
 * handleInitInfo keeps the wxAppId and aliKey from the init JSON for other classes, such as the
 * WeChat entry activity, then forwards the whole JSON. While the core is absent, void calls do
 * nothing and the getters return 0 or null.
 */
package cn.draritro.gamesdk.channel.impl.k3;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.draritro.gamesdk.base.inter.IWXApi;
import cn.draritro.gamesdk.base.inter.K3Callback;
import cn.draritro.gamesdk.base.util.Utils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class K3Manager {
	public K3Callback callback;
	static K3Manager instance;
	private Activity activity;
	public String wxAppId;
	public String aliKey;

	/**
	 * Synchronized so that concurrent first calls build only one instance.
	 */
	public static synchronized K3Manager getInstance() {
		if (instance == null) {
			instance = new K3Manager();
		}
		
		// Runs on every call; the reflector returns its cached manager after the first success and
		// retries the lookup while it is still null.
		KKKCoreReflector.getCoreManager();
		return instance;
	}

	public void handleInitInfo(JSONObject initInfoJson){
		try{
			// A missing init_login_register key throws JSONException, which is caught, so wxAppId
			// and aliKey keep their earlier values and the JSON is still forwarded.
			JSONObject init_login_registerJson = initInfoJson.getJSONObject("init_login_register");
			if(Utils.hasJsonKey(init_login_registerJson,"login")){
				JSONObject loginJson = init_login_registerJson.getJSONObject("login");
				// Each key is optional; an absent key leaves the earlier value unchanged.
				if(Utils.hasJsonKey(loginJson,"wx_appid")){
					wxAppId = loginJson.getString("wx_appid");
				}
				if(Utils.hasJsonKey(loginJson,"ali_key")){
					aliKey = loginJson.getString("ali_key");
				}
			}
		}catch(JSONException e){
			e.printStackTrace();
		}
		// Forwarded even when the parsing above failed.
		KKKCoreReflector.call("sysInitInfo", new Class[] { JSONObject.class },
				new Object[] { initInfoJson });
	}


	public void init(Activity activity, K3Callback callback, String extra) {
		this.callback = callback;
		this.activity = activity;
		JSONObject jsonObject = null;
		// extra may be null or invalid JSON; in both cases the core init receives null.
		if(extra != null){
			try {
				jsonObject = new JSONObject(extra);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// The core must declare a public init(Activity, K3Callback, JSONObject) for this lookup to
		// match.
		KKKCoreReflector.call("init", new Class[] { Activity.class,
				K3Callback.class, JSONObject.class }, new Object[] { activity,
				callback, jsonObject });
	}

	public void login(Activity activity) {
		KKKCoreReflector.call("login", new Class[] { Activity.class },
				new Object[] { activity });
	}

	public void reLogin(Activity activity) {
		KKKCoreReflector.call("reLogin", new Class[] { Activity.class },
				new Object[] { activity });
	}
	
	public void reLoginWithParams(Activity activity,Map<String,String> params) {
		// Uses the same core method name as reLogin, but getMethod selects the two-argument
		// overload that takes a Map.
		KKKCoreReflector.call("reLogin", new Class[] { Activity.class,Map.class },
				new Object[] { activity,params });
	}

	public void setPayConfig(JSONObject payConfigJson) {
		KKKCoreReflector.call("setPayConfig", new Class[] { JSONObject.class },
				new Object[] { payConfigJson });
	}

	public void pay(Activity activity, Bundle paybundle) {
		KKKCoreReflector.call("pay",
				new Class[] { Activity.class, Bundle.class }, new Object[] {
						activity, paybundle });
	}

	public void controlFlow(Activity activity, boolean isShow) {
		// getMethod matches types exactly, so the core method must declare a boxed Boolean
		// parameter; isShow is autoboxed to fit it.
		KKKCoreReflector.call("controlFlow",
				new Class[] { Activity.class, Boolean.class }, new Object[] {
						activity, isShow });
	}

	public void showPersonView(Activity activity) {
		KKKCoreReflector.call("showPersonView",
				new Class[] { Activity.class }, new Object[] { activity });
	}

	public void setDebug(boolean b) {
		KKKCoreReflector.call("setDebug", new Class[] { Boolean.class },
				new Object[] { b });
	}

	public void showExit(Activity activity) {
		KKKCoreReflector.call("showExit", new Class[] { Activity.class },
				new Object[] { activity });
	}

	public int getUserAge() {
		// invokeNoArgs returns null on any failure, so 0 here means either an age of 0 or no
		// answer from the core.
		Object returnValue = KKKCoreReflector.invokeNoArgs("getUserAge");
		if (returnValue != null) {
			return ((Integer) returnValue).intValue();
		} else {
			return 0;
		}
	}

	public String getVersionName() {
		Object returnValue = KKKCoreReflector.invokeNoArgs("getVersionName");
		if (returnValue != null) {
			return ((String) returnValue);
		} else {
			return null;
		}
	}

	public IWXApi getWXApi() {
		// Null when the core is missing or returns no WeChat API object, so callers must check
		// before use.
		Object returnValue = KKKCoreReflector.invokeNoArgs("getWXApi");
		if (returnValue != null) {
			return ((IWXApi) returnValue);
		} else {
			return null;
		}
	}

	public void onDestroy(Activity activity) {
		KKKCoreReflector.call("onDestroy", new Class[] { Activity.class },
				new Object[] { activity });
	}

	public void onActivityResult(Activity activity, int requestCode,
			int resultCode, Intent data) {
		// Both int arguments are boxed, so the core method must declare Integer parameters to
		// match.
		KKKCoreReflector.call("onActivityResult", new Class[] {
				Activity.class, Integer.class, Integer.class, Intent.class },
				new Object[] { activity, requestCode, resultCode, data });
	}

	public void resetPreviousSession(String previoudSessionId,
			int previousSessionIdAge) {
		KKKCoreReflector.call("resetPreviousSession", new Class[] {
				String.class, Integer.class }, new Object[] {
				previoudSessionId, previousSessionIdAge });
	}

}

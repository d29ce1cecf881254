/*
 * Adds keyed data lookups to CommonInterface, returned as a string map or JSON object.
 */
package cn.draritro.gamesdk.base.inter;

import android.app.Activity;

import java.util.HashMap;

import org.json.JSONObject;

public interface IDataShare extends CommonInterface{

	HashMap<String,String> getDataMap(Activity activity,String key);
	JSONObject getDataJson(Activity activity,String key);
}

/*
 * Holds an access token with its expiry, scope, refresh token, message and start time; pareJson
 * fills only the token and expiry from a JSON string, and the other fields change only through
 * their setters.
 */
package cn.draritro.gamesdk.base.entity;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * token信息
 */
public class TokenInfo {
	
	private String message;
	/**
	 * 用于sdk调用游戏服务器的凭证
	 */
	private String accessToken;
	
	/**
	 * Token过期时间
	 */
	private Long expiresIn;
	
	//授权列表
	private String scope;
	
	private String refreshToken;
	
	private  long startTime;

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String access_token) {
		this.accessToken = access_token;
	}

	/**
	 * A boxed Long, so an instance made with new and never set returns null here, while one built
	 * by pareJson always has a value.
	 */
	public Long getExpiresIn() {
		return expiresIn;
	}

	public void setExpiresIn(Long expires_in) {
		this.expiresIn = expires_in;
	}

	public String getScope() {
		return scope;
	}

	public void setScope(String scope) {
		this.scope = scope;
	}

	public String getRefreshToken() {
		return refreshToken;
	}

	public void setRefreshToken(String refresh_token) {
		this.refreshToken = refresh_token;
	}

	public static TokenInfo pareJson(String result) {
		TokenInfo tokenInfo = null;
		// TextUtils.isEmpty is true for both null and "", so either input skips parsing and the
		// method returns null.
		if (!TextUtils.isEmpty(result)) {
			  try {
				JSONObject obj = new JSONObject(result);  
		        String access_token = obj.optString("access_token");
		        // optString and optLong fall back to "" and 0 for missing keys, so
		        // {"expires_in":60} yields accessToken "" and expiresIn 60 instead of an error.
		        Long expires_in =  obj.optLong("expires_in");
		        tokenInfo = new TokenInfo();
		        tokenInfo.setAccessToken(access_token);
		        tokenInfo.setExpiresIn(expires_in);
			} catch (JSONException e) {
				e.printStackTrace();
			}  
	         
		}
		return tokenInfo;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

}

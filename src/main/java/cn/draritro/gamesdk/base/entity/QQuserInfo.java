/*
 * Public-field holder for login token values; payToken starts as "" while the other five stay
 * null, and toString prints all six on one bracketed line.
 */
package cn.draritro.gamesdk.base.entity;

public class QQuserInfo {

	public String payToken= "";
	public String pkey;
	public String pf;
	public String accessToken;
	public String openid;
	public String loginType;
	@Override
	public String toString() {
		return "QQuserInfo [payToken=" + payToken + ", pkey=" + pkey + ", pf="
				+ pf + ", accessToken=" + accessToken + ", openid=" + openid
				+ ", loginType=" + loginType + "]";
	}

}

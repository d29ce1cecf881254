/*
 * Serializable holder for a logged-in user's name, id, session, account and account sign; three
 * setters carry names that differ from the fields they fill.
 */
package cn.draritro.gamesdk.channel.entry;

import java.io.Serializable;

/**
 * 
 * userInfo. <br> 
 *
 */
public class JoloUserInfo implements Serializable{

	private String userName;
	private String userId;
	private String session;
	private String account;
	private String accountSign;
	
	
	
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getSession() {
		return session;
	}
	/**
	 * Fills the session field, which getSession returns.
	 */
	public void setSessionId(String session) {
		this.session = session;
	}
	/**
	 * Fills account, and setGameSignature fills accountSign; neither field has a getter here.
	 */
	public void setSignatureString(String account) {
		this.account = account;
	}
	public void setGameSignature(String accountSign) {
		this.accountSign = accountSign;
	}
	
	
}

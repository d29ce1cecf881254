package cn.draritro.gamesdk.base.entity;

/**
 * 用户登陆成功返回的信息
 */
public class SdkLoginInfo {
	

	/**
	 * 登陆成功时，渠道SDK的扩展字符串，
	 * 原样返回到服务器，由CP服务器验证
	 */
	public String expend;
	
}

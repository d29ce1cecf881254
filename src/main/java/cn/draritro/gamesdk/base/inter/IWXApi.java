package cn.draritro.gamesdk.base.inter;

/**
 * 微信回调结果
 */
public interface IWXApi {

	void onWxResp(int status, String msg, String extras);
}

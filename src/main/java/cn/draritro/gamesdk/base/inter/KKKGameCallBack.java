package cn.draritro.gamesdk.base.inter;

/**
 * 游戏层回调
 */
public interface KKKGameCallBack {

	void initOnFinish(int statusCode, String msg);

	void loginOnFinish(int statusCode, String msg);

	void chargeOnFinish(int statusCode, String msg);

	void logoutOnFinish(int statusCode, String msg);

	void reloginOnFinish(int statusCode, String msg);

	void exitViewOnFinish(int statusCode, String msg);

	void extendFunctionOnFinish(String key, String data);
}

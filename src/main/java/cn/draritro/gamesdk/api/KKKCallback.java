package cn.draritro.gamesdk.api;

/**
 * 提供给游戏的通用回调
 */
public interface KKKCallback {

	void onSuccess(String result);

	void onFailure(String errorMsg, int errorCode);
}

package cn.draritro.tools.polling;

public interface PollingCallBack {
    /**
     * 轮询过程中的回调
     * @param counter 剩余轮询次数
     */
    void onTick(int counter);

    /**
     * 轮询结束的回调
     */
    void onFinish();

    /**
     * Receives the paused key, or an empty string after pausing all.
     */
    void onPause(String key);
}

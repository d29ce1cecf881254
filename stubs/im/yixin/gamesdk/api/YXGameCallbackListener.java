// Stand-in for the Yixin game and pay SDKs, which can't be had here: only what YixinChannel calls.
package im.yixin.gamesdk.api;

public interface YXGameCallbackListener<T> {
    void callback(int type, T result);
}

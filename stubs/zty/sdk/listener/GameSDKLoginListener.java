// Stand-in for the Muzhi (zty) game SDK, which can't be had here: only what MuzhiChannel calls.
package zty.sdk.listener;

/** info 为 null 表示初始化完成, 否则为登录成功 */
public interface GameSDKLoginListener {

    void onLoginSucess(String msg, String token, int uid, String info);

    void onLoginCancelled();
}

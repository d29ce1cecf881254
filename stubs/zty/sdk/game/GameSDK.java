// Stand-in for the Muzhi (zty) game SDK, which can't be had here: only what MuzhiChannel calls.
package zty.sdk.game;

import android.app.Activity;

import zty.sdk.listener.ChangeUsnListener;
import zty.sdk.listener.ExitListener;
import zty.sdk.listener.ExitQuitListener;
import zty.sdk.listener.GameSDKLoginListener;

public class GameSDK {

    private static final GameSDK instance = new GameSDK();
    private static GameSDKLoginListener loginListener;
    private static String game;

    public static GameSDK getInstance(Activity activity) {
        return instance;
    }

    /** 初始化完成以 info 为 null 回调; 之后的登录结果也经这个监听回调 */
    public static void initSDK(Activity activity, GameSDKLoginListener listener, boolean landscape) {
        loginListener = listener;
        game = activity.getPackageName();
        listener.onLoginSucess("init success", null, 0, null);
    }

    /** 无界面, 直接以本游戏包名得出的账号登录 */
    public static void Login() {
        int uid = game.hashCode() & 0x7fffffff;
        loginListener.onLoginSucess("login success", Integer.toHexString((game + uid).hashCode()), uid, "login");
    }

    public static void ChangeUsn(Activity activity, ChangeUsnListener listener, boolean show) {
        listener.changeUsnSucc(true);
    }

    public static void ChangeLogin(Activity activity) {
        Login();
    }

    /** 此处无法付款; 这个接口不回调结果 */
    public static void startPay(Activity activity, String serverId, String roleId, int roleLevel, String serverName,
            String roleName, String orderId, int amount, int coin, String productName, String privateInfo) {
    }

    /** 不弹退出框, 回答继续游戏 */
    public static void afdfOut(Activity activity, ExitListener exitListener, ExitQuitListener quitListener, Object extra) {
        quitListener.onExitQuit(null);
    }

    public static void afdf2Self(String serverId, String serverName, String roleName, int roleLevel) {
    }

    public static void showFloat(Activity activity) {
    }

    public static void onResume() {
    }

    public static void onPause() {
    }
}

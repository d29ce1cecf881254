// Stand-in for the iQIYI (PPS) game SDK, which can't be had here: only what PpsChannel calls.
package com.iqiyi.sdk.platform;

import android.app.Activity;
import android.app.Application;

import com.iqiyi.sdk.listener.GamePlatformInitListener;
import com.iqiyi.sdk.listener.LoginListener;
import com.iqiyi.sdk.listener.PayListener;

/**
 * Init and login succeed at once, the player built from the game id; a payment leaves the platform unpaid;
 * the logout/exit screen shows nothing and the game goes on.
 */
public class GamePlatform {
    private static final GamePlatform PLATFORM = new GamePlatform();
    private String gameId;
    private LoginListener loginListener;
    private PayListener payListener;

    public static GamePlatform getInstance() {
        return PLATFORM;
    }

    public void initApplication(Application application) {
    }

    public void initPlatform(Activity activity, String gameId, GamePlatformInitListener listener) {
        this.gameId = gameId;
        listener.onSuccess();
    }

    public void addLoginListener(LoginListener listener) {
        loginListener = listener;
    }

    public void addPaymentListener(PayListener listener) {
        payListener = listener;
    }

    public void iqiyiUserLogin(Activity activity) {
        GameUser user = new GameUser();
        user.uid = "pps" + gameId;
        user.timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        user.sign = Integer.toHexString((user.uid + user.timestamp).hashCode());
        loginListener.loginResult(0, user);
    }

    public void iqiyiChangeAccount(Activity activity) {
        loginListener.logout();
        iqiyiUserLogin(activity);
    }

    public void iqiyiPayment(Activity activity, int money, String roleId, String serverId, String developerInfo,
                             String orderId) {
        payListener.leavePlatform();
    }

    public void iqiyiUserLogout(Activity activity) { }
    public void initSliderBar(Activity activity) { }
    public void enterGame(Activity activity, String serverId) { }
}

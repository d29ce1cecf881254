// Stand-in for the Downjoy (Dangle) game SDK, which can't be had here: only what DangleChannel calls.
package com.downjoy;

import android.app.Activity;

/**
 * Answers through the listener handed in: 2000 signed in, 2002 payment cancelled (unpaid), 2002 exit cancelled
 * (keep playing). The channel hands no app id to login, so the player is built from the app's package.
 */
public class Downjoy {
    private static final Downjoy DOWNJOY = new Downjoy();

    public static Downjoy getInstance() {
        return DOWNJOY;
    }

    public void openLoginDialog(Activity activity, CallbackListener<LoginInfo> listener) {
        listener.callback(2000, new LoginInfo(Integer.toHexString(activity.getPackageName().hashCode())));
    }

    public void openPaymentDialog(Activity activity, int price, String currencyName, String subject, String desp,
                                  String cpOrderId, String ext, String serverId, String serverName, String roleId,
                                  String roleName, String cpSign, CallbackListener<String> listener) {
        listener.callback(2002, "支付取消");
    }

    public void openExitDialog(Activity activity, CallbackListener<String> listener) {
        listener.callback(2002, "继续游戏");
    }

    public void setInitLocation(int location) { }
    public void showDownjoyIconAfterLogined(boolean show) { }
    public void setLogoutListener(LogoutListener listener) { }
    public void resume(Activity activity) { }
    public void pause() { }
    public void destroy() { }

    public void submitGameRoleData(String serverId, String serverName, String roleId, String roleName,
                                   long roleCreateTime, long roleLevelMTime, String roleLevel, int stateId,
                                   ResultListener listener) {
        listener.onResult(String.valueOf(roleId));
    }
}

// Stand-in for the Coolpad game assistant (float window), which can't be had here: it shows nothing, so no account switch starts from it.
package com.coolcloud.uac.android.gameassistplug;

public class GameAssistApi {

    public interface SwitchingAccount {

        void onSwitchingAccounts();
    }

    public void addOnSwitchingAccountListen(SwitchingAccount listener) {
    }

    public void onResume() {
    }

    public void onPause() {
    }
}

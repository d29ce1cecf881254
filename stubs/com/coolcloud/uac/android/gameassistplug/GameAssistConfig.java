// Stand-in for the Coolpad game assistant, which can't be had here: its settings.
package com.coolcloud.uac.android.gameassistplug;

public class GameAssistConfig {

    public void setHideGift(boolean hideGift) {
    }
}

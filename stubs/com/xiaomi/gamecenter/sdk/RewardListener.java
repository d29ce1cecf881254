// Stand-in for the Xiaomi game center SDK, which can't be had here: the listener MiChannel hands to checkBonus.
package com.xiaomi.gamecenter.sdk;

public interface RewardListener {

    void onSuccess(String begin, String end, boolean reward);

    void onError(int errorCode);
}

// Stand-in for the QuickSDK aggregator SDK, which can't be had here: only what QuickSdkChannel calls.
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

public class User {

    private static final User instance = new User();

    public static User getInstance() {
        return instance;
    }

    /** Signs in at once, with no screen: the player is made from the product code and key given to Sdk.init. */
    public void login(Activity activity) {
        Sdk sdk = Sdk.getInstance();
        String uid = "quick_" + sdk.appId;
        String token = Integer.toHexString((sdk.appId + "|" + sdk.appKey).hashCode());
        QuickSDK.getInstance().loginNotifier.onSuccess(new UserInfo(uid, token));
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreateRole) {
    }
}

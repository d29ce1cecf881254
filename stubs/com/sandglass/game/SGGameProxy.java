// Stand-in for the Sandglass (Linyou) game SDK's SGGameProxy, which can't be had here: only what SandglassSdkAdapter calls.
package com.sandglass.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sandglass.game.interf.SGCommonResult;
import com.sandglass.game.interf.SGExitCallbackInf;
import com.sandglass.game.interf.SGPayCallBackInf;
import com.sandglass.game.interf.SGReportDataBackInf;
import com.sandglass.game.interf.SGRoleOptCallBackInf;
import com.sandglass.game.interf.SGUpdateCallBackInf;
import com.sandglass.game.interf.SGUserListenerInf;
import com.sandglass.game.model.SGGameConfig;
import com.sandglass.game.model.SGResult;
import com.sandglass.game.model.UpdateInfo;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SGGameProxy {

    private static final SGGameProxy instance = new SGGameProxy();
    private SGGameConfig config;
    private SGUserListenerInf userListener;

    public static SGGameProxy instance() {
        return instance;
    }

    public void initWithConfig(Activity activity, SGGameConfig config, SGCommonResult result) {
        this.config = config;
        result.onComplete(new SGResult(true, "init"), new Bundle());
    }

    public void setUserListener(Activity activity, SGUserListenerInf listener) {
        userListener = listener;
    }

    public void applicationInit(Activity activity) {
    }

    public void onCreate(Activity activity) {
    }

    /** Signs in at once as the product's player. */
    public void login(Activity activity, Object extra) {
        signIn("sg_" + config.getProductId());
    }

    /** The login data names the player and is signed with the product's key. */
    private void signIn(String uid) {
        JSONObject data = new JSONObject();
        try {
            data.put("uid", uid);
            data.put("sign", Integer.toHexString((uid + config.getSignKey()).hashCode()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        userListener.onLogin(new SGResult(true, data.toString()));
    }

    public boolean isSupportChangeAccount(Activity activity, Object extra) {
        return true;
    }

    /** Logs the player out and signs in the product's second player at once. */
    public void changeAccount(Activity activity, Object extra) {
        logout(activity, extra);
        signIn("sg_" + config.getProductId() + "_2");
    }

    public void logout(Activity activity, Object extra) {
        userListener.onLogout(new SGResult(true, "logout"));
    }

    public void initServer(Activity activity, String serverId, SGCommonResult result) {
        result.onComplete(new SGResult(true, serverId), new Bundle());
    }

    public void checkVersionUpdate(Activity activity, SGUpdateCallBackInf callBack) {
        callBack.onResult(new UpdateInfo());
    }

    /** No payment can be made here: it always ends unpaid. */
    public void payFixed(Activity activity, String productName, String productId, int amount, int count,
                         String extra, SGPayCallBackInf callBack) {
        callBack.onPay(new SGResult(false, "unpaid"));
    }

    /** No payment can be made here: it always ends unpaid. */
    public void payUnFixed(Activity activity, String productName, String productId, int amount, int count,
                           String extra, SGPayCallBackInf callBack) {
        callBack.onPay(new SGResult(false, "unpaid"));
    }

    public boolean has3rdExitView(Activity activity) {
        return true;
    }

    /** Shows nothing and calls nothing back: the player keeps playing. */
    public void exit(Activity activity, SGExitCallbackInf callBack) {
    }

    public void setUid(String uid) {
    }

    public void setUName(String name) {
    }

    public void showFloatMenu(Activity activity) {
    }

    public void hideFloatMenu(Activity activity) {
    }

    public void submitExtendData(Activity activity, HashMap<String, String> params) {
    }

    public void reportOptData(Activity activity, String roleName, String roleId, String roleLevel, String optType,
                              String ext1, String ext2, SGReportDataBackInf callBack) {
        callBack.onCallBack(new SGResult(true, optType));
    }

    public void createRole(Activity activity, String roleName, String ext1, String ext2, SGRoleOptCallBackInf callBack) {
        callBack.onCreate(new SGResult(true, roleName));
    }

    public void upgradeRole(Activity activity, String roleName, String roleLevel, String ext1, String ext2,
                            SGRoleOptCallBackInf callBack) {
        callBack.onUpgrade(new SGResult(true, roleLevel));
    }

    public void onDestroy(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Intent intent) {
    }
}

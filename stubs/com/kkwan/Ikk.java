// Stand-in for the Kuyou (kkwan) game SDK, which can't be had here: only what KuyouChannel calls.
package com.kkwan;

import android.app.Activity;
import android.content.Intent;

import com.kkwan.constants.ParamKeys;
import com.kkwan.constants.RetCode;
import com.kkwan.constants.ToolBarPos;
import com.kkwan.inter.IAPICallback;

import java.util.HashMap;

public class Ikk {

    private static final Ikk instance = new Ikk();
    private Activity activity;
    private IAPICallback callback;

    public static Ikk getInstance() {
        return instance;
    }

    public void init(Activity activity, IAPICallback callback) {
        this.activity = activity;
        this.callback = callback;
        callback.OnComplete(RetCode.INIT_SUCCESS, new HashMap<ParamKeys, String>());
    }

    /** 无界面, 直接以本游戏包名得出的账号登录 */
    public void showLogin(HashMap<ParamKeys, String> params) {
        String game = activity.getPackageName();
        HashMap<ParamKeys, String> map = new HashMap<ParamKeys, String>();
        map.put(ParamKeys.UID, String.valueOf(game.hashCode() & 0x7fffffff));
        map.put(ParamKeys.TOKEN, Integer.toHexString((game + map.get(ParamKeys.UID)).hashCode()));
        callback.OnComplete(RetCode.LOGIN_SUCCESS, map);
    }

    public void logout() {
        callback.OnComplete(RetCode.LOGOUT_SUCCESS, new HashMap<ParamKeys, String>());
    }

    /** 此处无法付款: 以支付取消回调 */
    public void pay(HashMap<ParamKeys, String> params) {
        callback.OnComplete(RetCode.PAY_CANCEL, params);
    }

    /** 此处没有悬浮工具条 */
    public boolean isSupportToolBar() {
        return false;
    }

    public void showToolBar(ToolBarPos pos) {
    }

    public void hideToolBar() {
    }

    public void sendGameData(ParamKeys type, HashMap<ParamKeys, String> data) {
    }

    public void onStart() {
    }

    public void onRestart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Intent intent) {
    }
}

// Stand-in for the Shiyue (Syyx) game SDK, which can't be had here: only what ShiyueChannel calls.
package com.shiyue.game.common;

/** 登录、支付的结果监听: 游戏覆盖需要的方法 */
public class ApiListenerInfo {

    public void onSuccess(Object obj) {
    }

    public void onRegistSucces(Object obj) {
    }

    public void onRegistFail(String msg) {
    }
}

// Stand-in for the Huo (99you) game SDK, which can't be had here: only what HuoSdkChannel calls.
package com.huosdk.gamesdk.listener;

public interface SubmitRoleInfoCallBack {

    void submitSuccess();

    void submitFail(String s);
}

// Stand-in for the Webus (QuXuan GM service) SDK, which can't be had here: only what QuXuanCommonSdkImpl calls. It opens no page and has no GM messages.
package com.webus.sdk;

import android.app.Activity;

import com.webus.sdk.utils.USListener;

import java.util.Map;

public class QDWebusSdk {

    private USListener switchListener;
    private boolean on;

    public void setSwitchListener(USListener listener) {
        switchListener = listener;
    }

    public void setMessageListener(USListener listener) {
    }

    /** The service is ready at once. */
    public void init(Activity activity, String appId, String ditchId) {
        switchListener.qdServiceCallFunc();
    }

    public void setOn(boolean on) {
        this.on = on;
    }

    public boolean getStatus() {
        return on;
    }

    public int getMsgNum() {
        return 0;
    }

    public void setParams(Map<String, String> params) {
    }

    public void setSingleParam(String key, String value) {
    }

    public void enterServer(Activity activity) {
    }

    public void startSVIPPage(Activity activity) {
    }

    public void startQuesPage(Activity activity) {
    }

    public void logout() {
    }

    public void onDestory() {
    }
}

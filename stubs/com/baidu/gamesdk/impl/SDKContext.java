// Stand-in for the Baidu game SDK (duoku), which can't be had here: the SDK's context, holding the application and the app key.
package com.baidu.gamesdk.impl;

import android.app.Application;
import android.content.Context;

import com.baidu.gamesdk.IResponse;

public class SDKContext {

    private static final SDKContext instance = new SDKContext();

    private Context appContext;
    String appKey;

    public static SDKContext getInstance() {
        return instance;
    }

    public static void initApplication(Application application) {
        instance.appContext = application;
    }

    public void init(String appKey) {
        this.appKey = appKey;
    }

    public Context getAppContext() {
        return appContext;
    }

    public void setAppContext(Context appContext) {
        this.appContext = appContext;
    }

    public void setSessionInvalidListener(IResponse<Void> listener) {
    }

    public void destroy() {
    }
}

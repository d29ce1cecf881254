// Stand-in for the Toutiao (TeaAgent) app-log SDK, which can't be had here: only what the fuse layer's MediaReportManager calls; it reports nothing.
package com.ss.android.common.applog;

import android.content.Context;

public class TeaConfigBuilder {

    public static TeaConfigBuilder create(Context context) {
        return new TeaConfigBuilder();
    }

    public TeaConfigBuilder setAppName(String appName) {
        return this;
    }

    public TeaConfigBuilder setChannel(String channel) {
        return this;
    }

    public TeaConfigBuilder setAid(int aid) {
        return this;
    }

    public TeaConfig createTeaConfig() {
        return new TeaConfig();
    }
}

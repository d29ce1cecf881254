// Stand-in for the VirtualAPK plugin host, which can't be had here: the SDK runs from the app itself, so no plugin is ever loaded.
package com.didi.virtualapk;

import android.content.Context;

public class PluginManager {

    private static PluginManager instance;

    public static synchronized PluginManager getInstance(Context context) {
        if (instance == null) {
            instance = new PluginManager();
        }
        return instance;
    }

    public void init() {
    }

    /** The plugin loaded under this package name; none is. */
    public Object getLoadedPlugin(String packageName) {
        return null;
    }
}

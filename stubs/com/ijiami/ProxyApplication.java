// Stand-in for the ijiami APK packer's shell, which can't be had here: an unpacked app has nothing to unpack.
package com.ijiami;

import android.app.Application;

public class ProxyApplication {

    public void initGame(Application application) {
    }
}

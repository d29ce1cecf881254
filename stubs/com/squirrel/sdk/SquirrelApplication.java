// Stand-in for the Mushao (Squirrel) SDK, which can't be had here: only what MushaoChannelImpl calls.
package com.squirrel.sdk;

import android.app.Application;

public class SquirrelApplication {

    public static void setContext(Application application) {
    }
}

// Stand-in for the Momo game SDK, which can't be had here: only what MomoChannel calls.
package com.immomo.gamesdk.api;

import android.app.Activity;
import android.content.Intent;

public class MDKLaunch {
    /** The personal centre is Momo's own screen: here an intent that leads nowhere. */
    public Intent getPersionalCenterActivityIntet(Activity activity) {
        return new Intent();
    }
}

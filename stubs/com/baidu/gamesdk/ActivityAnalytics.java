// Stand-in for the Baidu game SDK (duoku), which can't be had here: the activity analytics, which report nothing here.
package com.baidu.gamesdk;

import android.app.Activity;

public class ActivityAnalytics {

    public ActivityAnalytics(Activity activity) {
    }

    public void onResume() {
    }

    public void onPause() {
    }
}

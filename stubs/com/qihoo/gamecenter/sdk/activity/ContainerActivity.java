// Stand-in for the 360 (Qihoo) game SDK, which can't be had here: the SDK's screen the channel's intents name; Matrix answers them without starting it.
package com.qihoo.gamecenter.sdk.activity;

import android.app.Activity;

public class ContainerActivity extends Activity {
}

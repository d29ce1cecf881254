// Stand-in for the Jolo game SDK, which can't be had here: the account listener JoloSdkChannel implements.
package com.jolo.account;

import android.content.Intent;

public class Jolo {

    public interface onAccountResult {
        void onAccount(int responseCode, Intent data);
    }
}

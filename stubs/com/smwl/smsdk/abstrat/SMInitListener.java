// Stand-in for the X7 (smwl) game SDK, which can't be had here: the init listener X7Channel implements.
package com.smwl.smsdk.abstrat;

public interface SMInitListener {

    void onSuccess();

    void onFail(String message);
}

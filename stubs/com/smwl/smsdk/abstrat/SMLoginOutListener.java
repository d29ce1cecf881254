// Stand-in for the X7 (smwl) game SDK, which can't be had here: the exit listener X7Channel implements.
package com.smwl.smsdk.abstrat;

public interface SMLoginOutListener {

    void loginOutSuccess();

    void loginOutFail(String message);

    void loginOutCancel();
}

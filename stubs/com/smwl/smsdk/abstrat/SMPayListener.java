// Stand-in for the X7 (smwl) game SDK, which can't be had here: the pay listener X7Channel implements.
package com.smwl.smsdk.abstrat;

public interface SMPayListener {

    void onPaySuccess(Object payMessage);

    void onPayFailed(Object payMessage);

    void onPayCancell(Object payMessage);
}

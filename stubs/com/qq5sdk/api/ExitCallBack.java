// Stand-in for the QQ5 (szmy) game SDK, which can't be had here: only what QQ5Channel calls.
package com.qq5sdk.api;

public interface ExitCallBack {

    void exit();
}

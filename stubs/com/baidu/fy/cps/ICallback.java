// Stand-in for the Baidu CPS (promotion tracking) SDK, which can't be had here: the result listener.
package com.baidu.fy.cps;

public interface ICallback<T> {

    void onCallback(int resultCode, String resultDesc, T extraData);
}

// Stand-in for the Baidu game SDK (duoku), which can't be had here: the result listener of every call.
package com.baidu.gamesdk;

public interface IResponse<T> {

    void onResponse(int resultCode, String resultDesc, T extraData);
}

// Stand-in for the Downjoy (Dangle) game SDK, which can't be had here: only what DangleChannel calls.
package com.downjoy;

public interface CallbackListener<T> {
    void callback(int code, T result);
}

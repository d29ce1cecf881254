// Stand-in for the TT game SDK (com.wett.cooperation), which can't be had here: only what TTChannel calls.
package com.wett.cooperation.container;

public abstract class SdkCallback<T> {

    /** resultCode 0 表示成功 */
    protected abstract boolean onResult(int resultCode, T data);
}

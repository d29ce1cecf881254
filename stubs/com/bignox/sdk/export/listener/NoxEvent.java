// Stand-in for the Nox (YeShen emulator) game SDK, which can't be had here: only what NoxChannel calls.
package com.bignox.sdk.export.listener;

/** 结果: status 0 成功(初始化成功为 1005), 退出时 4101 取消退出, 4102 由游戏弹退出框 */
public class NoxEvent<T> {

    private final int status;
    private final String message;
    private final T object;

    public NoxEvent(int status, String message, T object) {
        this.status = status;
        this.message = message;
        this.object = object;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getObject() {
        return object;
    }
}

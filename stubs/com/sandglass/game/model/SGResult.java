// Stand-in for the Sandglass (Linyou) game SDK's result, which can't be had here: only what SandglassSdkAdapter reads.
package com.sandglass.game.model;

public class SGResult {

    private final boolean ok;
    private final String msg;

    public SGResult(boolean ok, String msg) {
        this.ok = ok;
        this.msg = msg;
    }

    public boolean isOK() {
        return ok;
    }

    public String getMsg() {
        return msg;
    }
}

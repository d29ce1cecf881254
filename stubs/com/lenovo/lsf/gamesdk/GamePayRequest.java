// Stand-in for the Lenovo game SDK, which can't be had here: the order LenovoChannel fills; no payment reads it here.
package com.lenovo.lsf.gamesdk;

public class GamePayRequest {

    public void addParam(String key, Object value) {
    }
}

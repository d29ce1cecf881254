// Stand-in for the duoku platform SDK (inside the Baidu game SDK), which can't be had here: the game-update callback, which no check here calls: this host has no newer game.
package com.duoku.platform.update;

public interface CheckUpdateCallBack {
}

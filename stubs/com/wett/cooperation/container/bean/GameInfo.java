// Stand-in for the TT game SDK (com.wett.cooperation), which can't be had here: only what TTChannel calls.
package com.wett.cooperation.container.bean;

public class GameInfo {
}

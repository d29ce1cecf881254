// Stand-in for the QuXuan (qdazzle) common SDK's role action, which can't be had here: only what QuXuanCommonSdkImpl uses.
package com.qdazzle.commonsdk;

public enum GAME_ACTION {
    ENTER_SERVER, CREATE_ROLE, ROLE_LEVEL_UP
}

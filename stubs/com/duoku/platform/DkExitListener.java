// Stand-in for the duoku platform SDK (inside the Baidu game SDK), which can't be had here: the exit listener of the exit dialog.
package com.duoku.platform;

public interface DkExitListener {

    void exitGame();
}

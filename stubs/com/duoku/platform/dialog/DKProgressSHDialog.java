// Stand-in for the duoku platform SDK (inside the Baidu game SDK), which can't be had here: the download progress dialog, which shows nothing here.
package com.duoku.platform.dialog;

public class DKProgressSHDialog {

    public void dismiss() {
    }
}

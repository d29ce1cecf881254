// Stand-in for the Sandglass (Linyou) game SDK's update answer, which can't be had here: only what SandglassSdkAdapter reads (there is never an update here).
package com.sandglass.game.model;

public class UpdateInfo {

    public boolean isUpdate() {
        return false;
    }

    public String getUrl() {
        return null;
    }
}

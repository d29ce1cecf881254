// Stand-in for the Meizu game SDK, which can't be had here: the role MeizuChannel reports; nothing reads it here.
package com.meizu.gamesdk.model.model;

import android.os.Bundle;

import com.meizu.gamesdk.online.common.exception.ParamsException;

public class GameRoleInfo {

    public void setRoleId(String roleId) {
    }

    public void setRoleName(String roleName) {
    }

    public void setRoleZone(String roleZone) {
    }

    public void setRoleLevel(int roleLevel) {
    }

    public void setRoleVip(int roleVip) {
    }

    public Bundle toBundle() throws ParamsException {
        return new Bundle();
    }
}

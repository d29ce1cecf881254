// Stand-in for the Nox (YeShen emulator) game SDK, which can't be had here: only what NoxChannel calls.
package com.bignox.sdk.export.listener;

import com.bignox.sdk.export.entity.KSUserEntity;

public interface OnLogoutListener {

    void finish(NoxEvent<KSUserEntity> event);
}

// Stand-in for the Nox (YeShen emulator) game SDK, which can't be had here: only what NoxChannel calls.
package com.bignox.sdk.export.listener;

import com.bignox.sdk.export.entity.KSAppEntity;

public interface OnInitListener {

    void finish(NoxEvent<KSAppEntity> event);
}

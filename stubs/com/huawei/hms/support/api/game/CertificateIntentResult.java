// Stand-in for the Huawei HMS game SDK, which can't be had here: the real-name screen's intent; this host has none, so none is ever made.
package com.huawei.hms.support.api.game;

import android.content.Intent;

public class CertificateIntentResult {

    private Status status;
    private Intent intent;

    public Status getStatus() {
        return status;
    }

    public Intent getCertificationIntent() {
        return intent;
    }
}

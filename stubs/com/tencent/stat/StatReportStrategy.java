// Stand-in for Tencent's MTA statistics SDK, which can't be had here: only what YsdkChannel calls; it reports nothing.
package com.tencent.stat;

public enum StatReportStrategy {
    APP_LAUNCH
}

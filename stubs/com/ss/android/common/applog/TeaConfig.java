// Stand-in for the Toutiao (TeaAgent) app-log SDK, which can't be had here: only what the fuse layer's MediaReportManager calls; it reports nothing.
package com.ss.android.common.applog;

public class TeaConfig {
}

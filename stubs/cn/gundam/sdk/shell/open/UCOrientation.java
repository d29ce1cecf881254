// Stand-in for the UC (Alibaba) game SDK, which can't be had here: only what UcChannel calls.
package cn.gundam.sdk.shell.open;

public enum UCOrientation {
    LANDSCAPE, PORTRAIT
}

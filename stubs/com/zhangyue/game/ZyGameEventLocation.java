// Stand-in for the Zhangyue (iReader) game SDK, which can't be had here: only what ZhangyueChannel calls.
package com.zhangyue.game;

public enum ZyGameEventLocation {
    ByStart
}

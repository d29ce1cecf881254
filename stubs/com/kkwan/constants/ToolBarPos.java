// Stand-in for the Kuyou (kkwan) game SDK, which can't be had here: only what KuyouChannel calls.
package com.kkwan.constants;

public enum ToolBarPos {
    ToolBarMidLeft
}

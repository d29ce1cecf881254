// Stand-in for the Gionee (Amigo) game SDK, which can't be had here: where the float box starts.
package com.gionee.gsp;

public enum GnEFloatingBoxPositionModel {
    LEFT_TOP, LEFT_BOTTOM, RIGHT_TOP, RIGHT_BOTTOM
}

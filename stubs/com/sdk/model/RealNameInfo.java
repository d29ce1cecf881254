// Stand-in for the Mushao (Squirrel) SDK, which can't be had here: only what MushaoChannelImpl calls.
package com.sdk.model;

/** A player with no real-name record: not verified, nothing known. */
public class RealNameInfo {

    public int getIsRealName() {
        return 0;
    }

    public int getAge() {
        return 0;
    }

    public String getRealName() {
        return "";
    }

    public String getIDCardNo() {
        return "";
    }

    public String getBirthDay() {
        return "";
    }
}

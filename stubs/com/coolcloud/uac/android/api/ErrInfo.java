// Stand-in for the Coolpad cloud account SDK, which can't be had here: a sign-in error; none is given here.
package com.coolcloud.uac.android.api;

public class ErrInfo {
}

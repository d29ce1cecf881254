// Stand-in for the vivo union SDK, which can't be had here: the listener CommonSdkImplVivo registers for sign-in.
package com.vivo.unionsdk.open;

public interface VivoAccountCallback {

    void onVivoAccountLogin(String memberName, String memberId, String authToken);

    void onVivoAccountLogout(int code);

    void onVivoAccountLoginCancel();
}

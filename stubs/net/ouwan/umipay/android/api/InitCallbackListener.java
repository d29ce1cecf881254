// Stand-in for the Umipay (ouwan) game SDK, which can't be had here: only what UmipayChannel calls.
package net.ouwan.umipay.android.api;

public interface InitCallbackListener {
    void onSdkInitFinished(int code, String msg);
}

// Stand-in for the QuickSDK aggregator SDK, which can't be had here: only what QuickSdkChannel calls.
package com.quicksdk.notifier;

public interface PayNotifier {

    void onSuccess(String sdkOrderId, String cpOrderId, String extraParam);

    void onCancel(String cpOrderId);

    void onFailed(String sdkOrderId, String cpOrderId, String extraParam);
}

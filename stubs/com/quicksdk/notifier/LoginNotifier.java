// Stand-in for the QuickSDK aggregator SDK, which can't be had here: only what QuickSdkChannel calls.
package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

public interface LoginNotifier {

    void onSuccess(UserInfo userInfo);

    void onCancel();

    void onFailed(String msg, String trace);
}

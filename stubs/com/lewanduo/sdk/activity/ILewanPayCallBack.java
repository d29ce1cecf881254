// Stand-in for the Lewan (lewanduo) game SDK, which can't be had here: only what LewanChannel calls.
package com.lewanduo.sdk.activity;

import java.util.TreeMap;

public interface ILewanPayCallBack {
    void onSubmint(TreeMap<String, String> result);

    void onPaySuccess(TreeMap<String, String> result);

    void onPayFail(TreeMap<String, String> result);

    void onCancel();
}

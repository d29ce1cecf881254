// Stand-in for the Webus (QuXuan GM service) SDK's listener, which can't be had here: only what QuXuanCommonSdkImpl implements.
package com.webus.sdk.utils;

public interface USListener {
    void qdServiceCallFunc();
}

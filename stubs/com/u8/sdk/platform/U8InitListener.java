// Stand-in for the U8 SDK, which can't be had here: only what U8Channel calls.
package com.u8.sdk.platform;

import com.u8.sdk.ProductQueryResult;
import com.u8.sdk.verify.UToken;

import java.util.List;

public interface U8InitListener {

    void onInitResult(int resultCode, String message);

    void onLoginResult(int resultCode, UToken token);

    void onSwitchAccount(UToken token);

    void onLogout();

    void onPayResult(int resultCode, String message);

    void onProductQueryResult(List<ProductQueryResult> productList);
}

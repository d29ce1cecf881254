// Stand-in for Tencent's QQ connect SDK (tauth), which can't be had here: only what YybChannel calls.
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}

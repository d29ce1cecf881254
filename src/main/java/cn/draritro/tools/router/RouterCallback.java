/*
 * Declares how a routing attempt reports back: a success, or a failure with a code and message.
 */
package cn.draritro.tools.router;

import android.content.Context;
import android.net.Uri;

public interface RouterCallback {
    /**
     * 路由成功回调
     */
    void onSuccess(Context context, Uri uri);

    /**
     * 路由失败回调
     */
    void onFailed(Context context, Uri uri, int errorCode, String errorMessage);
}

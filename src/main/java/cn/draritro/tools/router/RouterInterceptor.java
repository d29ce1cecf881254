/*
 * Declares a hook that checks a route Uri and returns a success or failure result.
 */
package cn.draritro.tools.router;

import android.content.Context;
import android.net.Uri;

public interface RouterInterceptor {
    /**
     * 拦截处理
     *
     * @return 拦截结果
     */
    RouterInterceptResult onIntercept(Context context, Uri uri);
}

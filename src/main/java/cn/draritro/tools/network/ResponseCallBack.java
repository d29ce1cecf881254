/*
 * Carries a request outcome from a worker thread to the main thread. doSuccess and doFail wrap the
 * value in a Message, and a Handler bound to the context's main looper passes it to the listener's
 * onFinish or onError.
 */
package cn.draritro.tools.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.draritro.tools.LogUtils;

/**
 * 将请求结果切换到主线程，回调给监听器
 *
 * @param <T> 成功结果的类型
 */
public class ResponseCallBack<T> {

    /**
     * Message codes that handleMessage uses to tell a result from an error.
     */
    private int successWhat = 0;
    private int errorWhat = 1;

    private Handler handler;

    public ResponseCallBack(Context context, final ResponseCallBackListener listener) {
        // Binding to the main looper makes handleMessage run on the UI thread, whichever thread
        // posts.
        Looper mainLooper = context.getMainLooper();
        handler = new Handler(mainLooper) {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == successWhat) {
                    try {
                        // The result is passed as obj.toString(), so a null result or a null
                        // listener fails here and is logged instead of propagating; exceptions
                        // thrown by the listener are logged the same way.
                        listener.onFinish(msg.obj.toString());
                    } catch (Exception e) {
                        LogUtils.e(e);
                    }

                } else if (msg.what == errorWhat) {
                    try {
                        listener.onError((Exception) msg.obj);
                    } catch (Exception e) {
                        LogUtils.e(e);
                    }

                }
            }

        };
    }


    public void doFail(Exception e) {
        // Message.obtain takes a message from the shared pool instead of allocating a new one.
        Message message = Message.obtain();
        message.obj = e;
        message.what = errorWhat;
        handler.sendMessage(message);
    }

    public void doSuccess(T t) {

        Message message = Message.obtain();
        message.obj = t;
        message.what = successWhat;
        handler.sendMessage(message);

    }

}

/*
 * Creates one channel manager instance by reflection and lets other code call its methods by name.
 * loadChannelManager must run first, because it fills the class and instance fields that both
 * invoke methods read. Later loads return the cached instance and ignore the new config. Failures
 * are caught and logged; invokeMethod also shows a toast, and invokeMethodWithResult returns null
 * instead.
 */
package cn.draritro.gamesdk.fuse;

import android.content.Context;

import cn.draritro.gamesdk.base.util.Config;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.ToastUtil;
import cn.draritro.gamesdk.base.util.Utils;

import java.lang.reflect.Method;

/**
 * <p>
 * 描述：统一调用channelManager的类
 */
public class ChannelManagerLoader {
    /**
     * Shared static state that stays null until a load succeeds. A failed load leaves it null, so
     * the next call tries again.
     */
    private static Object channelManager = null;
    private static Class channelManagerClass = null;
    private static Context appContext;

    static Object loadChannelManager(Context context, Config config) {
        // This is overwritten on every call, even when the instance is already cached, so error
        // toasts use the most recent context.
        appContext = context;
        if (channelManager == null) {
            try {
                Logger.d("load ChannelManager start...");
                //1.加载channelmanager的class
                channelManagerClass = Class.forName("cn.draritro.gamesdk.channel.ChannelManager");
                //2.获取构造方法
                Class[] constructor = new Class[]{Context.class, Config.class};
                //3.创建channelManager实例
                channelManager = channelManagerClass.getDeclaredConstructor(constructor).newInstance(context, config);
                // The target class must declare a constructor taking exactly (Context, Config);
                // otherwise the catch below leaves the instance null.
                Logger.d("load ChannelManager end :" + channelManager.toString());
            } catch (Exception e) {
                e.printStackTrace();
                Logger.e(Utils.getExceptionAllinformation_01(e));
            }
        }
        return channelManager;
    }

    /**
     * 用于直接调用channelManager方法的情况，失败时提示异常信息。
     *
     * @param methodName       待访问的方法名
     * @param parameterClasses 对应方法的参数类型
     * @param args             对应的参数
     */
    static void invokeMethod(String methodName, Class<?>[] parameterClasses, Object[] args) {
        try {
            // getMethod finds only public methods, including inherited ones. If called before a
            // successful load, channelManagerClass is null and the error ends up in the catch.
            Method method = channelManagerClass.getMethod(methodName, parameterClasses);
            method.invoke(channelManager, args);
        } catch (Exception e) {
            e.printStackTrace();
            String msg = Utils.getExceptionAllinformation_01(e);
            Logger.e(msg);
            if (appContext != null) {
                ToastUtil.toastInfo(appContext, "callMethodException:" + msg);
            }
        }
    }

    /**
     * 用于直接调用channelManager方法并取得返回值的情况。
     *
     * @param methodName       待访问的方法名
     * @param parameterClasses 对应方法的参数类型
     * @param args             对应的参数
     */
    public static Object invokeMethodWithResult(String methodName, Class<?>[] parameterClasses, Object[] args) {
        Object o = null;
        try {
            Method method = channelManagerClass.getMethod(methodName, parameterClasses);
            // A void target method yields null, which is also the value returned on any failure,
            // so callers cannot tell the two apart.
            o = method.invoke(channelManager, args);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(Utils.getExceptionAllinformation_01(e));
        }
        return o;
    }


}

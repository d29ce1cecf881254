/*
 * Loads the fused SDK manager implementation by reflection and lets callers reach its public
 * methods by name. getFuseManager builds one object through a (Context, Config) constructor and
 * caches both it and its class in static fields. The two invoke methods look methods up on that
 * cached class and call them on the cached object, so getFuseManager has to run first. Each
 * reflective failure is caught and printed, which leaves a null result instead of an exception.
 */
package cn.draritro.gamesdk;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import cn.draritro.gamesdk.base.util.Config;
import cn.draritro.gamesdk.base.util.Logger;

public class FuseManagerLoader {
    /**
     * Cached manager object; once it is non-null, later getFuseManager calls return it and ignore
     * their arguments.
     */
    static Object instance = null;
    static Class implClass = null;

    @SuppressWarnings("rawtypes")
    public static Object getFuseManager(Context context, Config config) {
        try {
            if (instance != null) {
                return instance;
            }
            Logger.d("load FuseManager start...");
            implClass = Class.forName("cn.draritro.gamesdk.fuse.CommonSdkMangerImpl");
            Constructor constructor = implClass.getDeclaredConstructor(Context.class, Config.class);
            instance = constructor.newInstance(context, config);
            Logger.d("load FuseManager end :" + instance.toString());
        } catch (Exception e) {
            Logger.d("e = " + e.getMessage());
            e.printStackTrace();
        }
        return instance;
    }

    @SuppressWarnings("unchecked")
    public static void invokeMethod(String methodName, Class<?>[] parameterTypes, Object[] parameterValues) {
        try {
            // getMethod finds only public methods with exactly these parameter types; before
            // getFuseManager has run, implClass is null and the exception is caught below.
            Method method = implClass.getMethod(methodName, parameterTypes);
            method.invoke(instance, parameterValues);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("unchecked")
    public static Object invokeMethodForResult(String methodName, Class<?>[] parameterTypes, Object[] parameterValues) {
        Object param = null;
        try {
            Method method = implClass.getMethod(methodName, parameterTypes);
            param = method.invoke(instance, parameterValues);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return param;
    }
}

package cn.draritro.tools;

import java.lang.reflect.Method;

/**
 * 反射调用, 失败时返回null
 */
public class ReflectUtils {

    public static Object callStaticMethod(String className, String methodName, Class<?>[] paramTypes, Object[] params) {
        try {
            Method method = Class.forName(className).getDeclaredMethod(methodName, paramTypes);
            method.setAccessible(true);
            return method.invoke(null, params);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}

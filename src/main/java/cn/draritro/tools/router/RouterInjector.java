/*
 * Copies routing parameters into fields marked with RouterField, by reflection on an Activity or a
 * support Fragment. Each inject overload builds a BundleUri from extras or arguments plus the
 * intent's data Uri. It then scans only the fields declared on the target's own class, not
 * inherited ones. For each annotation key that the BundleUri contains, the field is set from the
 * bundle according to its type, with the field's current value as the default.
 */
package cn.draritro.tools.router;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.draritro.tools.router.annotation.RouterField;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * 参数注入
 */
public class RouterInjector {
    public static void inject(final Activity activity) {
        Intent intent = activity.getIntent();
        // The Activity's intent supplies both sources, so a key can come from the extras or from
        // the data Uri.
        BundleUri bundle = new BundleUri(intent.getExtras(), intent.getData());
        //获取所有成员变量
        ArrayList<Field> declaredFields = new ArrayList<>(Arrays.asList(activity.getClass().getDeclaredFields()));
        //开始扫描成员变量
        for (Field declaredField : declaredFields) {
            RouterField annotation = declaredField.getAnnotation(RouterField.class);
            if (annotation == null) {
                continue;
            }
            // Makes private fields readable and writable; without this, get and set would throw
            // and the field would be skipped through the catch.
            declaredField.setAccessible(true);
            // Compared by identity with Class objects below, so a generic field type such as a
            // List of String matches no branch and is left unchanged.
            Type fieldType = declaredField.getGenericType();
            try {
                // Read before any key is applied, so it is the default for every key of this
                // field.
                Object originalValue = declaredField.get(activity);
                // Keys are tried in order and each present key overwrites the field, so the last
                // present key wins. For example, with keys id and uid both present, uid's value
                // stays.
                for (String pattern : annotation.value()) {
                    if (!bundle.containsKey(pattern)) {
                        continue;
                    }
                    if (fieldType == String.class) {
                        String value = bundle.getString(pattern, (String) originalValue);
                        declaredField.set(activity, value);
                    } else if (fieldType == int.class || fieldType == Integer.class) {
                        // A boxed Integer field still holding null falls back to 0 instead of
                        // failing when it is unboxed.
                        int value = bundle.getInt(pattern, originalValue == null ? 0 : (int) originalValue);
                        declaredField.set(activity, value);
                    } else if (fieldType == boolean.class || fieldType == Boolean.class) {
                        boolean value = bundle.getBoolean(pattern, originalValue == null ? false : (Boolean) originalValue);
                        declaredField.set(activity, value);
                    } else if (fieldType == long.class || fieldType == Long.class) {
                        long value = bundle.getLong(pattern, originalValue == null ? 0l : (long) originalValue);
                        declaredField.set(activity, value);
                    } else if (fieldType == float.class || fieldType == Float.class) {
                        float value = bundle.getFloat(pattern, originalValue == null ? 0f : (float) originalValue);
                        declaredField.set(activity, value);
                    } else if (fieldType == double.class || fieldType == Double.class) {
                        double value = bundle.getDouble(pattern, originalValue == null ? 0d : (double) originalValue);
                        declaredField.set(activity, value);
                    }
                }
            } catch (Exception e) {
                // Any reflection or cast failure is printed, and the remaining keys of this field
                // are dropped. The scan then goes on with the next field.
                e.printStackTrace();
            }
        }
    }

    public static void inject(final Fragment fragment) {
        Bundle args = fragment.getArguments();
        // A fragment that is not attached to an activity gets a null Uri, so only its arguments
        // are searched.
        BundleUri bundle = new BundleUri(args,
                fragment.getActivity() == null ? null : fragment.getActivity().getIntent().getData());
        //获取所有成员变量
        ArrayList<Field> declaredFields = new ArrayList<>(Arrays.asList(fragment.getClass().getDeclaredFields()));
        //开始扫描成员变量
        for (Field declaredField : declaredFields) {
            RouterField annotation = declaredField.getAnnotation(RouterField.class);
            if (annotation == null) {
                continue;
            }
            declaredField.setAccessible(true);
            Type fieldType = declaredField.getGenericType();
            try {
                Object originalValue = declaredField.get(fragment);
                for (String pattern : annotation.value()) {
                    if (!bundle.containsKey(pattern)) {
                        continue;
                    }
                    if (fieldType == String.class) {
                        String value = bundle.getString(pattern, (String) originalValue);
                        declaredField.set(fragment, value);
                    } else if (fieldType == int.class || fieldType == Integer.class) {
                        int value = bundle.getInt(pattern, originalValue == null ? 0 : (int) originalValue);
                        declaredField.set(fragment, value);
                    } else if (fieldType == boolean.class || fieldType == Boolean.class) {
                        boolean value = bundle.getBoolean(pattern, originalValue == null ? false : (Boolean) originalValue);
                        declaredField.set(fragment, value);
                    } else if (fieldType == long.class || fieldType == Long.class) {
                        long value = bundle.getLong(pattern, originalValue == null ? 0l : (long) originalValue);
                        declaredField.set(fragment, value);
                    } else if (fieldType == float.class || fieldType == Float.class) {
                        float value = bundle.getFloat(pattern, originalValue == null ? 0f : (float) originalValue);
                        declaredField.set(fragment, value);
                    } else if (fieldType == double.class || fieldType == Double.class) {
                        double value = bundle.getDouble(pattern, originalValue == null ? 0d : (double) originalValue);
                        declaredField.set(fragment, value);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

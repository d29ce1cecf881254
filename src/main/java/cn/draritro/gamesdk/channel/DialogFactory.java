/*
 * Builds SDK dialogs by loading the dialog classes by name through reflection, so this package has
 * no import of them. Each method looks up a static factory on the named class, invokes it with a
 * null receiver and casts the result to Dialog. On a caught reflective failure the stack trace is
 * printed and null is returned, so callers must check for null before showing the dialog.
 */
package cn.draritro.gamesdk.channel;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class DialogFactory {
    public static Dialog newNoticeDialog(Context context, String title, String content, String cancelContent, View.OnClickListener cancelListener, String positiveTitle, String positiveContent) {
        Dialog dialog = null;
        try {
            Class<?> cls = Class.forName("cn.draritro.gamesdk.fuse.util.NoticeDialog");
            Method method = cls.getMethod("newNoticeDialog", Context.class, String.class, String.class, String.class, View.OnClickListener.class, String.class, String.class);
            // getMethod finds only public methods, and an exception thrown inside the factory
            // arrives wrapped in InvocationTargetException. Unchecked exceptions such as a failing
            // cast are not among the four caught types and propagate.
            dialog = (Dialog) method.invoke(null, context, title, content, cancelContent, cancelListener, positiveTitle, positiveContent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        return dialog;
    }

    public static Dialog newTipsConfirmDialog(Context context, String title, String content, View.OnClickListener cancelListener, String cancelContent, View.OnClickListener confirmListener, String confirmContent) {
        Dialog dialog = null;
        try {
            Class<?> cls = Class.forName("cn.draritro.gamesdk.fuse.util.TipsFuseConfirmDialog");
            // getDeclaredMethod with setAccessible also reaches a non-public factory, and the
            // broad catch turns any failure into null. The argument order differs from the notice
            // dialog: each listener comes before its text.
            Method method = cls.getDeclaredMethod("newNoticeDialog", Context.class, String.class, String.class, View.OnClickListener.class, String.class, View.OnClickListener.class, String.class);
            method.setAccessible(true);
            dialog = (Dialog) method.invoke(null, context, title, content, cancelListener, cancelContent, confirmListener, confirmContent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }
}

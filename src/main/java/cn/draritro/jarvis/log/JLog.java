/*
 * Static logging front end that passes each message to a list of printers held by one eagerly
 * created instance. init sets the debug flag and, on its first call only, fills the list with a
 * ULocalLog printer; until then the list is empty and every level call does nothing. Each level
 * method checks the debug flag, prefixes the message with the simple class name of the object
 * passed in when one is given, and catches any exception so a logging call never throws to its
 * caller.
 */
package cn.draritro.jarvis.log;

import java.util.ArrayList;
import java.util.List;

/**
 * 日志库
 */
public class JLog {

    private static JLog instance = new JLog();

    /**
     * Static, so it applies to every caller; init overwrites it on each call, even after the
     * printer list has been built.
     */
    private static boolean isDebug = true;//是否是debug

    private boolean isInited = false;

    private boolean local = true; // 默认本地日志

    private List<ILog> logPrinters = new ArrayList<ILog>();

    private JLog() {

    }

    public static void d(String tag, String msg) {
        d(null, tag, msg);
    }

    /**
     * With o of class Foo and msg "x", each printer receives "Foo:x"; a null o sends msg
     * unchanged, which is how the two-argument d overload works.
     */
    public static void d(Object o, String tag, String msg) {
        try {
            if (isDebug) {
                for (ILog logPrinter : instance.logPrinters) {
                    if (o != null) {
                        logPrinter.d(tag, o.getClass().getSimpleName() + ":" + msg);
                    } else {
                        logPrinter.d(tag, msg);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Unlike d and e, there is no null check on o here or in w, so o must be non-null; otherwise
     * the exception is caught and printed and no printer gets the message.
     */
    public static void i(Object o, String tag, String msg) {
        try {
            if (isDebug) {
                for (ILog logPrinter : instance.logPrinters) {
                    logPrinter.i(tag, o.getClass().getSimpleName() + ":" + msg);

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void w(Object o, String tag, String msg) {
        try {
            if (isDebug) {
                for (ILog logPrinter : instance.logPrinters) {
                    logPrinter.w(tag, o.getClass().getSimpleName() + ":" + msg);

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void w(Object o, String tag, String msg, Throwable e) {
        try {
            if (isDebug) {
                for (ILog logPrinter : instance.logPrinters) {
                    logPrinter.w(tag, o.getClass().getSimpleName() + ":" + msg, e);

                }
            }

        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    public static void e(String tag, String msg) {
        e(null, tag, msg);
    }

    public static void e(Object o, String tag, String msg) {
        try {
            if (isDebug) {
                for (ILog logPrinter : instance.logPrinters) {
                    if (o != null) {
                        logPrinter.e(tag, o.getClass().getSimpleName() + ":" + msg);
                    } else {
                        logPrinter.e(tag, msg);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void e(Object o, String tag, String msg, Throwable e) {
        try {
            if (isDebug) {
                for (ILog logPrinter : instance.logPrinters) {
                    logPrinter.e(tag, o.getClass().getSimpleName() + ":" + msg, e);
                }
            }

        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * 初始设置日志
     *
     * @param debug isDebug模式
     */
    public static void init(boolean debug) {
        try {

            isDebug = debug;
            // The list is built only once; later init calls change isDebug but leave the printers
            // as they are.
            if (!instance.isInited) {
                instance.logPrinters.clear();
                if (instance.local) {
                    instance.logPrinters.add(new ULocalLog());
                }
                instance.isInited = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 结束销毁日志
     */
    public static void destory() {
        // Calls destory on every printer but keeps the list and isInited, so the same printers
        // still receive messages afterwards and a later init does not rebuild them.
        try {
            if (instance.logPrinters != null) {
                for (ILog logPrinter : instance.logPrinters) {
                    logPrinter.destory();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

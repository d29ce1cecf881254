/*
 * Routes debug, info, warning and error messages to a list of ILog printers held by one static
 * instance, optionally prefixing each message with the simple class name of a passed object. init
 * must run first: until then the printer list is empty and every call logs nothing. init sets the
 * debug switch on every call but fills the printer list only once, adding a ULocalLog when local
 * saving is on. Every method catches exceptions from the printers and prints their stack trace, so
 * logging never throws to the caller.
 */
package cn.draritro.hawkeye.log;

import cn.draritro.jarvis.log.ILog;
import cn.draritro.jarvis.log.ULocalLog;

import java.util.ArrayList;
import java.util.List;

public class JLog {

	private static JLog instance = new JLog();

	/**
	 * Starts true, but nothing is printed before init because the printer list is still empty;
	 * init overwrites it each time it is called.
	 */
	private static boolean isDebug = true;

	private boolean isInited = false;

	/**
	 * 保存本地
	 * */
	private boolean local = true;

	private List<ILog> logPrinters = new ArrayList<ILog>();

	private JLog() {

	}

	public static void d(String tag, String msg) {
		d(null, tag, msg);
	}

	public static void d(Object object, String tag, String msg) {
		try {
			if(isDebug) {
				for(ILog printer : instance.logPrinters) {
					if(object != null) {
						// With an object of class Foo and msg "x", each printer receives "Foo:x".
						printer.d(tag, object.getClass().getSimpleName() + ":" + msg);
					}else {
						printer.d(tag, msg);
					}
				}
			}
		}catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Unlike d and e(tag, msg), there is no null branch here: object is always dereferenced, so a
	 * null object raises an exception that the catch prints and nothing is logged.
	 */
	public static void i(Object object, String tag, String msg) {
		try {
			if(isDebug) {
				for(ILog printer : instance.logPrinters) {
					printer.i(tag, object.getClass().getSimpleName() + ":" + msg);
				}
			}
		}catch(Exception e) {
			e.printStackTrace();
		}
	}

	public static void w(Object object, String tag, String msg) {
		try {
			if(isDebug) {
				for(ILog printer : instance.logPrinters) {
					printer.w(tag, object.getClass().getSimpleName() + ":" + msg);
				}
			}
		}catch(Exception e) {
			e.printStackTrace();
		}
	}

	public static void w(Object object, String tag, String msg, Throwable tr) {
		try {
			if(isDebug) {
				for(ILog printer : instance.logPrinters) {
					printer.w(tag, object.getClass().getSimpleName() + ":" + msg, tr);
				}
			}
		}catch(Exception e) {
			e.printStackTrace();
		}
	}

	public static void e(String tag, String msg) {
		e(null, tag, msg);
	}

	public static void e(Object object, String tag, String msg) {
		try {
			if(isDebug) {
				for(ILog printer : instance.logPrinters) {
					if(object != null) {
						printer.e(tag, object.getClass().getSimpleName() + ":" + msg);
					}else {
						printer.e(tag, msg);
					}
				}
			}
		}catch(Exception e) {
			e.printStackTrace();
		}
	}

	public static void e(Object object, String tag, String msg, Throwable tr) {
		try {
			if(isDebug) {
				for(ILog printer : instance.logPrinters) {
					printer.e(tag, object.getClass().getSimpleName() + ":" + msg, tr);
				}
			}
		}catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 开始记录，初始化数据
	 * */
	public static void init(boolean isDebug) {
		try {
			JLog.isDebug = isDebug;
			if(!instance.isInited) {
				instance.logPrinters.clear();
				if(instance.local) {
					instance.logPrinters.add(new ULocalLog());
				}
				instance.isInited = true;
			}
		}catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 关闭所有日志打印器
	 * */
	public static void destory() {
		// Each printer's destory is called, but the list and isInited are left unchanged, so a
		// later init does not rebuild the printers.
		try {
			if(instance.logPrinters != null) {
				for(ILog printer : instance.logPrinters) {
					printer.destory();
				}
			}
		}catch(Exception e) {
			e.printStackTrace();
		}
	}

}

/*
 * Holds the core manager class, resolved by reflection, and its singleton in static fields, and
 * invokes methods on that singleton by name. getCoreManager must succeed before call or
 * invokeNoArgs can reach anything. Until then call logs and returns, and invokeNoArgs returns
 * null. Any exception from the lookup or from the invoked method is printed and not rethrown.
 */
package cn.draritro.gamesdk.channel.impl.k3;

import android.util.Log;

import cn.draritro.gamesdk.base.util.Logger;

import java.lang.reflect.Method;

public class KKKCoreReflector {

	static Class clazzKKKCoreManager = null;

	static Object kkkCoreManager = null;

	public static Object invokeNoArgs(String name) {
		Object returnValue = null;
		try {
			// If the class was never resolved this throws NullPointerException, which is caught
			// below, so the result is null.
			Method method = clazzKKKCoreManager.getMethod(name);
			returnValue = method.invoke(kkkCoreManager);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return returnValue;
	}

	// Resolves the KKKCoreManager singleton via reflection on first use
	public static Object getCoreManager() {
		// Cached after the first success; a failed lookup leaves it null, so the next call tries
		// again.
		if (kkkCoreManager != null)
			return kkkCoreManager;
		Method method = null;
		try {
			clazzKKKCoreManager = Class
					.forName("cn.draritro.gamesdk.k3.KKKCoreManager");
			method = clazzKKKCoreManager.getMethod("getInstance");
			// getInstance is static, so it is invoked with a null receiver.
			kkkCoreManager = method.invoke(null);
		} catch (Exception e2) {
			Log.d("kkk_sdk",
					"Class forName KKKCoreManager exception :"
							+ e2.getMessage());
			e2.printStackTrace();
		}
		return kkkCoreManager;
	}

	public static void call(String methodName, Class<?>[] parameterTypes,
			Object[] parameters) {
		if (clazzKKKCoreManager == null || kkkCoreManager == null) {
			Logger.e("KKKHelper.call return: clazzKKKCoreManager == null || kkkCoreManager == null");
			return;
		}
		try {
			// getMethod finds only public methods whose parameter types match exactly.
			Method method = clazzKKKCoreManager.getMethod(methodName,
					parameterTypes);
			method.invoke(kkkCoreManager, parameters);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}

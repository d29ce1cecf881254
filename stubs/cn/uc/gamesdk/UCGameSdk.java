// Stand-in for the UC (Alibaba) game SDK, which can't be had here: only what UcChannel calls.
package cn.uc.gamesdk;

import android.app.Activity;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.OrderInfo;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.param.SDKParams;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Answers through the registered receivers' @Subscribe methods: 1 init done, 4 signed in (session id),
 * 8 payment left unpaid, 13 signed out, 16 exit cancelled (keep playing).
 */
public class UCGameSdk {
    private static final UCGameSdk SDK = new UCGameSdk();
    private final List<SDKEventReceiver> receivers = new ArrayList<>();
    private ParamInfo gameParams;

    public static UCGameSdk defaultSdk() {
        return SDK;
    }

    public void registerSDKEventReceiver(SDKEventReceiver receiver) {
        receivers.add(receiver);
    }

    public void unregisterSDKEventReceiver(SDKEventReceiver receiver) {
        receivers.remove(receiver);
    }

    public void initSdk(Activity activity, SDKParams params) throws AliLackActivityException {
        gameParams = (ParamInfo) params.get("gameParams");
        post(1);
    }

    public void login(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        post(4, "ucsid-" + gameParams.gameKey());
    }

    public void pay(Activity activity, SDKParams params) throws AliLackActivityException {
        post(8, new OrderInfo((String) params.get("cpOrderId"), (String) params.get("amount")));
    }

    public void submitRoleData(Activity activity, SDKParams params) {
    }

    public void logout(Activity activity, SDKParams params) throws AliLackActivityException {
        post(13);
    }

    public void exit(Activity activity, SDKParams params) throws AliLackActivityException {
        post(16, "继续游戏");
    }

    private void post(int event, Object... args) {
        for (SDKEventReceiver receiver : new ArrayList<>(receivers)) {
            for (Method method : receiver.getClass().getDeclaredMethods()) {
                Subscribe subscribe = method.getAnnotation(Subscribe.class);
                if (subscribe != null && subscribe.event() == event) {
                    try {
                        method.setAccessible(true);
                        method.invoke(receiver, args);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }
}

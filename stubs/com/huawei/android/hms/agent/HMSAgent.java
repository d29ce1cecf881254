// Stand-in for the Huawei HMS SDK's HMSAgent, which can't be had here: no HMS service, it answers at once; only what HuaweiSdkChannel calls.
package com.huawei.android.hms.agent;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.huawei.android.hms.agent.common.handler.CheckUpdateHandler;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.game.handler.GetCertificationInfoHandler;
import com.huawei.android.hms.agent.game.handler.GetCertificationIntentHandler;
import com.huawei.android.hms.agent.game.handler.LoginHandler;
import com.huawei.android.hms.agent.game.handler.SaveInfoHandler;
import com.huawei.android.hms.agent.pay.handler.PayHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;
import com.huawei.hms.support.api.entity.game.GamePlayerInfo;
import com.huawei.hms.support.api.entity.pay.PayReq;
import com.huawei.hms.support.api.entity.game.GameUserData;
import com.huawei.hms.support.api.game.PlayerCertificationInfo;

public class HMSAgent {

    private static Context context;

    public static void init(Application application) {
        context = application;
    }

    public static void connect(Activity activity, ConnectHandler handler) {
        context = activity.getApplicationContext();
        handler.onConnect(0);
    }

    public static void checkUpdate(Activity activity, CheckUpdateHandler handler) {
        handler.onResult(0);
    }

    public static class Game {

        /** Signs in at once, with no screen, this app's player on this device. */
        public static void login(LoginHandler handler, int forceLogin) {
            handler.onResult(0, new GameUserData(context.getPackageName()));
        }

        /** The player is certified (an adult). */
        public static void getCertificationInfo(GetCertificationInfoHandler handler) {
            handler.onResult(0, new PlayerCertificationInfo(0, 1));
        }

        /** There is no real-name screen here to start. */
        public static void getCertificationIntent(GetCertificationIntentHandler handler) {
            handler.onResult(-1, null);
        }

        public static void savePlayerInfo(GamePlayerInfo info, SaveInfoHandler handler) {
            handler.onResult(0);
        }

        public static void showFloatWindow(Activity activity) {
        }

        public static void hideFloatWindow(Activity activity) {
        }
    }

    public static class Pay {

        /** No payment is made here: it answers failed (30002). */
        public static void pay(PayReq req, PayHandler handler) {
            handler.onResult(30002, null);
        }
    }

    public static class Push {

        public static void getToken(GetTokenHandler handler) {
            handler.onResult(0);
        }
    }
}

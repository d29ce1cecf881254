package cn.draritro.gamesdk.channel;

import android.app.Activity;

import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.channel.impl.AnzhiChannel;
import cn.draritro.gamesdk.channel.impl.ChannelImpl135;
import cn.draritro.gamesdk.channel.impl.LbSdkAdapter;
import cn.draritro.gamesdk.channel.impl.ShiyueChannel;

import com.android.splus.sdk.apiinterface.PayManager;
import com.anzhi.sdk.middle.manage.AnzhiSDK;
import com.lb.sdk.plugin.LBUser;
import com.shiyue.game.common.Syyx;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** A login that the store's SDK answers as failed reaches the fuse layer as a login failure, so the game waits for nothing. */
@RunWith(RobolectricTestRunner.class)
public class ChannelLoginFailTest {

    private final List<String> calls = new ArrayList<>();

    @After
    public void signInAgain() {
        PayManager.answerLoginFail(0);
        Syyx.answerLogin("success");
        LBUser.answerLogin(1);
        AnzhiSDK.answerLogin(200);
    }

    /** Inits the channel and logs in; returns the login callbacks the channel made. */
    private List<String> login(CommonInterface channel) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImplCallback callback = (ImplCallback) Proxy.newProxyInstance(ImplCallback.class.getClassLoader(),
                new Class<?>[]{ImplCallback.class}, (proxy, method, args) -> {
                    if (method.getName().startsWith("onLogin")) {
                        calls.add(method.getName() + (method.getName().equals("onLoginFail") ? " " + Arrays.toString(args) : ""));
                    }
                    return null;
                });
        channel.init(activity, new KKKGameInitInfo(), callback);
        channel.login(activity, null);
        return calls;
    }

    @Test
    public void splusNetworkErrorIsALoginFailure() {
        PayManager.answerLoginFail(8001);
        assertEquals(Arrays.asList("onLoginFail [-1]"), login(new ChannelImpl135()));
    }

    @Test
    public void shiyueResultOtherThanSuccessIsALoginFailure() {
        Syyx.answerLogin("fail");
        assertEquals(Arrays.asList("onLoginFail [-1]"), login(new ShiyueChannel()));
    }

    @Test
    public void shiyueNullResultIsALoginFailure() {
        Syyx.answerLogin(null);
        assertEquals(Arrays.asList("onLoginFail [-1]"), login(new ShiyueChannel()));
    }

    @Test
    public void lbCancelIsALoginFailure() {
        LBUser.answerLogin(0);
        assertEquals(Arrays.asList("onLoginFail [-1]"), login(new LbSdkAdapter()));
    }

    @Test
    public void anzhiCodeOtherThan200IsALoginFailure() {
        AnzhiSDK.answerLogin(500);
        assertEquals(Arrays.asList("onLoginFail [-1]"), login(new AnzhiChannel()));
    }
}

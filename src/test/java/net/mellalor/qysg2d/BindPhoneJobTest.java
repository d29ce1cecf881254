package net.mellalor.qysg2d;

import android.webkit.WebView;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;

import net.mellalor.qysg2d.example.UnityGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Bind phone: the login answer's bind-phone page opens, and the page's JS bridge call reaches the game. */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneJobTest {

    @Test
    public void thePagesAnswerReachesTheGameAndThePhoneIsBound() throws Exception {
        UnityGame.launch();
        UnityGame.call(GameTesting.INIT);
        UnityGame.call("Login()");
        GameTesting.await("OnLogin");
        assertEquals(false, UnityGame.call("CheckBindPhone()"));
        UnityGame.call("SendExtendData(\"1\", \"server1\", \"role1\", \"hero\", \"1\", \"0\", \"0\", \"1700000000\", \"0\", \"\")");
        UnityGame.settle(2000);
        UnityGame.call("ShowBindPhoneView()");
        UnityGame.settle(2000);
        assertEquals(CommonBackLoginInfo.getInstance().bind_phone_url,
                shadowOf((WebView) UnityGame.view("kkk_fuse_webview")).getLastLoadedUrl());
        UnityGame.web("KKKINTESDK.onVerifyFinished(\"0\")");
        assertEquals("0", GameTesting.await("OnBindPhone"));
        assertEquals(false, UnityGame.call("CheckBindPhone()"));
        UnityGame.web("KKKINTESDK.onVerifyFinished(\"1\")");
        assertEquals("1", GameTesting.await("OnBindPhone"));
        assertEquals(true, UnityGame.call("CheckBindPhone()"));
    }
}

package net.mellalor.qysg2d;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import cn.draritro.gamesdk.fuse.util.AdDialog;
import cn.draritro.gamesdk.fuse.util.NoticeDialog2;

import net.mellalor.qysg2d.example.UnityGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.FuseServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Notices: the init answer's ad shows as a picture that opens its page, and its login notice shows after login. */
@RunWith(RobolectricTestRunner.class)
public class NoticeJobTest {

    @Test
    public void theAdShowsAtStartAndTheLoginNoticeAfterLogin() throws Exception {
        FuseServer.ad("周末双倍经验", "https://qysg2d.example/events/weekend");
        FuseServer.loginNotice("欢迎回来", "新服今日开放", false);
        UnityGame.launch();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AdDialog);
        ImageView picture = (ImageView) UnityGame.view("kkk_fuse_notice_ad_img");
        assertNotNull(picture.getDrawable());
        assertEquals(1, FuseServer.received().stream().filter(r -> r.startsWith("init/ad ") && r.contains("\"ad_id\":1")).count());
        picture.performClick();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://qysg2d.example/events/weekend", page.getDataString());

        UnityGame.call(GameTesting.INIT);
        UnityGame.call("Login()");
        GameTesting.await("OnLogin");
        UnityGame.settle(1000);
        assertTrue(ShadowDialog.getLatestDialog() instanceof NoticeDialog2);
        assertEquals("欢迎回来", ((TextView) UnityGame.view("kkk_fuse_dialog_title")).getText().toString());
        assertEquals("新服今日开放", ((TextView) UnityGame.view("kkk_fuse_dialog_content")).getText().toString());
    }
}

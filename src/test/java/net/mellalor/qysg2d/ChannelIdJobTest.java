package net.mellalor.qysg2d;

import android.app.Application;
import android.os.Bundle;

import net.mellalor.qysg2d.example.UnityGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** ChannelID and SubChannel: the packaging settings' channel (or deploy id) and package id. */
@RunWith(RobolectricTestRunner.class)
public class ChannelIdJobTest {

    @Test
    public void theGameReadsItsChannelAndSubChannel() throws Exception {
        UnityGame.launch();
        UnityGame.call(GameTesting.INIT);
        GameTesting.await("OnInit");
        assertEquals(0, UnityGame.call("ChannelID()"));
        assertEquals("5001", UnityGame.call("SubChannel()"));

        Application app = RuntimeEnvironment.getApplication();
        Bundle meta = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData;
        // a deploy id, where the packager set one, comes before the channel
        meta.putString("3KWAN_DeployId", "77");
        assertEquals(77, UnityGame.call("ChannelID()"));
        // one that is not a number gives 0
        meta.putString("3KWAN_DeployId", "7a");
        assertEquals(0, UnityGame.call("ChannelID()"));
    }
}

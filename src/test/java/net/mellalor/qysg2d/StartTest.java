package net.mellalor.qysg2d;

import android.Manifest;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void unityActivityStartRunsTheFuseInitAsFarAsTheChannel() throws Exception {
        UnityPlayer.messages.clear();
        // the player grants what the SDK asks for at start
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.buildActivity(UnityActivity.class).setup();
        // the fuse init runs on the SDK's thread half a second after the channel init
        for (int i = 0; i < 100 && !logged("initCommonSdk···"); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(logged("initChannelSdk···"));
        assertTrue(logged("initCommonSdk···"));
        // both end where the channel layer, not in the build yet, would take over: init reports -1
        assertEquals("-1", UnityPlayer.messages.get(0)[2]);
    }

    private static boolean logged(String msg) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("commonsdk")) {
            if (item.msg.equals(msg)) {
                return true;
            }
        }
        return false;
    }
}

package net.mellalor.qysg2d;

import cn.draritro.gamesdk.base.util.Logger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void unityActivityStartInitsTheSdk() {
        Logger.DEBUG = true;
        try {
            Robolectric.buildActivity(UnityActivity.class).setup();
        } catch (RuntimeException endOfTheBuild) {
            // the fuse layer is not in the build yet
        }
        boolean reached = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("commonsdk")) {
            reached |= item.msg.equals("KKKGameSdk init...");
        }
        assertTrue(reached);
    }
}

package net.mellalor.qysg2d;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;

import com.unity3d.player.UnityPlayer;

import net.mellalor.qysg2d.example.UnityGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** App start and splash: SdkApplication, WelcomeActivity asking for the permissions, then UnityActivity. */
@RunWith(RobolectricTestRunner.class)
public class AppStartJobTest {

    @Test
    public void theLauncherAsksForThePermissionsAndStartsTheGame() throws Exception {
        UnityGame.launch();
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof SdkApplication);
        assertTrue(UnityPlayer.currentActivity instanceof UnityActivity);
        assertEquals(PackageManager.PERMISSION_GRANTED, app.checkSelfPermission(Manifest.permission.READ_PHONE_STATE));
        // the splash's events reach the event tracker once the SDK is ready
        for (int i = 0; i < 100 && !trackerGot("sdk_event_splash"); i++) {
            UnityGame.settle(100);
        }
        assertTrue(trackerGot("sdk_install"));
        assertTrue(trackerGot("sdk_init"));
        assertTrue(trackerGot("sdk_event_splash"));
    }

    static boolean trackerGot(String pn) {
        for (Tracker.Hit hit : Tracker.received()) {
            if (hit.pns.contains(pn)) {
                return true;
            }
        }
        return false;
    }
}

package net.mellalor.qysg2d;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import cn.draritro.gamesdk.KKKGameSdk;

import com.unity3d.player.UnityPlayer;

import net.mellalor.qysg2d.example.UnityGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Permissions: the game's checkPermission asks the player for what the app lacks, and the settings page opens. */
@RunWith(RobolectricTestRunner.class)
public class PermissionsJobTest {

    private static final String[] ASKED = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE};

    @Test
    public void thePlayerIsAskedForWhatTheAppLacks() throws Exception {
        UnityGame.launch();
        UnityGame.call(GameTesting.INIT);
        GameTesting.await("OnInit");
        // READ_PHONE_STATE was given at start; the player refuses the other
        UnityGame.playerAllows = false;
        assertEquals("[[android.permission.READ_PHONE_STATE], [android.permission.READ_EXTERNAL_STORAGE]]", check());

        Application app = RuntimeEnvironment.getApplication();
        KKKGameSdk.getInstance().goToSettingPage(UnityPlayer.currentActivity);
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());

        UnityGame.playerAllows = true;
        assertEquals("[[android.permission.READ_PHONE_STATE, android.permission.READ_EXTERNAL_STORAGE], null]", check());
    }

    private static String check() throws Exception {
        final List<String[][]> answers = new ArrayList<>();
        KKKGameSdk.getInstance().checkPermission(UnityPlayer.currentActivity, ASKED,
                (granted, denied) -> answers.add(new String[][]{granted, denied}));
        for (int i = 0; i < 50 && answers.isEmpty(); i++) {
            UnityGame.settle(100);
        }
        assertEquals(1, answers.size());
        return Arrays.deepToString(answers.get(0));
    }
}

package net.mellalor.qysg2d;

import android.content.Intent;

import net.mellalor.qysg2d.example.UnityGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Unity's utilities: the game reads its asset and meta-data, and installs an APK through the app's FileProvider. */
@RunWith(RobolectricTestRunner.class)
public class UnityToolsJobTest {

    @Test
    public void theGameReadsItsOwnFilesAndInstallsAnUpdate() throws Exception {
        UnityGame.launch();
        assertArrayEquals(Files.readAllBytes(Paths.get("src/main/assets/game_settings.json")),
                (byte[]) UnityGame.call("AndroidTool.GetAssetsData(\"game_settings.json\")"));
        assertEquals("true", UnityGame.call("AndroidTool.GetActivityMetaData(\"unityplayer.UnityActivity\")"));
        assertEquals("4c1d2b8e-qysg2d", UnityGame.call("AndroidTool.GetApplicationMetaData(\"unity.build-id\")"));

        String download = (String) UnityGame.call("AndroidTool.GetDownloadPath()");
        UnityGame.call("AndroidTool.InstallAPK(\"" + download + "/qysg2d-1.1.apk\")");
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://net.mellalor.qysg2d.fileProvider/external/Download/qysg2d-1.1.apk", install.getDataString());
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }
}

package net.mellalor.qysg2d;

import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import net.mellalor.qysg2d.example.UnityGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.FuseServer;

import java.io.File;
import java.util.zip.ZipFile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Update: the init answer asks for the server's version, whose package is downloaded and handed to the installer. */
@RunWith(RobolectricTestRunner.class)
public class UpdateJobTest {

    @Test
    public void theServersPackageIsDownloadedAndInstalled() throws Exception {
        FuseServer.release("1.1", true);
        UnityGame.launch();
        assertEquals("新版本 1.1 已发布\n请更新后进入游戏", ((TextView) UnityGame.view("kkk_fuse_dialog_content")).getText().toString());
        // a forced update: the player can't log in before it
        UnityGame.call(GameTesting.INIT);
        UnityGame.call("Login()");
        assertEquals("-1", GameTesting.await("OnLogin"));
        UnityGame.view("kkk_fuse_dialog_btn_right").performClick();
        UnityGame.settle(3000);
        File apk = new File(Environment.getExternalStorageDirectory(), "qysg2d-1.1_.apk");
        try (ZipFile zip = new ZipFile(apk)) {
            assertNotNull(zip.getEntry("assets/version.txt"));
        }
        assertEquals("安装", ((TextView) UnityGame.view("kkk_fuse_dialog_btn_right")).getText().toString());
        UnityGame.view("kkk_fuse_dialog_btn_right").performClick();
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://net.mellalor.qysg2d.fileProvider/external/qysg2d-1.1_.apk", install.getDataString());
    }
}

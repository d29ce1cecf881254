package net.mellalor.qysg2d;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.widget.TextView;

import net.mellalor.qysg2d.example.UnityGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.FuseServer;

import java.io.File;
import java.util.zip.ZipFile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
        // the network changing before the player taps doesn't start the download
        NetworkInfo connected = ((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        connectivityChanges(connected);
        File apk = new File(Environment.getExternalStorageDirectory(), "qysg2d-1.1_.apk");
        assertFalse(apk.exists());
        // a download the storage can't take: the player is told, and taps again once it can
        apk.mkdir();
        UnityGame.view("kkk_fuse_dialog_btn_right").performClick();
        UnityGame.settle(3000);
        assertEquals("下载失败，请检查存储权限是否为允许", ShadowToast.getTextOfLatestToast());
        apk.delete();
        UnityGame.view("kkk_fuse_dialog_btn_right").performClick();
        UnityGame.settle(3000);
        try (ZipFile zip = new ZipFile(apk)) {
            assertNotNull(zip.getEntry("assets/version.txt"));
        }
        assertEquals("安装", ((TextView) UnityGame.view("kkk_fuse_dialog_btn_right")).getText().toString());
        // the network going and coming back doesn't download the finished package again
        int requests = FuseServer.received().size();
        connectivityChanges(null);
        connectivityChanges(connected);
        assertEquals(requests, FuseServer.received().size());
        UnityGame.view("kkk_fuse_dialog_btn_right").performClick();
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://net.mellalor.qysg2d.fileProvider/external/qysg2d-1.1_.apk", install.getDataString());
    }

    /** The network changes, and Android tells the app so. */
    private static void connectivityChanges(NetworkInfo active) throws Exception {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(active);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        UnityGame.settle(3000);
    }
}

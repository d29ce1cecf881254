package net.mellalor.qysg2d;

import android.widget.TextView;

import com.unity3d.player.UnityPlayer;

import net.mellalor.qysg2d.example.UnityGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.FuseServer;

import java.security.Permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** Maintenance: while the server's maintenance lasts, its notice shows, and its button ends the game. */
@RunWith(RobolectricTestRunner.class)
public class MaintenanceJobTest {

    @Test
    public void theMaintenanceNoticeEndsTheGame() throws Exception {
        FuseServer.maintenance("服务器维护中，预计1小时后开服", -1, 1);
        UnityGame.launch();
        assertEquals("服务器维护中，预计1小时后开服", ((TextView) UnityGame.view("kkk_fuse_dialog_content")).getText().toString());
        SecurityManager system = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            UnityGame.view("kkk_fuse_dialog_btn_left").performClick();
            fail("the game goes on");
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        } finally {
            System.setSecurityManager(system);
        }
        assertTrue(UnityPlayer.currentActivity.isFinishing());
    }
}

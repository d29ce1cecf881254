package net.mellalor.qysg2d;

import android.app.Application;

import cn.draritro.gamesdk.base.util.Config;
import cn.draritro.gamesdk.base.util.Constants;
import cn.draritro.gamesdk.base.util.Utils;
import cn.draritro.gamesdk.fuse.CommonSdkMangerImpl;
import cn.draritro.gamesdk.fuse.http.HostFuse;
import cn.draritro.tools.MetaUtils;

import net.mellalor.qysg2d.example.UnityGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Host switch: changeHostTest keeps the test mode, and the next start of the SDK uses the test host. */
@RunWith(RobolectricTestRunner.class)
public class HostSwitchJobTest {

    @Test
    public void theNextStartUsesTheHostOfTheChosenMode() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UnityGame.launch();
        UnityGame.call(GameTesting.INIT);
        GameTesting.await("OnInit");
        String online = MetaUtils.getStringValue(app, "3KWAN_FuseHost");
        assertEquals(online, HostFuse.FUSE_HOST);

        UnityGame.call("KKKGameSdk.changeHostTest()");
        // this start keeps its host
        assertEquals(online, HostFuse.FUSE_HOST);
        // Robolectric gives a start fresh app data, so the test makes the next start's own step: the Config it makes
        // from the kept mode (KKKGameSdk.createConfig), handed to the fuse layer
        Config next = new Config();
        next.ipModel = Utils.getChangeHost(app);
        next.constants = new Constants();
        new CommonSdkMangerImpl(app, next);
        String test = MetaUtils.getStringValue(app, "3KWAN_FuseHostTest");
        assertEquals(test, HostFuse.FUSE_HOST);
        assertTrue(HostFuse.BASIC_URL_INIT_SDK.startsWith(test + "/"));
    }
}

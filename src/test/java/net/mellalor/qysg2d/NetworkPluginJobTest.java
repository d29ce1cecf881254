package net.mellalor.qysg2d;

import android.net.Uri;

import cn.draritro.networknat.NetEntity;
import cn.draritro.networknat.NetWorkNatPluginSDK;
import cn.draritro.networknat.ping.PingResult;
import cn.draritro.networknat.ping.PingTaskManager;
import cn.draritro.networknat.traceroute.TraceroutTaskManager;
import cn.draritro.vision.Avenger;
import cn.draritro.vision.AvengerConfig;

import com.unity3d.player.UnityPlayer;

import net.mellalor.qysg2d.example.UnityGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The network plugin that the SDK's start makes: its records and heartbeat reach the tracker, its tasks measure loopback. */
@RunWith(RobolectricTestRunner.class)
public class NetworkPluginJobTest {

    @Test
    public void thePluginOfTheStartReportsAndMeasures() throws Exception {
        UnityGame.launch();
        UnityGame.call(GameTesting.INIT);
        GameTesting.await("OnInit");
        NetWorkNatPluginSDK plugin = (NetWorkNatPluginSDK) Avenger.getInstance().obtainPlugin(AvengerConfig.AvengerSubPlugin.NetWorkNat);
        plugin.logApiInfo(UnityPlayer.currentActivity, new NetEntity(UnityPlayer.currentActivity).setPn("net_api").setReq_url("/user/login"));
        plugin.startHeartBeat();

        List<String> host = Collections.singletonList("http://" + Uri.parse(
                Avenger.getInstance().getAvengerConfig().getLocalMap().get("Network_sdk_http_path")).getHost());
        AtomicReference<PingResult> ping = new AtomicReference<>();
        AtomicReference<Integer> trace = new AtomicReference<>();
        PingTaskManager pings = PingTaskManager.newInstance();
        pings.setDomains(host);
        pings.setPingCallBack((result, status) -> ping.set(result));
        pings.startTask(UnityPlayer.currentActivity);
        TraceroutTaskManager traces = TraceroutTaskManager.newInstance();
        traces.setDomains(host);
        traces.setTraceCallBack((result, code) -> trace.set(code));
        traces.startTask(UnityPlayer.currentActivity);
        for (int i = 0; i < 200 && !(AppStartJobTest.trackerGot("net_api") && AppStartJobTest.trackerGot("intl_sdk_keepalive")
                && ping.get() != null && trace.get() != null); i++) {
            UnityGame.settle(100);
        }
        assertTrue(AppStartJobTest.trackerGot("net_api"));
        assertTrue(AppStartJobTest.trackerGot("intl_sdk_keepalive"));
        assertEquals("127.0.0.1", ping.get().getIpv4());
        assertEquals(0, ping.get().getLossPercent());
        assertEquals(Integer.valueOf(0), trace.get());
    }
}

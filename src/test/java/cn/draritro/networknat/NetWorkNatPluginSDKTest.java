package cn.draritro.networknat;

import android.content.Context;
import android.net.Uri;

import cn.draritro.networknat.ping.PingResult;
import cn.draritro.networknat.ping.PingTask;
import cn.draritro.networknat.ping.PingTaskManager;
import cn.draritro.networknat.traceroute.TraceroutTaskManager;
import cn.draritro.networknat.traceroute.TracerouteNodeResult;
import cn.draritro.networknat.traceroute.TracerouteResult;
import cn.draritro.vision.Avenger;
import cn.draritro.vision.AvengerConfig;
import cn.draritro.vision.Harness;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import standin.Tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NetWorkNatPluginSDKTest {

    private Context context;
    private NetWorkNatPluginSDK plugin;

    @Before
    public void setUp() throws Exception {
        context = Harness.start();
        plugin = (NetWorkNatPluginSDK) Avenger.getInstance().obtainPlugin(AvengerConfig.AvengerSubPlugin.NetWorkNat);
    }

    @After
    public void tearDown() {
        Avenger.getInstance().onDestory();
    }

    /** The host that the network settings name, as the ping and traceroute tasks take it. */
    private List<String> trackerHost() {
        String http = Avenger.getInstance().getAvengerConfig().getLocalMap().get("Network_sdk_http_path");
        return Collections.singletonList("http://" + Uri.parse(http).getHost());
    }

    private static Tracker.Hit asked(String path) {
        for (Tracker.Hit hit : Tracker.received()) {
            if (hit.path.equals(path)) {
                return hit;
            }
        }
        return null;
    }

    @Test
    public void apiEventAndPingRecordsArePostedWithTheGuardAskedForThisGame() throws Exception {
        plugin.logApiInfo(context, new NetEntity(context).setPn("net_api").setReq_url("/user/login"));
        plugin.logEvent(context, new NetEntity(context).setPn("net_event").setAc("connect"));
        plugin.logPing(context, new NetEntity(context).setPn("net_ping").setAvg_delay(0.5));

        Harness.await("the three records", () -> Harness.uploaded("net_api") && Harness.uploaded("net_event")
                && Harness.uploaded("net_ping"));
        Harness.await("the guard's two questions", () -> asked("/ops.gif") != null && asked("/ep.gif") != null);
        assertEquals("1001", asked("/ops.gif").params.get("gameid"));
        assertEquals("0", asked("/ops.gif").params.get("packageid"));
    }

    @Test
    public void heartbeatIsPostedAtOnceAndEveryMinute() throws Exception {
        plugin.startHeartBeat();
        Harness.await("the first heartbeat", () -> Harness.uploaded("intl_sdk_keepalive"));

        Harness.advance(Duration.ofMinutes(1));
        Harness.await("the second heartbeat", () -> Collections.frequency(Harness.uploads(),
                Collections.singletonList("intl_sdk_keepalive")) == 2);
    }

    @Test
    public void pingTaskMeasuresTheTrackerHost() throws Exception {
        final AtomicReference<Object[]> done = new AtomicReference<>();
        PingTaskManager ping = PingTaskManager.newInstance();
        ping.setDomains(trackerHost());
        ping.setPingCallBack((result, status) -> done.set(new Object[]{result, status}));
        ping.startTask(context);

        Harness.await("the ping", () -> done.get() != null);
        PingResult result = (PingResult) done.get()[0];
        assertEquals(0, done.get()[1]);
        assertEquals("127.0.0.1", result.getIpv4());
        assertEquals(0, result.getLossPercent());
        assertTrue(result.getAvgDelay() > 0);
    }

    @Test
    public void pingTaskTakesTheHostOfAUrlWithAPath() throws Exception {
        final AtomicReference<Object[]> done = new AtomicReference<>();
        PingTaskManager ping = PingTaskManager.newInstance();
        ping.setDomains(Collections.singletonList(trackerHost().get(0) + "/ops.gif?gameid=1001"));
        ping.setPingCallBack((result, status) -> done.set(new Object[]{result, status}));
        ping.startTask(context);

        Harness.await("the ping", () -> done.get() != null);
        assertEquals(0, done.get()[1]);
        assertEquals("127.0.0.1", ((PingResult) done.get()[0]).getIpv4());
    }

    @Test
    public void lossOfOneInThreePacketsIsReadAsItsPercentage() throws Exception {
        PingTask task = new PingTask(InetAddress.getLoopbackAddress());
        assertEquals(33, task.getLossPercent("3 packets transmitted, 2 received, 33.3333% packet loss, time 2003ms"));
    }

    @Test
    public void tracerouteReachesTheTrackerHostInOneHop() throws Exception {
        final AtomicReference<Object[]> done = new AtomicReference<>();
        TraceroutTaskManager trace = TraceroutTaskManager.newInstance();
        trace.setDomains(trackerHost());
        trace.setTraceCallBack((result, code) -> done.set(new Object[]{result, code}));
        trace.startTask(context);

        Harness.await("the traceroute", () -> done.get() != null);
        TracerouteResult result = (TracerouteResult) done.get()[0];
        assertEquals(0, done.get()[1]);
        assertEquals(1, result.getNodeResults().size());
        TracerouteNodeResult hop = result.getNodeResults().get(0);
        assertTrue(hop.isFinalRoute());
        assertEquals("127.0.0.1", hop.getRouteIp());
    }
}

package cn.draritro.gamesdk.fuse;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.ResultInfo;
import cn.draritro.gamesdk.base.inter.IRequestCallback;
import cn.draritro.gamesdk.fuse.http.FuseHttpClient;
import cn.draritro.gamesdk.fuse.http.RequestBase;
import cn.draritro.gamesdk.fuse.util.FuseLoginFlow;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.FuseServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CommonSdkMangerImplTest {

    private Activity activity;
    private CommonSdkMangerImpl manager;

    @BeforeClass
    public static void startServer() throws Exception {
        FuseServer.start();
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        manager = new CommonSdkMangerImpl(activity, FuseTesting.config(null));
    }

    @Test
    public void channelInitStopsAtEachGateAndGoesOnToTheChannelPastThem() {
        Bundle meta = shadowOf(activity.getPackageManager())
                .getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData;
        assertEquals("init -1 初始化失败，manifest.xml没有配3KWAN_GAMEID等参数", initWith(meta, "3KWAN_GAMEID", "0", 10, "金币"));
        assertEquals("init -1 初始化失败，manifest.xml没有配3KWAN_PackageID参数", initWith(meta, "3KWAN_PackageID", "", 10, "金币"));
        assertEquals("init -1 ", initWith(meta, null, null, -1, "金币"));
        assertFalse(channelLoaded());
        assertEquals("init -1 ", initWith(meta, null, null, 10, ""));
        assertFalse(channelLoaded());
        // past the gates the SDK inits the channel (the 3K channel, id 0)
        initWith(meta, null, null, 0, "金币");
        assertTrue(channelLoaded());
    }

    private String initWith(Bundle meta, String key, String value, int rate, String productName) {
        Bundle settings = new Bundle(meta);
        if (key != null) {
            meta.putString(key, value);
        }
        KKKGameInitInfo info = new KKKGameInitInfo();
        info.setRate(rate);
        info.setProductName(productName);
        info.setDebug(true);
        FuseTesting.Game game = new FuseTesting.Game();
        ShadowLog.clear();
        manager.initChannelSdk(activity, info, game);
        meta.putAll(settings);
        return game.calls.get(0);
    }

    private static boolean channelLoaded() {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("commonsdk")) {
            if (item.msg.startsWith("3k|")) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void roleIsReportedOnlyWhenLoggedInWithMoneyVipAndATenDigitCreateTime() throws Exception {
        manager.initApplication(RuntimeEnvironment.getApplication());
        String now = String.valueOf(System.currentTimeMillis() / 1000);

        FuseLoginFlow.saveLoginUser(activity, "", "", "3k", null, 0);
        manager.roleLevelUpdate(activity, role("r1", "100", "1", now));
        FuseLoginFlow.saveLoginUser(activity, "2000000001", "", "3k", null, 0);
        manager.roleLevelUpdate(activity, role("r2", "100", "", now));
        manager.roleLevelUpdate(activity, role("r3", "", "1", now));
        manager.roleLevelUpdate(activity, role("r4", "100", "1", now.substring(1)));
        assertEquals(0, RequestBase.getRoleInfo().length());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("角色登录：RoleCTime必须传服务器时间，并且是10位时间戳不能变动的", ShadowToast.getTextOfLatestToast());

        KKKGameRoleData reported = role("r5", "100", "1", now);
        manager.roleLevelUpdate(activity, reported);
        assertEquals("r5", RequestBase.getRoleInfo().getString("role_id"));
        // the server now knows the role
        final List<ResultInfo> answers = new ArrayList<>();
        FuseTesting.until(() -> {
            if (answers.isEmpty() || answers.get(answers.size() - 1).code != 0) {
                FuseHttpClient.getRoleInfo(activity, reported, new IRequestCallback() {
                    @Override
                    public void onResponse(ResultInfo resultInfo) {
                        answers.add(resultInfo);
                    }
                });
            }
            return !answers.isEmpty() && answers.get(answers.size() - 1).code == 0;
        });
        assertTrue(answers.get(answers.size() - 1).data.contains("\"role_level\":\"30\""));
    }

    private static KKKGameRoleData role(String roleId, String money, String vip, String createTime) {
        KKKGameRoleData role = new KKKGameRoleData();
        role.setServerId("s1");
        role.setServerName("一区");
        role.setRoleId(roleId);
        role.setRoleName("name" + roleId);
        role.setRoleLevel("30");
        role.setUserMoney(money);
        role.setVipLevel(vip);
        role.setRoleCTime(createTime);
        return role;
    }
}

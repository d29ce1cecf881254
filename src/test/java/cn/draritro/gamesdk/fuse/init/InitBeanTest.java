package cn.draritro.gamesdk.fuse.init;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class InitBeanTest {

    @Test
    public void initAnswerIsReadFromUnionAndKkk() throws Exception {
        InitBean bean = InitBean.parse("{\"union\":{\"tkid\":\"t1\","
                + "\"init_notice\":{\"notice_id\":\"7\",\"title\":\"公告\",\"content\":\"c\",\"image\":\"\",\"image_land\":\"\","
                + "\"url\":\"http://n\",\"url_type\":1,\"show_count\":0,\"is_intercept_login\":1},"
                + "\"init_update\":{\"is_update\":0},"
                + "\"init_qq_group\":{\"ar_qq_group_secret\":\"k\",\"ios_qq_group_secret\":\"i\",\"qq_group\":\"123\"}},"
                + "\"kkk\":{\"init_login_register\":{\"login\":{\"wx_appid\":\"wx1\"}}}}");
        assertEquals("t1", bean.union.tkid);
        assertEquals("7", bean.union.initNotice.noticeId);
        assertEquals(1, bean.union.initNotice.urlType);
        assertEquals(1, bean.union.initNotice.isInterceptLogin);
        assertNull(bean.union.initUpdate);
        assertEquals("k", bean.union.initQqGroup.arQqGroupSecret);
        assertNull(bean.union.initLoginNotice);
        assertEquals("wx1", bean.extra.getJSONObject("init_login_register").getJSONObject("login").getString("wx_appid"));
        // union may also come as JSON text
        assertEquals("t2", InitBean.parse("{\"union\":\"{\\\"tkid\\\":\\\"t2\\\"}\"}").union.tkid);
    }

    @Test
    public void initAnswerWithoutUnionGivesNoBean() {
        assertNull(InitBean.parse("{\"kkk\":{}}"));
        assertNull(InitBean.parse(""));
    }
}

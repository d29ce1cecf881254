package net.mellalor.qysg2d;

import net.mellalor.qysg2d.example.UnityGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.FuseServer;

import java.time.LocalDate;
import java.time.Period;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Real-name dialog: the name and id number the player enters go to the server, and the game receives the age. */
@RunWith(RobolectricTestRunner.class)
public class RealNameJobTest {

    @Test
    public void theGameReceivesTheAgeOfTheRegisteredIdNumber() throws Exception {
        UnityGame.launch();
        UnityGame.call(GameTesting.INIT);
        UnityGame.call("Login()");
        GameTesting.await("OnLogin");
        UnityGame.call("ShowAccountCenter()");
        UnityGame.settle(1000);
        // an id number with no such month is refused, and the dialog stays
        UnityGame.type("kkk_reet_id_number", "110105199013151234");
        UnityGame.view("kkk_btn_confirm").performClick();
        UnityGame.settle(1000);
        assertEquals("身份证格式错误", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        UnityGame.type("kkk_reet_id_number", "11010519900115123X");
        UnityGame.type("kkk_reet_id_name", "张三");
        UnityGame.view("kkk_btn_confirm").performClick();
        String age = String.valueOf(Period.between(LocalDate.of(1990, 1, 15), LocalDate.now()).getYears());
        assertEquals(age, GameTesting.await("OnRealName"));
        assertEquals(1, FuseServer.received().stream().filter(r -> r.startsWith("user/realName ")
                && r.contains("\"id_card\":\"11010519900115123X\"") && r.contains("\"real_name\":\"张三\"")).count());
    }
}

package net.mellalor.qysg2d.example;

import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import net.mellalor.qysg2d.SDK;
import net.mellalor.qysg2d.UnityActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.robolectric.Shadows.shadowOf;

/**
 * The Unity game's part, and no more: under Robolectric it starts SdkApplication and UnityActivity,
 * then makes each call of a calls file to net.mellalor.qysg2d.SDK the way Unity's
 * AndroidJavaClass.CallStatic does, and prints each UnitySendMessage that the game receives.
 *
 * A calls file has one call a line, for example {@code Init("GameManager", "OnInit,OnLogin")} or
 * {@code Pay("http://notify", 600, "gold60", "role1", "1,s1,name,10,guild,100,2", "")};
 * {@code wait 5000} lets 5 s of the game's time pass; {@code #} starts a comment.
 */
public class UnityGame {

    public static void main(String[] args) {
        System.setProperty("unity.calls", args[0]);
        standin.Tracker.start(); // the event tracker stand-in on loopback, where assets/avenger_local_local.properties points
        Result result = JUnitCore.runClasses(Run.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Run {
        @Test
        public void play() throws Exception {
            Robolectric.buildActivity(UnityActivity.class).setup();
            settle(3000);
            for (String line : Files.readAllLines(Paths.get(System.getProperty("unity.calls")), StandardCharsets.UTF_8)) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                System.out.println("> " + line);
                if (line.startsWith("wait ")) {
                    settle(Long.parseLong(line.substring(5).trim()));
                    continue;
                }
                Object result = call(line);
                if (result != null) {
                    System.out.println("< " + result);
                }
                settle(3000);
            }
        }
    }

    private static final Pattern CALL = Pattern.compile("(\\w+)\\((.*)\\)");
    private static final Pattern ARG = Pattern.compile("\"((?:[^\"\\\\]|\\\\.)*)\"|(-?\\d+)");

    /** Calls the static method of SDK named in the line, as CallStatic does, with string and number arguments. */
    static Object call(String line) throws Exception {
        Matcher m = CALL.matcher(line);
        if (!m.matches()) {
            throw new IllegalArgumentException("not a call: " + line);
        }
        List<Object> args = new ArrayList<>();
        Matcher a = ARG.matcher(m.group(2));
        while (a.find()) {
            args.add(a.group(1) != null ? a.group(1).replace("\\\"", "\"") : Integer.valueOf(a.group(2)));
        }
        for (Method method : SDK.class.getMethods()) {
            if (method.getName().equals(m.group(1)) && Modifier.isStatic(method.getModifiers())
                    && method.getParameterTypes().length == args.size()) {
                return method.invoke(null, args.toArray());
            }
        }
        throw new NoSuchMethodException("SDK." + m.group(1) + " with " + args.size() + " arguments");
    }

    /** Lets the game's time pass: the main looper runs while the SDK's own threads do their work. */
    static void settle(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        if (UnityPlayer.currentActivity == null) {
            throw new IllegalStateException("UnityActivity did not start");
        }
    }
}

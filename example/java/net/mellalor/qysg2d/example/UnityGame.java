package net.mellalor.qysg2d.example;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import net.mellalor.qysg2d.SDK;
import net.mellalor.qysg2d.SdkApplication;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.FuseServer;
import standin.Tracker;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.robolectric.Shadows.shadowOf;

/**
 * The Unity game's part, and no more: it starts the game's servers (their stand-ins, where the packaging
 * settings point), then under Robolectric it starts the app from its launcher (SdkApplication, WelcomeActivity,
 * UnityActivity), then makes each call of a calls file to net.mellalor.qysg2d.SDK the way Unity's
 * AndroidJavaClass.CallStatic does, and prints each UnitySendMessage that the game receives.
 *
 * A calls file has one call a line, for example {@code Init("GameManager", "OnInit,OnLogin")} or
 * {@code Pay("http://notify", 600, "gold60", "role1", "1,s1,name,10,guild,100,2", "")};
 * {@code wait 5000} lets 5 s of the game's time pass; {@code permissions deny} makes the player refuse the
 * permissions the app asks for at start; {@code tap 4} makes the player tap the view with that id in the dialog the
 * app shows; {@code setting 3KWAN_Platform_Id 8} gives the run a packaging setting (the channel, its store's keys)
 * as a packager's build of the manifest would; {@code #} starts a comment.
 */
public class UnityGame {

    public static void main(String[] args) throws Exception {
        System.setProperty("unity.calls", args[0]);
        Result result = JUnitCore.runClasses(Run.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @Config(application = Packaged.class)
    @LazyApplication(LazyApplication.LazyLoad.ON)
    public static class Run {
        @Test
        public void play() throws Exception {
            List<String> lines = Files.readAllLines(Paths.get(System.getProperty("unity.calls")), StandardCharsets.UTF_8);
            playerAllows = !lines.contains("permissions deny");
            Packaged.settings.putAll(settings(lines));
            launch();
            for (String line : lines) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#") || line.startsWith("permissions ") || line.startsWith("setting ")) {
                    continue;
                }
                System.out.println("> " + line);
                if (line.startsWith("wait ")) {
                    settle(Long.parseLong(line.substring(5).trim()));
                    continue;
                }
                if (line.startsWith("tap ")) {
                    tap(Integer.parseInt(line.substring(4).trim()));
                    settle(4000);
                    continue;
                }
                Object result = call(line);
                if (result != null) {
                    System.out.println("< " + result);
                }
                settle(4000);
            }
        }
    }

    /** The packaging settings that the lines "setting name value" of a calls file give. */
    public static Map<String, String> settings(List<String> lines) {
        Map<String, String> settings = new LinkedHashMap<>();
        for (String line : lines) {
            String[] setting = line.trim().split("\\s+", 3);
            if (setting[0].equals("setting") && setting.length == 3) {
                settings.put(setting[1], setting[2]);
            }
        }
        return settings;
    }

    /**
     * The app as a packager builds it: the run's packaging settings go into the installed package's meta-data (a
     * whole number as a number, as aapt writes it) before SdkApplication attaches, so the SDK reads them as it
     * reads the manifest's.
     */
    public static class Packaged extends SdkApplication {
        public static final Map<String, String> settings = new LinkedHashMap<>();

        @Override
        protected void attachBaseContext(Context base) {
            Bundle metaData = shadowOf(base.getPackageManager()).getInternalMutablePackageInfo(base.getPackageName())
                    .applicationInfo.metaData;
            for (Map.Entry<String, String> setting : settings.entrySet()) {
                if (setting.getValue().matches("-?\\d{1,9}")) {
                    metaData.putInt(setting.getKey(), Integer.parseInt(setting.getValue()));
                } else {
                    metaData.putString(setting.getKey(), setting.getValue());
                }
            }
            super.attachBaseContext(base);
        }
    }

    private static int toastsSeen;

    /** How the player answers the app's permission requests. */
    public static boolean playerAllows = true;

    /**
     * Starts the game as its player does, on a device with its storage mounted: the game's servers (their
     * stand-ins, where the settings point) run, the launcher activity starts, and the activities the app starts are followed until UnityActivity runs.
     */
    public static void launch() throws Exception {
        launch(3000);
    }

    /** Starts the game as launch() does, then lets this much of the game's time pass. */
    public static void launch(long settleMillis) throws Exception {
        FuseServer.start();
        Tracker.start();
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Robolectric installs the app unsigned; an installed APK always carries its signing certificate
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature(app.getPackageName().getBytes(StandardCharsets.UTF_8))};
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup();
        for (int i = 0; i < 50 && UnityPlayer.currentActivity == null; i++) {
            settle(100);
        }
        if (UnityPlayer.currentActivity == null) {
            throw new IllegalStateException("UnityActivity did not start");
        }
        settle(settleMillis);
    }

    /**
     * Lets the game's time pass: the main looper runs while the SDK's own threads do their work; the clock of the
     * real world, which the SDK reads for its double-tap guards, runs at half that pace.
     */
    public static void settle(long millis) throws Exception {
        for (long t = 0; t < millis; t += 100) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            follow();
        }
    }

    /**
     * Android's part: each activity of this app that the app started now runs; a permission request is
     * answered the way the player answers it (playerAllows).
     */
    static void follow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (ShadowToast.shownToastCount() > toastsSeen) {
            toastsSeen = ShadowToast.shownToastCount();
            System.out.println("! " + ShadowToast.getTextOfLatestToast());
        }
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info == null || !app.getPackageName().equals(info.activityInfo.packageName)) {
                System.out.println("~ Android is asked to start " + intent);
                continue;
            }
            Activity activity = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), intent)
                    .setup().get();
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            if (request != null) {
                int[] answers = new int[request.requestedPermissions.length];
                if (playerAllows) {
                    shadowOf(app).grantPermissions(request.requestedPermissions);
                } else {
                    Arrays.fill(answers, PackageManager.PERMISSION_DENIED);
                }
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, answers);
            }
        }
    }

    /** The player taps the view with this id in the dialog the app shows (a channel's own login screen). */
    public static void tap(int viewId) {
        ShadowDialog.getLatestDialog().findViewById(viewId).performClick();
    }

    private static final Pattern CALL = Pattern.compile("(\\w+)\\((.*)\\)");
    private static final Pattern ARG = Pattern.compile("\"((?:[^\"\\\\]|\\\\.)*)\"|(-?\\d+)");

    /** Calls the static method of SDK named in the line, as CallStatic does, with string and number arguments. */
    public static Object call(String line) throws Exception {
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
}

package net.mellalor.qysg2d.example;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.unity3d.player.UnityPlayer;

import cn.draritro.gamesdk.KKKGameSdk;
import cn.draritro.gamesdk.api.KKKCallback;

import net.mellalor.qysg2d.SDK;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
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
import java.util.List;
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
 * permissions the app asks for at start; {@code #} starts a comment. {@code KKKGameSdk.name(..)} is a public call of the
 * SDK (the activity and a callback that prints are put in where it takes them); {@code FuseServer.name(..)} sets up the
 * fuse server (before the app starts, where the file starts with it). The player uses what the app shows:
 * {@code tap id} and {@code type id "text"} on the view of that resource id; {@code web KKKINTESDK.onVerifyFinished("1")}
 * is the web page's call of its JS bridge. The start prints each dialog shown ({@code =}) and each activity of the app
 * started ({@code +}).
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
    public static class Run {
        @Test
        public void play() throws Exception {
            List<String> lines = Files.readAllLines(Paths.get(System.getProperty("unity.calls")), StandardCharsets.UTF_8);
            playerAllows = !lines.contains("permissions deny");
            int first = 0;
            for (; first < lines.size() && lines.get(first).matches("\\s*(#.*|permissions .*|FuseServer\\..*)?"); first++) {
                if (lines.get(first).startsWith("FuseServer.")) {
                    System.out.println("> " + lines.get(first));
                    call(lines.get(first));
                }
            }
            launch();
            for (String line : lines.subList(first, lines.size())) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#") || line.startsWith("permissions ")) {
                    continue;
                }
                System.out.println("> " + line);
                if (line.startsWith("wait ")) {
                    settle(Long.parseLong(line.substring(5).trim()));
                    continue;
                }
                String[] use = line.split(" ", 2);
                if (use[0].equals("tap") || use[0].equals("type")) {
                    if (use[0].equals("tap")) {
                        view(use[1]).performClick();
                    } else {
                        type(use[1].split(" ")[0], use[1].substring(use[1].indexOf('"') + 1, use[1].lastIndexOf('"')));
                    }
                    settle(4000);
                    continue;
                }
                Object result = use[0].equals("web") ? web(use[1]) : call(line);
                if (result != null) {
                    System.out.println("< " + result);
                }
                settle(4000);
            }
        }
    }

    private static int toastsSeen;
    private static int dialogsSeen;

    /** The activities of this app that were started, in order. */
    public static final List<Activity> activities = new ArrayList<>();

    /** How the player answers the app's permission requests. */
    public static boolean playerAllows = true;

    /**
     * Starts the game as its player does, on a device with its storage mounted (2 GB free): the game's servers (their
     * stand-ins, where the settings point) run, the launcher activity starts, and the activities the app starts are followed until UnityActivity runs.
     */
    public static void launch() throws Exception {
        FuseServer.start();
        Tracker.start();
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 19, 1 << 19);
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
        settle(3000);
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
        for (; dialogsSeen < ShadowDialog.getShownDialogs().size(); dialogsSeen++) {
            Dialog dialog = ShadowDialog.getShownDialogs().get(dialogsSeen);
            System.out.println("= " + dialog.getClass().getSimpleName() + texts(dialog.getWindow().getDecorView()));
        }
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info == null || !app.getPackageName().equals(info.activityInfo.packageName)) {
                System.out.println("~ Android is asked to start " + intent + (intent.getData() != null ? " " + intent.getData() : ""));
                continue;
            }
            String name = info.activityInfo.targetActivity != null ? info.activityInfo.targetActivity : info.activityInfo.name;
            System.out.println("+ " + name + (intent.hasExtra("gm_url") ? " " + intent.getStringExtra("gm_url") : ""));
            Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent)
                    .setup().get();
            activities.add(activity);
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

    private static final Pattern CALL = Pattern.compile("(\\w+\\.)?(\\w+)\\((.*)\\)");
    private static final Pattern ARG = Pattern.compile("\"((?:[^\"\\\\]|\\\\.)*)\"|(-?\\d+)|(true|false)");

    /**
     * Calls the static method of SDK named in the line, as CallStatic does, with string, number and true/false
     * arguments; or, named KKKGameSdk.name, the SDK's public call, with the game's activity first and a callback that
     * prints last where it takes them; or, named FuseServer.name, sets up the fuse server.
     */
    public static Object call(String line) throws Exception {
        Matcher m = CALL.matcher(line);
        if (!m.matches()) {
            throw new IllegalArgumentException("not a call: " + line);
        }
        List<Object> args = new ArrayList<>();
        Matcher a = ARG.matcher(m.group(3));
        while (a.find()) {
            args.add(a.group(1) != null ? a.group(1).replace("\\\"", "\"") : a.group(2) != null ? Integer.valueOf(a.group(2)) : Boolean.valueOf(a.group(3)));
        }
        Class<?> type = "KKKGameSdk.".equals(m.group(1)) ? KKKGameSdk.class : "FuseServer.".equals(m.group(1)) ? FuseServer.class : SDK.class;
        Method[] methods = type.getMethods();
        Arrays.sort(methods, (x, y) -> y.getParameterCount() - x.getParameterCount());
        for (Method method : methods) {
            List<Object> values = new ArrayList<>(args);
            Class<?>[] params = method.getParameterTypes();
            if (type == KKKGameSdk.class && params.length > 0 && Context.class.isAssignableFrom(params[0])) {
                values.add(0, UnityPlayer.currentActivity);
            }
            if (type == KKKGameSdk.class && params.length == values.size() + 1 && params[values.size()].isAssignableFrom(KKKCallback.class)) {
                values.add(new KKKCallback() {
                    public void onSuccess(String result) {
                        System.out.println("KKKCallback.onSuccess(" + result + ")");
                    }

                    public void onFailure(String msg, int code) {
                        System.out.println("KKKCallback.onFailure(" + msg + ", " + code + ")");
                    }
                });
            }
            if (method.getName().equals(m.group(2)) && Modifier.isStatic(method.getModifiers()) == (type != KKKGameSdk.class)
                    && params.length == values.size()) {
                return method.invoke(type == KKKGameSdk.class ? KKKGameSdk.getInstance() : null, values.toArray());
            }
        }
        throw new NoSuchMethodException(type.getSimpleName() + "." + m.group(2) + " with " + args.size() + " arguments");
    }

    /** The shown view of this resource id: in the latest dialog that has one, else in the latest activity. */
    public static View view(String id) {
        Application app = RuntimeEnvironment.getApplication();
        int res = app.getResources().getIdentifier(id, "id", app.getPackageName());
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && dialogs.get(i).findViewById(res) != null) {
                return dialogs.get(i).findViewById(res);
            }
        }
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).findViewById(res) != null) {
                return activities.get(i).findViewById(res);
            }
        }
        throw new IllegalStateException("no view " + id + " is shown");
    }

    /** The player types this text into the shown input of this resource id. */
    public static void type(String id, String text) {
        editText(view(id)).setText(text);
    }

    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View child = ((ViewGroup) view).getChildAt(i);
            if (child instanceof EditText || child instanceof ViewGroup && editText(child) != null) {
                return editText(child);
            }
        }
        return null;
    }

    private static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString();
            return text.isEmpty() ? "" : " | " + text;
        }
        StringBuilder texts = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }

    /** The web page's call of the app's JS bridge, such as KKKINTESDK.onVerifyFinished("1"), in the latest web view shown. */
    public static Object web(String js) throws Exception {
        Matcher m = CALL.matcher(js);
        if (!m.matches() || m.group(1) == null) {
            throw new IllegalArgumentException("not a call of a JS bridge: " + js);
        }
        WebView webView = (WebView) view("kkk_fuse_webview");
        Object bridge = shadowOf(webView).getJavascriptInterface(m.group(1).substring(0, m.group(1).length() - 1));
        List<Object> args = new ArrayList<>();
        Matcher a = ARG.matcher(m.group(3));
        while (a.find()) {
            args.add(a.group(1));
        }
        for (Method method : bridge.getClass().getMethods()) {
            if (method.getName().equals(m.group(2)) && method.getParameterTypes().length == args.size()) {
                return method.invoke(bridge, args.toArray());
            }
        }
        throw new NoSuchMethodException(js);
    }
}

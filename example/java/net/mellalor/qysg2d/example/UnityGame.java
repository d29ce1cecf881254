package net.mellalor.qysg2d.example;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import cn.draritro.gamesdk.api.KKKCallback;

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
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import standin.FuseServer;
import standin.Tracker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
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
 * {@code wait 5000} lets 5 s of the game's time pass; {@code permissions deny} ({@code allow}) makes the player
 * refuse (allow) the permissions the app asks for from then on, at start when it comes before the first call;
 * {@code setting 3KWAN_Platform_Id 8} gives the run a packaging setting (the channel, its store's keys) as a packager's
 * build of the manifest would; {@code #} starts a comment. See {@link #call} for calls to other classes than SDK; {@code FuseServer.name(..)} lines
 * at the top of a file set up the fuse server before the app starts. The player uses what the app shows:
 * {@code tap id} and {@code type id "text"} on the view of that resource id (a name, or a number for a channel's own
 * screen); {@code web KKKINTESDK.onVerifyFinished("1")}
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
    @Config(application = Packaged.class)
    @LazyApplication(LazyApplication.LazyLoad.ON)
    public static class Run {
        @Test
        public void play() throws Exception {
            List<String> lines = Files.readAllLines(Paths.get(System.getProperty("unity.calls")), StandardCharsets.UTF_8);
            Packaged.settings.putAll(settings(lines));
            // the lines before the first call of the game: permissions answer the app's requests at start, and
            // FuseServer lines set up the server before the app starts
            int first = 0;
            for (; first < lines.size() && lines.get(first).matches("\\s*(#.*|permissions .*|setting .*|FuseServer\\..*)?"); first++) {
                String line = lines.get(first).trim();
                if (line.startsWith("permissions ")) {
                    playerAllows = line.equals("permissions allow");
                } else if (line.startsWith("FuseServer.")) {
                    System.out.println("> " + line);
                    call(line);
                }
            }
            launch();
            for (String line : lines.subList(first, lines.size())) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#") || line.startsWith("setting ")) {
                    continue;
                }
                if (line.startsWith("permissions ")) {
                    playerAllows = line.equals("permissions allow");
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
                Object result;
                try {
                    result = use[0].equals("web") ? web(use[1]) : call(line.replace("$result", String.valueOf(last)));
                } catch (InvocationTargetException e) {
                    result = "threw " + e.getCause();
                }
                if (result != null) {
                    System.out.println("< " + (result instanceof byte[] ? new String((byte[]) result, StandardCharsets.UTF_8) : result));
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
        launch(3000);
    }

    /** Starts the game as launch() does, then lets this much of the game's time pass. */
    public static void launch(long settleMillis) throws Exception {
        FuseServer.start();
        Tracker.start();
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 19, 1 << 19);
        // as on a device, the public directories (Download, …) lie in the external storage
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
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

    private static final Pattern OWNER = Pattern.compile("((?:[a-z]\\w*\\.)*[A-Z]\\w*)\\.(?=\\w+\\()");
    private static final Pattern CALL = Pattern.compile("\\.?(\\w+)\\(((?:\"(?:[^\"\\\\]|\\\\.)*\"|[^\"()])*)\\)");
    private static final Pattern ARG = Pattern.compile("\"((?:[^\"\\\\]|\\\\.)*)\"|(-?\\d+)|(true|false)|null");
    /** Where a class that a line names without its package is looked for: the game's, the SDK's entry and helpers, Unity's tools, the plugin host, the servers. */
    private static final String[] PACKAGES = {"net.mellalor.qysg2d.", "cn.draritro.gamesdk.", "cn.draritro.gamesdk.base.util.",
            "com.android.tool.", "cn.draritro.vision.", "standin."};

    /** The last value a call returned. */
    private static Object last;

    /**
     * Makes the call of a line as Unity does: a method of SDK, or of the class the line names
     * ({@code AndroidTool.GetVersionName()}); a static one as CallStatic, another on the object the game holds (the
     * current activity for an activity's method, the instance of a class that has getInstance(), else a new object,
     * as AndroidJavaObject). A chain ({@code Avenger.obtainPlugin("NetWorkNat").startHeartBeat()}) calls what the call
     * before it returned, and a line that starts with a dot the last value a line returned; {@code $result} in a line
     * stands for that value. Context parameters get the current activity, listener parameters a listener that prints
     * what it is told; a text stands for a String[] or a List (split at commas), an enum constant, an object made from
     * the text (a JSONObject) or else made with the current activity, whose setters take its "key=value&..." pairs.
     */
    public static Object call(String line) throws Exception {
        Matcher owner = OWNER.matcher(line);
        Class<?> type = SDK.class;
        Object target = line.startsWith(".") ? last : null;
        int at = 0;
        if (target == null && owner.lookingAt()) {
            type = find(owner.group(1));
            at = owner.end();
        }
        Matcher m = CALL.matcher(line);
        do {
            if (!m.find(at) || m.start() != at) {
                throw new IllegalArgumentException("not a call: " + line);
            }
            List<Object> args = new ArrayList<>();
            Matcher a = ARG.matcher(m.group(2));
            while (a.find()) {
                args.add(a.group(1) != null ? a.group(1).replace("\\\"", "\"") : a.group(2) != null ? Integer.valueOf(a.group(2))
                        : a.group(3) != null ? Boolean.valueOf(a.group(3)) : null);
            }
            target = invoke(target == null ? type : target.getClass(), target, m.group(1), args);
            at = m.end();
        } while (at < line.length());
        last = target != null ? target : last;
        return target;
    }

    private static Class<?> find(String name) throws ClassNotFoundException {
        for (String p : name.contains(".") ? new String[]{""} : PACKAGES) {
            try {
                return Class.forName(p + name);
            } catch (ClassNotFoundException e) {
                // the next package
            }
        }
        throw new ClassNotFoundException(name);
    }

    private static Object invoke(Class<?> type, Object target, String name, List<Object> args) throws Exception {
        Method[] methods = type.getMethods();
        Arrays.sort(methods, (x, y) -> y.getParameterCount() - x.getParameterCount());
        for (Method method : methods) {
            Object[] values = method.getName().equals(name) ? fill(method.getParameterTypes(), args) : null;
            if (values == null) {
                continue;
            }
            if (Modifier.isStatic(method.getModifiers()) || target != null) {
                return method.invoke(target, values);
            }
            Object on;
            if (Activity.class.isAssignableFrom(type)) {
                on = UnityPlayer.currentActivity;
            } else {
                try {
                    on = type.getMethod("getInstance").invoke(null);
                } catch (NoSuchMethodException e) {
                    on = type.getConstructor().newInstance();
                }
            }
            return method.invoke(on, values);
        }
        throw new NoSuchMethodException(type.getSimpleName() + "." + name + " with " + args.size() + " arguments");
    }

    private static Object[] fill(Class<?>[] types, List<Object> args) throws Exception {
        Object[] values = new Object[types.length];
        int next = 0;
        for (int i = 0; i < types.length; i++) {
            if (Context.class.isAssignableFrom(types[i])) {
                values[i] = UnityPlayer.currentActivity;
            } else if (types[i].isInterface() && !types[i].getName().startsWith("java.")) {
                values[i] = listener(types[i]);
            } else if (next < args.size()) {
                values[i] = value(types[i], args.get(next++));
            } else if (i == types.length - 1 && types[i].isAssignableFrom(KKKCallback.class)) {
                values[i] = listener(KKKCallback.class);
            } else {
                return null;
            }
        }
        return next == args.size() ? values : null;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object value(Class<?> type, Object arg) throws Exception {
        String text = String.valueOf(arg);
        if (arg == null || type.isInstance(arg)) {
            return arg;
        } else if (type == boolean.class) {
            return arg;
        } else if (type == int.class || type == Integer.class) {
            return Integer.valueOf(text);
        } else if (type == double.class) {
            return Double.valueOf(text);
        } else if (type == String.class) {
            return text;
        } else if (type == String[].class || type == List.class) {
            return type == List.class ? Arrays.asList(text.split(",")) : text.split(",");
        } else if (type.isEnum()) {
            return Enum.valueOf((Class<Enum>) type, text);
        }
        try {
            return type.getConstructor(String.class).newInstance(text);
        } catch (NoSuchMethodException e) {
            // an object made with the current activity, whose setters take the text's pairs
        }
        Object made = type.getConstructor(Context.class).newInstance(UnityPlayer.currentActivity);
        for (String pair : text.split("&")) {
            String[] kv = pair.split("=", 2);
            String setter = "set" + Character.toUpperCase(kv[0].charAt(0)) + kv[0].substring(1);
            for (Method method : type.getMethods()) {
                if (method.getName().equals(setter) && method.getParameterTypes().length == 1) {
                    method.invoke(made, value(method.getParameterTypes()[0], kv[1]));
                }
            }
        }
        return made;
    }

    /** A listener of the game's, which prints each answer it is given. */
    private static Object listener(final Class<?> type) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == args[0]
                        : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : type.getSimpleName();
            }
            System.out.println("< " + type.getSimpleName() + "." + method.getName() + Arrays.deepToString(args));
            return null;
        });
    }

    /** The shown view of this resource id: in the latest dialog that has one, else in the latest activity. */
    public static View view(String id) {
        Application app = RuntimeEnvironment.getApplication();
        int res = id.matches("\\d+") ? Integer.parseInt(id) : app.getResources().getIdentifier(id, "id", app.getPackageName());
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

    /** The player taps the view with this id in the dialog the app shows (a channel's own login screen). */
    public static void tap(int viewId) {
        view(String.valueOf(viewId)).performClick();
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

    private static final Pattern JS = Pattern.compile("(\\w+)\\.(\\w+)\\((.*)\\)");

    /** The web page's call of the app's JS bridge, such as KKKINTESDK.onVerifyFinished("1"), in the latest web view shown. */
    public static Object web(String js) throws Exception {
        Matcher m = JS.matcher(js);
        if (!m.matches()) {
            throw new IllegalArgumentException("not a call of a JS bridge: " + js);
        }
        WebView webView = (WebView) view("kkk_fuse_webview");
        Object bridge = shadowOf(webView).getJavascriptInterface(m.group(1));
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

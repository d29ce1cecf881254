/*
 * Method names for the channel side, kept as string fields whose values equal their own names.
 * They span application setup, login, payment, role events, the exit dialog and the activity
 * lifecycle callbacks.
 */
package cn.draritro.gamesdk.base.entity;

/**
 * 渠道方法名
 */
public class ChannelFunctionName {
    /**
     * The fields are static but not final, so any code can reassign a name, and every later reader
     * then sees the new string.
     */
    public static String initApplication = "initApplication";
    public static String attachBaseContext = "attachBaseContext";
    public static String init = "init";
    public static String login = "login";
    public static String reLogin = "reLogin";
    public static String charge = "charge";
    public static String getOrderId = "getOrderId";
    public static String getChannelName = "getChannelName";
    public static String getChannelVersion = "getChannelVersion";
    public static String showExitView = "showExitView";
    public static String hasExitView = "hasExitView";
    public static String initWelcomeActivity = "initWelcomeActivity";
    public static String roleLogin = "roleLogin";
    public static String roleCreate = "roleCreate";
    public static String roleLevelUpdate = "roleLevelUpdate";
    public static String showPersonView = "showPersonView";
    /**
     * These lifecycle entries match the Android Activity callback names.
     */
    public static String onStart = "onStart";
    public static String onResume = "onResume";
    public static String onRestart = "onRestart";
    public static String onPause = "onPause";
    public static String onStop = "onStop";
    public static String onNewIntent = "onNewIntent";
    public static String onActivityResult = "onActivityResult";
    public static String onDestroy = "onDestroy";
    public static String extendFunctionExecute = "extendFunctionExecute";
    public static String setFuseWxApi = "setFuseWxApi";
}

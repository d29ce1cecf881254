/*
 * Method names kept as static, non-final string fields whose values equal their own names. They
 * cover setup of the application and the channel SDK, login and payment, game pages, queries for
 * ids and versions, role events, window and configuration changes, and the activity lifecycle.
 */
package cn.draritro.gamesdk.base.entity;

/**
 * 融合方法名
 */
public class FuseFunctionName {
    public static String initApplication = "initApplication";
    public static String attachBaseContext = "attachBaseContext";
    /**
     * Setup is split into initChannelSdk and initSdk, where ChannelFunctionName has a single init.
     */
    public static String initChannelSdk = "initChannelSdk";
    public static String initSdk = "initSdk";
    public static String login = "login";
    public static String reLogin = "reLogin";
    public static String charge = "charge";
    public static String showExitView = "showExitView";
    public static String hasExitView = "hasExitView";
    public static String initWelcomeActivity = "initWelcomeActivity";
    public static String openGmPage = "openGmPage";
    public static String openRealNamePage = "openRealNamePage";
    public static String checkBindPhoneState = "checkBindPhoneState";
    public static String openBindPhonePage = "openBindPhonePage";

    /**
     * Names for event reporting, plugin update checks, and queries for ids, versions and the
     * current user.
     */
    public static String onEvent = "onEvent";
    public static String getPackageId = "getPackageId";
    public static String getDeployId = "getDeployId";
    public static String getCurrentChannelVersion = "getCurrentChannelVersion";
    public static String getCurrentFuseVersionName = "getCurrentFuseVersionName";
    public static String getCurrentFuseVersionCode = "getCurrentFuseVersionCode";
    public static String getCurrentUserId = "getCurrentUserId";
    public static String checkPluginUpdate = "checkPluginUpdate";

    public static String roleLogin = "roleLogin";
    public static String roleCreate = "roleCreate";
    public static String roleLevelUpdate = "roleLevelUpdate";
    public static String roleOnlineTime = "roleOnlineTime";
    public static String showPersonView = "showPersonView";
    public static String onConfigurationChanged = "onConfigurationChanged";
    public static String onWindowFocusChanged = "onWindowFocusChanged";

    /**
     * Several values here, such as login, charge and the lifecycle names, equal values in
     * ChannelFunctionName. They are separate fields, though, so reassigning one leaves the other
     * unchanged.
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

}

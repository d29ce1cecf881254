/*
 * Runs the login flow and reports charge results to the game. requestLogin sends the login request
 * through FuseHttpClient. On failure it can restore the last successful user from FuseLoginStack,
 * report the failure through loginFail and post message 119 to the caller's Handler. On success it
 * copies the response into the shared CommonBackLoginInfo singleton, then picks a real-name step
 * from login_real_name_cfg_mode before calling finishLogin. finishLogin stores the login in
 * FuseLoginStack, runs noticeLoginSuccess (login notice, game callbacks, logged-in flag) and posts
 * message 200. The static dialog fields and noticeInfo are shared between the show methods and
 * their click listeners.
 */
package cn.draritro.gamesdk.fuse.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cn.draritro.data.DataInsideEvent;
import cn.draritro.gamesdk.base.entity.ChannelFunctionName;
import cn.draritro.gamesdk.base.entity.CommonBackChargeInfo;
import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.FuseLoginStack;
import cn.draritro.gamesdk.base.entity.ResultInfo;
import cn.draritro.gamesdk.base.inter.IRequestCallback;
import cn.draritro.gamesdk.base.inter.KKKGameCallBack;
import cn.draritro.gamesdk.base.util.Config;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.ToastUtil;
import cn.draritro.gamesdk.base.util.Utils;
import cn.draritro.gamesdk.fuse.CommonSdkMangerImpl;
import cn.draritro.gamesdk.fuse.ChannelManagerLoader;
import cn.draritro.gamesdk.fuse.FuseWebActivity;
import cn.draritro.gamesdk.fuse.http.FuseHttpClient;
import cn.draritro.gamesdk.fuse.init.InitLoginNotice;
import cn.draritro.gamesdk.fuse.track.FuseTrackManager;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login and charge result handling for the fuse SDK.
 */
public class FuseLoginFlow {

    /**
     * Set by showLoginNotice and read later by the notice dialog's action listener for tracking,
     * so it always holds the most recently shown notice.
     */
    public static InitLoginNotice noticeInfo;
    private static NoticeDialog2 noticeDialog;
    private static Dialog fuseDialog;
    private static TipsFuseConfirmDialog confirmDialog;

    /**
     * Only requestCode 0 counts as completed and gives status 0; any other value, such as 1 or -1,
     * gives status -2. With a null callback the result is dropped.
     */
    public static void handleChargeResult(KKKGameCallBack gameCallBack, int requestCode) {
        CommonBackChargeInfo chargeInfo = new CommonBackChargeInfo();
        if (requestCode == 0) {
            chargeInfo.statusCode = 0;
            chargeInfo.desc = "充值流程完成";
        } else {
            chargeInfo.statusCode = -2;
            chargeInfo.desc = "充值流程未完成";
        }
        if (gameCallBack != null) {
            gameCallBack.chargeOnFinish(chargeInfo.statusCode, chargeInfo.toJson());
        }
    }

    /**
     * The login notice is shown before the callbacks fire, so the game receives loginOnFinish
     * while the notice dialog may still be on screen. gameCallBack is used without a null check
     * here.
     */
    private static void noticeLoginSuccess(final Activity activity, CommonBackLoginInfo backLoginInfo, final KKKGameCallBack gameCallBack) {
        Logger.d("noticeLoginSuccess");
        if (Utils.isBuglyAccessable(activity)) {
            CrashReportHelper.setUserId(backLoginInfo.userId);
        }

        // 处理登录公告
        if (CommonSdkMangerImpl.mInitBean != null && CommonSdkMangerImpl.mInitBean.union != null && CommonSdkMangerImpl.mInitBean.union.initLoginNotice != null) {
            // Every level of the init data is checked because any of them may be absent; without a
            // configured notice this step is skipped.
            showLoginNotice(activity, CommonSdkMangerImpl.mInitBean.union.initLoginNotice, gameCallBack);
        }

        //主动登录成功
        Logger.d(backLoginInfo.toJson());
        // On an account switch the game gets two callbacks in this order: reloginOnFinish with
        // code 4, then loginOnFinish.
        if (backLoginInfo.isChangeUser) {
            gameCallBack.reloginOnFinish(4, "切换账号回调");
        }
        gameCallBack.loginOnFinish(backLoginInfo.statusCode, backLoginInfo.toJson());
        // The logged-in flag is set only after both callbacks have returned.
        CommonBackLoginInfo.getInstance().isLogined = true;
    }

    /**
     * Nothing is shown when the activity is null or finishing. A notice without a portrait image
     * uses the text NoticeDialog2; otherwise it uses an image AdDialog.
     */
    private static void showLoginNotice(final Activity activity, InitLoginNotice noticeEvent, final KKKGameCallBack gameCallBack) {
        boolean isShow = false;
        if (null != activity && !activity.isFinishing()) {
            noticeInfo = noticeEvent;
            String title = noticeEvent.title;
            String content = noticeEvent.content;
            int urlType = noticeEvent.urlType;
            String url = noticeEvent.url;
            String imageLand = noticeEvent.imageLand;
            String imagePort = noticeEvent.image;

            int showCount = noticeEvent.showCount;
            // A showCount of 0 leaves the decision to Utils.getDialogShowTimeByTypeId under the
            // key "login_after_notice". Any nonzero count shows the notice on every login.
            if (showCount == 0) {
                boolean popupAdDialog = Utils.getDialogShowTimeByTypeId(activity, "login_after_notice");
                isShow = popupAdDialog;
            } else {
                isShow = true;
            }
            if (isShow) {
                // Event 60001 records that the notice was shown. The dialog's action listener
                // records 60002 for the same noticeId when the button is pressed.
                FuseTrackManager.getInstance().invokeTrackEvent(activity.getApplicationContext(),
                        6, 60001, noticeEvent.noticeId, "1", "0");
                // Only the portrait image chooses the path, so a notice with just a landscape
                // image still gets the text dialog.
                if (TextUtils.isEmpty(imagePort)) {
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    map.put("title", title);
                    map.put("content", content);
                    map.put("actionCount", 1);
                    map.put("url", url);
                    map.put("url_type", urlType);
                    // The button label depends on whether a url is set. This matches onAction,
                    // which opens a web page only for a non-empty url.
                    if(TextUtils.isEmpty(url)){
                        map.put("leftAction", "我知道了");
                    }else {
                        map.put("leftAction", "查看详情");
                    }
                    noticeDialog = buildNoticeDialog(activity, 2000, map, gameCallBack);
                    noticeDialog.show();
                } else {
                    // The image follows the current screen orientation: portrait uses image,
                    // anything else uses imageLand.
                    int orientation = activity.getResources().getConfiguration().orientation;
                    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                        fuseDialog = AdDialog.createDialog(activity, imagePort, url, title, urlType);

                    } else {
                        fuseDialog = AdDialog.createDialog(activity, imageLand, url, title, urlType);
                    }
                    // createDialog may return null, and then no dialog is shown.
                    if (fuseDialog != null) {
                        fuseDialog.show();
                    }
                }
            }
        }
    }

    /**
     * The listener reads the static noticeInfo and noticeDialog at click time, not captured
     * copies. noticeDialog is assigned only after build() returns, but the click handler needs it,
     * so it is set before the user can tap. Link clicks are ignored.
     */
    private static NoticeDialog2 buildNoticeDialog(final Activity activity, int type, HashMap<String, Object> data, final KKKGameCallBack gameCallBack) {
        NoticeDialog2.Builder builder = new NoticeDialog2.Builder(activity);
        builder.setType(type);
        builder.setData(data);
        builder.setListener(new NoticeDialog2.ActionListener() {
            @Override
            public void onLinkClick(View v, String href) {

            }

            @Override
            public void onAction(View actionView, int actionIndex, int linkType, String url, int urlType) {
                FuseTrackManager.getInstance().invokeTrackEvent(activity.getApplicationContext(),
                        6, 60002, noticeInfo.noticeId, "1", "0");
                if (noticeDialog != null) {
                    noticeDialog.dismiss();
                }
                if (!TextUtils.isEmpty(url)) {
                    FuseWebActivity.start(activity, url);
                }
            }
        });
        return builder.build();
    }

    /**
     * Clears the user fields of the shared singleton to empty or zero and sets statusCode to code.
     * The game therefore receives JSON with empty ids and the given code, for example -1 from
     * requestLogin.
     */
    public static void loginFail(Activity activity, KKKGameCallBack gameCallBack, int code) {
        CommonBackLoginInfo backLoginInfo = CommonBackLoginInfo.getInstance();
        backLoginInfo.userId = "";
        backLoginInfo.cpUserId = "";
        backLoginInfo.timestamp = System.currentTimeMillis() + "";
        backLoginInfo.statusCode = code;
        backLoginInfo.guid = "";
        backLoginInfo.cp_ext = null;
        backLoginInfo.ext_channel_resp = null;
        backLoginInfo.is_bind_phone = 0;
        backLoginInfo.new_sign = "";
        CommonBackLoginInfo.getInstance().login_real_name_cfg_mode = 0;
        CommonBackLoginInfo.getInstance().login_real_name_cfg_show_count = 0;
        CommonBackLoginInfo.getInstance().ext = "";
        CommonBackLoginInfo.getInstance().is_skip_realname = 0;
        CommonBackLoginInfo.getInstance().age = 0;
        Logger.d("ShowLoginFail=" + backLoginInfo.toJson());
        gameCallBack.loginOnFinish(backLoginInfo.statusCode, backLoginInfo.toJson());
    }

    /**
     * Writes a channel user into the singleton with statusCode 0. A null nick becomes an empty
     * string. hasCheck is true only when session data was passed and applied.
     */
    public static void saveLoginUser(Activity activity, String userId, String nick, String channelName, JSONObject sessionJson, int platformChanleId) {
        CommonBackLoginInfo.getInstance().userId = userId;
        CommonBackLoginInfo.getInstance().cpUserId = "";
        if (nick == null) {
            nick = "";
        }
        CommonBackLoginInfo.getInstance().userName = nick;

        CommonBackLoginInfo.getInstance().statusCode = 0;
        CommonBackLoginInfo.getInstance().hasCheck = false;
        CommonBackLoginInfo.getInstance().platformChanleId = platformChanleId;
        if (sessionJson != null) {
            CommonBackLoginInfo.getInstance().setSessionData(sessionJson);
            CommonBackLoginInfo.getInstance().hasCheck = true;
        }
    }

    /**
     * The real-name fields are reset before the request. Without this, a response that lacks
     * login_real_name_cfg would reuse the previous login's mode in the switch below.
     */
    public static void requestLogin(final Activity activity, final JSONObject params, final Handler handler, final KKKGameCallBack gameCallBack, final Config config, final CommonSdkMangerImpl sdkManager) {
        CommonBackLoginInfo.getInstance().login_real_name_cfg_mode = 0;
        CommonBackLoginInfo.getInstance().login_real_name_cfg_show_count = 0;
        CommonBackLoginInfo.getInstance().ext = "";
        CommonBackLoginInfo.getInstance().is_skip_realname = 0;
        CommonBackLoginInfo.getInstance().age = 0;

        FuseHttpClient.userLogin(activity.getApplicationContext(), params, new IRequestCallback() {
            @Override
            public void onResponse(ResultInfo result) {

                // Defaults when params omit a key: failure callback on, action 0, no reset of the
                // last login.
                boolean isLoginFailCallBack = true;
                int actionChannelLoginUserInfo = 0;
                boolean isResetLastLoginUserInfo = false;
                try {
                    if (params != null) {
                        if (params.has("isLoginFailCallBack")) {
                            isLoginFailCallBack = params.getBoolean("isLoginFailCallBack");
                        }
                        if (params.has("actionChannelLoginUserInfo")) {
                            actionChannelLoginUserInfo = params.getInt("actionChannelLoginUserInfo");
                        }
                        if (params.has("isResetLastLoginUserInfo")) {
                            isResetLastLoginUserInfo = params.getBoolean("isResetLastLoginUserInfo");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // If params is malformed, the failure callback is forced back on so the game
                    // is still told.
                    isLoginFailCallBack = true;
                }
                Message message = null;
                // A nonzero code or an empty data string both count as a failed login.
                if (result.code != 0 || TextUtils.isEmpty(result.data)) {
                    Log.e("commonsdk", "login err " + result.msg);
                    // The reset path clears the singleton, then restores the entry stored for
                    // FuseLoginStack.lastLoginUserId. If no entry is found, the failure callback
                    // is forced on even when the caller turned it off.
                    if (isResetLastLoginUserInfo) {
                        Logger.d("重置融合登录信息前：" + CommonBackLoginInfo.getInstance().toString());
                        CommonBackLoginInfo.getInstance().release();
                        Logger.d("重置融合登录信息release后：" + CommonBackLoginInfo.getInstance().toString());

                        Logger.d("最后一次登录成功的userId：" + FuseLoginStack.lastLoginUserId);
                        CommonBackLoginInfo backLoginInfo = FuseLoginStack.getLoginInfo(FuseLoginStack.lastLoginUserId);
                        if (backLoginInfo != null) {
                            CommonBackLoginInfo.getInstance().setLoginInfo(backLoginInfo);
                            Logger.d("重置融合登录信息后：" + CommonBackLoginInfo.getInstance().toString());
                        } else {
                            isLoginFailCallBack = true;
                        }
                        try {
                            JSONObject extraOption = new JSONObject();
                            // previousUserId is read after the restore, so it is the restored
                            // user's id, or whatever release() left when nothing was restored.
                            extraOption.put("previousUserId", CommonBackLoginInfo.getInstance().userId);
                            extraOption.put("actionChannelLoginUserInfo", actionChannelLoginUserInfo);
                            message = new Message();
                            message.obj = extraOption.toString();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    if (isLoginFailCallBack) {
                        loginFail(activity, gameCallBack, -1);
                    }
                    // Message 119 carries the JSON extras in obj only on the reset path; otherwise
                    // an empty 119 is sent.
                    if (handler != null) {
                        if (message != null) {
                            message.what = 119;
                            handler.sendMessage(message);
                        } else {
                            handler.sendEmptyMessage(119);
                        }
                    }
                    // Every failure branch shows the server's msg as a toast, after the callback
                    // and the handler message.
                    ToastUtil.toastInfo(activity, result.msg);
                } else {
                    try {
                        // Required keys are read with getString and getInt, which throw
                        // JSONException when a key is missing. That exception lands in the catch
                        // below and turns the response into a failed login.
                        JSONObject data = new JSONObject(result.data);

                        CommonBackLoginInfo backLoginInfo = CommonBackLoginInfo.getInstance();
                        backLoginInfo.userId = data.getString("user_id");
                        backLoginInfo.cpUserId = data.getString("cp_user_id");
                        backLoginInfo.guid = data.getString("guid");
                        backLoginInfo.new_sign = data.getString("new_sign");
                        backLoginInfo.timestamp = data.getString("timestamp");
                        backLoginInfo.is_reg_user = data.getInt("is_reg_user");

                        if (Utils.hasJsonKey(data, "is_bind_phone"))
                            backLoginInfo.is_bind_phone = data.getInt("is_bind_phone");
                        if (Utils.hasJsonKey(data, "bind_phone_url"))
                            backLoginInfo.bind_phone_url = data.getString("bind_phone_url");
                        if (Utils.hasJsonKey(data, "ext_channel_resp"))
                            backLoginInfo.ext_channel_resp = data.getJSONObject("ext_channel_resp");

                        // cp_ext arrives as a string and is parsed into an object. This is checked
                        // with has() rather than Utils.hasJsonKey.
                        if (data.has("cp_ext")) {
                            backLoginInfo.cp_ext = new JSONObject(data.getString("cp_ext"));
                        }

                        if (Utils.hasJsonKey(data, "init_log_report")) {
                            JSONObject reportLog = data.getJSONObject("init_log_report");
                            int isReport = reportLog.getInt("is_report");
                            int beforeDay = reportLog.getInt("report_before_days");
                            int taskId = reportLog.getInt("report_task_id");
                            // The log upload runs only when is_report is 1 and the task id is
                            // nonzero. For example, is_report 1 with report_task_id 0 uploads
                            // nothing.
                            if (isReport == 1 && taskId != 0) {
                                FuseHttpClient.uploadLog(activity.getApplicationContext(), backLoginInfo.userId, taskId, beforeDay);
                            }
                        }
                        // ext_channel_resp is kept twice: as an object above and as a raw string
                        // in ext. finishLogin forwards ext in message 200.
                        if (Utils.hasJsonKey(data, "ext_channel_resp")) {
                            backLoginInfo.ext = data.getString("ext_channel_resp");
                        }
                        if (Utils.hasJsonKey(data, "login_real_name_cfg")) {
                            JSONObject jsonObject = data.getJSONObject("login_real_name_cfg");
                            CommonBackLoginInfo.getInstance().login_real_name_cfg_mode = jsonObject.getInt("mode");
                            CommonBackLoginInfo.getInstance().login_real_name_cfg_show_count = jsonObject.getInt("show_count");
                            CommonBackLoginInfo.getInstance().guest_limit_msg = jsonObject.getString("guest_limit_msg");
                        }
                        if (Utils.hasJsonKey(data, "real_name_info")) {
                            JSONObject realNameInfo = data.getJSONObject("real_name_info");
                            CommonBackLoginInfo.getInstance().age = realNameInfo.getInt("age");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // After a parse failure the method returns early, so finishLogin, the
                        // tracking events and the pending-order resend do not run.
                        loginFail(activity, gameCallBack, -1);
                        if (handler != null) {
                            handler.sendEmptyMessage(119);
                        }
                        return;
                    }
                    //log
                    sdkManager.onEvent(activity, "" + DataInsideEvent.SDK_USER_LOGIN, null);
                    // The register event fires only for is_reg_user 1, in addition to the login
                    // event.
                    if (CommonBackLoginInfo.getInstance().is_reg_user == 1)
                        sdkManager.onEvent(activity, "" + DataInsideEvent.SDK_USER_ADD, null);

                    //融合登录流程
                    int mode = CommonBackLoginInfo.getInstance().login_real_name_cfg_mode;
                    // Mode 0 finishes at once. Mode 1 shows a closable real-name dialog and mode 2
                    // a forced one. Any other value shows the guest confirmation.
                    switch (mode) {
                        case 0:
                            //不显示
                            finishLogin(activity, gameCallBack, handler);
                            break;
                        case 1:
                        case 2:
                            //可关闭/强制弹框
                            boolean showDialog = false;
                            // Only mode 1 with show_count 0 goes through the per-key frequency
                            // check. Mode 1 with a nonzero count, or mode 2 with any count, always
                            // shows the dialog. Example: mode 2 with show_count 0 is shown.
                            if (mode == 1 && 0 == CommonBackLoginInfo.getInstance().login_real_name_cfg_show_count) {
                                showDialog = Utils.getDialogShowTimeByTypeId(activity, "kkk_fuse_real_name_dialog");
                            } else {
                                showDialog = true;
                            }
                            if (showDialog) {
                                RealNameDialog dialog = new RealNameDialog(activity);
                                if (mode == 1) {
                                    dialog.showCloseButton();
                                } else {
                                    dialog.hideCloseButton();
                                }

                                // The callback ignores status and msg, so login finishes on any
                                // result from the dialog.
                                dialog.setCallback(new RealNameDialog.RealNameCallback() {
                                    @Override
                                    public void onResult(int status, String msg) {
                                        finishLogin(activity, gameCallBack, handler);
                                    }
                                });
                                dialog.show();
                            } else {
                                finishLogin(activity, gameCallBack, handler);
                            }
                            break;
                        default:
                            //游客时弹窗提示
                            confirmDialog = new TipsFuseConfirmDialog(activity);
                            confirmDialog.setContentText(CommonBackLoginInfo.getInstance().guest_limit_msg);
                            confirmDialog.setLeftText("退出游戏");
                            confirmDialog.setRightText("立即实名");
                            confirmDialog.setRightListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (confirmDialog != null) {
                                        confirmDialog.dismiss();
                                    }
                                    // 弹出不可关闭的实名认证弹框
                                    RealNameDialog dialog = new RealNameDialog(activity);
                                    dialog.hideCloseButton();
                                    dialog.setCallback(new RealNameDialog.RealNameCallback() {
                                        @Override
                                        public void onResult(int status, String msg) {
                                            finishLogin(activity, gameCallBack, handler);
                                        }
                                    });
                                    dialog.show();
                                }
                            });
                            confirmDialog.setLeftListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The left button finishes the activity and ends the process.
                                    // finishLogin never runs on this path, so the game gets no
                                    // login callback.
                                    if (confirmDialog != null) {
                                        confirmDialog.dismiss();
                                    }
                                    if (activity != null && !activity.isFinishing()) {
                                        activity.finish();
                                    }
                                    System.exit(0);
                                }
                            });
                            confirmDialog.show();

                            break;
                    }

                    // This runs right after the switch, not after finishLogin, so saved orders are
                    // resent even while a real-name or guest dialog is still open. The channel's
                    // "getDataJson" result is cast to JSONObject and passed through as extra
                    // options.
                    JSONObject extraOption = (JSONObject) ChannelManagerLoader.invokeMethodWithResult(ChannelFunctionName.extendFunctionExecute,
                            new Class[]{Activity.class, String.class, String.class}, new Object[]{activity, "getDataJson", null});
                    PendingOrderManager.resendSavedOrders(activity, config.constants.channelName, extraOption, config);
                }
            }
        });
    }

    /**
     * Stores a copy of the current login in FuseLoginStack. A later failed login with
     * isResetLastLoginUserInfo looks this entry up by lastLoginUserId. Then the game callbacks run
     * and message 200 is posted.
     */
    private static void finishLogin(Activity activity, KKKGameCallBack gameCallBack, Handler handler) {
        FuseLoginStack.putLoginInfo(CommonBackLoginInfo.copyNew(CommonBackLoginInfo.getInstance()));
        noticeLoginSuccess(activity, CommonBackLoginInfo.getInstance(), gameCallBack);
        if (handler != null) {
            // When ext is non-empty, message 200 carries it in a Bundle under the key "data";
            // otherwise an empty 200 is sent.
            if (!TextUtils.isEmpty(CommonBackLoginInfo.getInstance().ext)) {
                Message info = new Message();
                info.what = 200;
                Bundle bundle = new Bundle();
                bundle.putString("data", CommonBackLoginInfo.getInstance().ext);
                info.setData(bundle);
                handler.sendMessage(info);
            } else {
                handler.sendEmptyMessage(200);
            }
        }
    }

}

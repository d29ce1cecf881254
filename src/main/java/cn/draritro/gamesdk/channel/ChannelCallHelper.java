/*
 * Routes calls to channel implementations through reflection and handles one QQ helper task.
 * callChannelMethod takes the runtime class of a CommonInterface and calls a static method of the
 * given name on that class through ReflectUtils, so the instance only supplies its class.
 * dispatchStateCallback turns a state-query method name into a numbered case, makes that
 * reflective call and passes the cast result to the matching UserStateCallback method. joinQQGroup
 * builds a QQ deep-link intent from a key, starts it, and shows a toast when starting fails.
 */
package cn.draritro.gamesdk.channel;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.UserStateCallback;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.ToastUtil;
import cn.draritro.tools.ReflectUtils;

import org.json.JSONObject;

/**
 * @Description 渠道调用助手类
 */
class ChannelCallHelper {
    /**
     * @param commonInterface implement who
     * @param methodName      method name which need call
     * @return the channel method call result
     */
    static Object callChannelMethod(CommonInterface commonInterface,
                                    String methodName) {
        // Delegates with null parameter types, and the next overload adds null values, so both
        // arrays reach ReflectUtils as null.
        return callChannelMethod(commonInterface, methodName, null);
    }

    /**
     * @param commonInterface implement who
     * @param methodName      method name which need call
     * @param paramTypes      param types
     * @return the channel method call result
     */
    private static Object callChannelMethod(CommonInterface commonInterface,
                                            String methodName, Class<?>[] paramTypes) {
        // Private bridge between the two-argument form and the full form; it fixes the values
        // array to null.
        return callChannelMethod(commonInterface, methodName, paramTypes, null);
    }

    /**
     * @param commonInterface implement who
     * @param methodName      method name which need call
     * @param paramTypes      param types
     * @param params          param values
     * @return the channel method call result
     */
    static Object callChannelMethod(CommonInterface commonInterface,
                                    String methodName, Class<?>[] paramTypes, Object[] params) {
        // 具体的实现类
        String clzName = commonInterface.getClass().getName();
        Logger.d("callChannelApi clzName : " + clzName + " , methodName : "
                + methodName);
        // The lookup is static, so the method must be declared static on the implementation's
        // concrete class; the result comes back as a plain Object that each caller casts.
        return ReflectUtils.callStaticMethod(clzName, methodName, paramTypes,
                params);
    }

    // 账号状态回调分发
    static void dispatchStateCallback(CommonInterface commonInterface,
                                      String methodName, JSONObject jo, UserStateCallback callback) {
        Logger.d(" ------ 趣炫相关方法 ------ ");
        // -1 marks a name that matched no case below; it falls to the default branch, which only
        // logs.
        int stateType = -1;
        // Switching on a String throws NullPointerException when methodName is null, so callers
        // must pass a non-null name.
        switch (methodName) {
            case "checkGmMsgState":
                stateType = 1;
                break;
            case "checkBindPhoneState":
                stateType = 2;
                break;
            case "checkRealNameState":
                stateType = 3;
                break;
            case "checkPayLimitState":
                stateType = 4;
                break;
            case "checkWeChatState":
                stateType = 5;
                break;
            case "checkQRCodeState":
                stateType = 6;
                break;
            case "checkInviteState":
                stateType = 7;
                break;
            case "callRealNameFunc":
                stateType = 8;
                break;
            case "checkSvipState":
                // The svip check gets 0 rather than the next free number, and the second switch
                // treats it differently from cases 1 to 7.
                stateType = 0;
                break;
        }
        switch (stateType) {
            case 0:
                try {
                    // Unlike the other cases, this one passes empty arrays instead of null and
                    // catches everything. A failing call or a result that is not a Boolean is
                    // printed, and the callback is not called.
                    callback.checkSvipState((Boolean) callChannelMethod(commonInterface, methodName, new Class[]{}, new Object[]{}));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                // Cases 1 to 7 have no catch, so a returned value of the wrong type raises a
                // ClassCastException in the caller. Example: checkRealNameState maps to 3, and its
                // result must be an int[].
                callback.checkGmMsgState((Boolean) callChannelMethod(commonInterface, methodName));
                break;
            case 2:
                callback.checkBindPhoneState((Boolean) callChannelMethod(commonInterface, methodName));
                break;
            case 3:
                callback.checkRealNameState((int[]) callChannelMethod(commonInterface, methodName));
                break;
            case 4:
                callback.checkPayLimitState((String[]) callChannelMethod(commonInterface, methodName));
                break;
            case 5:
                callback.checkWeChatState((String[]) callChannelMethod(commonInterface, methodName));
                break;
            case 6:
                callback.checkQRCodeState((String[]) callChannelMethod(commonInterface, methodName));
                break;
            case 7:
                callback.checkInviteState((String[]) callChannelMethod(commonInterface, methodName));
                break;
            case 8:
                // callRealNameFunc only runs the channel method; its result is dropped and no
                // callback is called.
                callChannelMethod(commonInterface, methodName);
                break;
            default:
                Logger.d("传入的methodName没有匹配到相应的方法请检查");
                break;
        }
    }

    // 一键申请加入QQ群
    static void joinQQGroup(Context context, String qqInfo) {
        Logger.d(" ------ 一键申请添加QQ群 ------ ");
        // A null or empty key only logs, and no intent is built.
        if (!TextUtils.isEmpty(qqInfo)) {
            Logger.d(" ------ callJoinQQGroup , qq secret received ------ ");
            Intent groupIntent = new Intent();
            // The key is appended unescaped at the very end of the fixed URI, so it becomes the
            // value of the last query parameter.
            groupIntent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D"
                    + qqInfo));
            try {
                // Any exception from startActivity, such as ActivityNotFoundException when nothing
                // handles this scheme, becomes a toast instead of propagating.
                context.startActivity(groupIntent);
            } catch (Exception e) {
                ToastUtil.toastInfo(context, "未安装手Q或安装的版本不支持");
            }
        } else {
            Logger.d(" ------ callJoinQQGroup , qq secret is null or it's length is zero ------ ");
        }
    }
}

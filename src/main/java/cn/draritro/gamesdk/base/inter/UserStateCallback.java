/*
 * Callback that reports user account states, one method per state; results arrive as string
 * arrays, an int array or a boolean flag depending on the state.
 */
package cn.draritro.gamesdk.base.inter;

public interface UserStateCallback {
    /**
     * isUserLimit
     */
    void checkPayLimitState(String[] infos);
    /**
     * 实名认证
     */
    void checkRealNameState(int[] infos);
    /**
     * 绑定手机
     */
    void checkBindPhoneState(boolean boundFlag);
    /**
     * 是否查看公告
     */
    void checkGmMsgState(boolean boundFlag);
    /**
     * isSvip
     */
    void checkSvipState(boolean boundFlag);
    /**
     * isPopInvite
     */
    void checkInviteState(String[] infos);
    /**
     * popWeChat
     */
    void checkWeChatState(String[] infos);
    /**
     * QRCode
     */
    void checkQRCodeState(String[] infos);
}

/*
 * Holds the parsed init sections side by side; InitBean.parse creates and fills it. Any field is
 * null when its key was absent or its parser returned null, so readers must check each field
 * before use.
 */
package cn.draritro.gamesdk.fuse.init;

public class InitFuse {
    public InitNotice initNotice;//公告
    public InitRoleNotice initRoleNotice;//角色公告
    public InitLoginNotice initLoginNotice;//登录窗公告
    public InitUpdate initUpdate;//更新
    public InitH5Sdk initH5Sdk;//h5基础配置信息
    public InitQqGroup initQqGroup;//qq群信息
    public InitAd initAd;//启动界面广告
    public LoginAd loginAd;//登录窗提示
    public InitMaJia initMajia;//马甲配置
    public InitTfMediaSdk initTfMediaSdk;//投放媒体SDK相关配置
    public InitLogReport initLogReport;//模拟上报日志配置
    /**
     * Copied as text from the tkid key of the union block; null when that key is absent.
     */
    public String tkid;

    @Override
    public String toString() {
        return "InitFuse{" +
                "init_notice=" + initNotice +
                ", init_role_notice=" + initRoleNotice +
                ", init_login_notice=" + initLoginNotice +
                ", init_update=" + initUpdate +
                ", init_h5_sdk=" + initH5Sdk +
                ", init_qq_group=" + initQqGroup +
                ", init_ad=" + initAd +
                ", login_ad=" + loginAd +
                ", init_majia=" + initMajia +
                ", init_tf_media_sdk=" + initTfMediaSdk +
                ", init_log_report=" + initLogReport +
                ", tkid='" + tkid + '\'' +
                '}';
    }
}

package cn.draritro.gamesdk.fuse;

/**
 * 接入壳(KKKGameSdk)的版本, 渠道初始化时记录
 */
public class ShellInfo {

    public static String shellVersion = "";
}

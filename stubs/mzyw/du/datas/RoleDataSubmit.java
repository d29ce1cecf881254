// Stand-in for the Muzhi (zty) game SDK, which can't be had here: only what MuzhiChannel calls.
package mzyw.du.datas;

/** 角色上报到拇指游玩的服务器: 此处没有这个服务器, 不发送 */
public class RoleDataSubmit {

    public static String setRoleInfo(String data, String gameId, String signType, String sign) {
        return "role data of game " + gameId + " not sent: no muzhi server here";
    }
}

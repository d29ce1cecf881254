/*
 * Keeps login records in a static map keyed by userId and remembers the userId of the latest
 * record stored, so a record can be fetched again when the account is switched.
 */
package cn.draritro.gamesdk.base.entity;

import cn.draritro.gamesdk.base.util.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * 保存玩家当前登录成功记录
 * 按userId缓存登录信息，切换账号时可通过userId取出之前的登录信息，
 * 并记录最后一次登录玩家的userId
 */

public class FuseLoginStack {
    public static Map<String, CommonBackLoginInfo> fuseLoginInfoMap;

    public static String lastLoginUserId;

    /**
     * 向栈中存入登录信息
     *
     * @param loginSDK
     */
    public static void putLoginInfo(CommonBackLoginInfo loginSDK) {
        // A null argument is ignored. The map is created on the first real put, and storing an
        // existing userId again replaces its record.
        if (loginSDK != null) {
            if (fuseLoginInfoMap == null) {
                fuseLoginInfoMap = new HashMap<>();
            }
            lastLoginUserId = loginSDK.userId;
            // The object passed in is stored as is, so later changes to it show up in the map, for
            // example if it is the shared getInstance object.
            fuseLoginInfoMap.put(loginSDK.userId, loginSDK);
            printLoginInfo();
        }
    }

    /**
     * 切换用户的时候
     * 取出指定的UserId缓存下来的信息
     *
     * @param userId
     * @return
     */
    public static CommonBackLoginInfo getLoginInfo(String userId) {
        // Returns null when nothing has been stored yet or when the userId is unknown.
        if (fuseLoginInfoMap == null || fuseLoginInfoMap.isEmpty() || !fuseLoginInfoMap.containsKey(userId)) {
            return null;
        } else {
            return fuseLoginInfoMap.get(userId);

        }
    }

    public static void printLoginInfo() {
        if (fuseLoginInfoMap == null || fuseLoginInfoMap.isEmpty()) {
            Logger.d("融合用户登录列表：fuseLoginInfoMap is null or is empty");
        } else {
            for (String userId : fuseLoginInfoMap.keySet()) {
                Logger.d("当前栈存入的fuseLoginInfoMap信息：userId（" + userId + "）\t" + fuseLoginInfoMap.get(userId).toJson());
            }

        }

    }


}

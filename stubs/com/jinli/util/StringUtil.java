// Stand-in for the Gionee (Amigo) SDK's util, which can't be had here: a random string.
package com.jinli.util;

import java.util.UUID;

public class StringUtil {

    public static String randomStr() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}

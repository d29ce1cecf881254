// Stand-in for the Gionee (Amigo) game SDK, which can't be had here: the order GioneeChannel fills; no payment reads it here.
package com.gionee.gamesdk.floatwindow;

import java.text.SimpleDateFormat;
import java.util.Date;

public class GameOrder {

    public static String getSubmitTimeExample() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
    }

    public void setOutOrderNo(String outOrderNo) {
    }

    public void setSubject(String subject) {
    }

    public void setTotalFee(String totalFee) {
    }

    public void setSubmitTime(String submitTime) {
    }
}

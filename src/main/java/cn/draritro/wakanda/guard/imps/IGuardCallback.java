package cn.draritro.wakanda.guard.imps;

import java.util.List;

public interface IGuardCallback {
    void onSuccess(int ver, List<String> domains, List<String> ip2area);

    void onFailure(int code, String msg);

    void onException(int code, String msg);
}

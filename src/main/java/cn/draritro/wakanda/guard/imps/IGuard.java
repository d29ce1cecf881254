package cn.draritro.wakanda.guard.imps;

import cn.draritro.wakanda.guard.Adapter;

public interface IGuard {

    Adapter getAdapter();

    IGuardCallback getCallback();

    void onDestory();

    void setAdapter(Adapter adapter);

    void setCallback(IGuardCallback callback);
}

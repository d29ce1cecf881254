package cn.draritro.wakanda.guard.imps;

public interface IOptionsCallback {
    void success(boolean bln);

    void failure();
}

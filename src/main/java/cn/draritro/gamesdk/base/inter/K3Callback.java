/*
 * Callback with one method per event (init, login, user switch, payment, exit), each given a
 * result code and a string.
 */
package cn.draritro.gamesdk.base.inter;

public interface K3Callback {
    public void onInit(int resCode, String result);
    public void onLogin(int resCode, String result);
    public void onSwitchUser(int resCode, String result);
    public void onPayFinish(int resCode, String result);
    public void onExit(int resCode, String result);
}

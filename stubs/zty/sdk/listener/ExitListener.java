// Stand-in for the Muzhi (zty) game SDK, which can't be had here: only what MuzhiChannel calls.
package zty.sdk.listener;

public interface ExitListener {

    void onExit(Object result);
}

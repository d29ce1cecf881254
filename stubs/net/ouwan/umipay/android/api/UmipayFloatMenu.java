// Stand-in for the Umipay (ouwan) game SDK, which can't be had here: only what UmipayChannel calls.
package net.ouwan.umipay.android.api;

import android.app.Activity;

public class UmipayFloatMenu {
    private static final UmipayFloatMenu MENU = new UmipayFloatMenu();

    public static UmipayFloatMenu getInstance() {
        return MENU;
    }

    public void create(Activity activity) { }
    public void show(Activity activity) { }
    public void hide(Activity activity) { }
    public void cancel(Activity activity) { }
}

/*
 * Common contract for objects that release what they hold through onDestory.
 */
package cn.draritro.wakanda.db.imps;

public interface IData {

    /* release resources */
    public void onDestory();
}

/*
 * Declares no methods; it is a bare marker type.
 */
package cn.draritro.hawkeye.net.imps;

public interface IRunnableCallBack {
}

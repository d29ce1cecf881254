/*
 * A contract for internal data holders, which release their state through onDestory.
 */
package cn.draritro.hawkeye;

/**
 * Description:Hawkeye 内部数据
 */

public interface IData {
    void onDestory();
}

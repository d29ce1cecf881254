/*
 * Single-method callback through which a BlockInfo update is handed to whoever implements it.
 */
package cn.draritro.apm.performance.block.core;

import cn.draritro.apm.performance.block.bean.BlockInfo;

public interface OnBlockInfoUpdateListener {
    void onBlockInfoUpdate(BlockInfo blockInfo);
}

package cn.draritro.apm.performance.block.bean;

/**
 * 卡顿信息, OnBlockInfoUpdateListener 回调的数据
 */
public class BlockInfo {
}

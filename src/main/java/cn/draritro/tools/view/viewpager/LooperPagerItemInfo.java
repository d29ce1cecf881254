package cn.draritro.tools.view.viewpager;

/**
 * 轮播项: type 1000 为静态图片, 其他为gif; res 为drawable资源id
 */
public class LooperPagerItemInfo {

    private final int type;
    private final int res;

    public LooperPagerItemInfo(int type, int res) {
        this.type = type;
        this.res = res;
    }

    public int getType() {
        return type;
    }

    public int getRes() {
        return res;
    }
}

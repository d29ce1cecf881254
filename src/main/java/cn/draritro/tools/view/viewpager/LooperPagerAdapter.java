/*
 * Feeds a ViewPager an endlessly repeating run of pages built from the item list given to setData.
 * getCount reports Integer.MAX_VALUE whenever that list has items, and instantiateItem maps each
 * pager position back onto the list with a modulo. Each item becomes either a stretched ImageView
 * or a GifView. Views are added to the container when created and removed when destroyed, and each
 * view doubles as its own page key.
 */
package cn.draritro.tools.view.viewpager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.draritro.tools.view.GifView;

import java.util.ArrayList;

public class LooperPagerAdapter extends PagerAdapter {
    /**
     * Null until setData runs; getCount then reports zero pages, so instantiateItem is not reached
     * with an empty list.
     */
    private ArrayList<LooperPagerItemInfo> infos = null;

    @Override
    public int getCount() {
        // 无限循环：返回极大值，真实位置由取模得到
        return infos != null && !infos.isEmpty() ? Integer.MAX_VALUE : 0;
    }
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = null;
        // With 3 items, position 7 gives index 1, so the pages repeat every size positions.
        int index = position % infos.size();
        LooperPagerItemInfo info = infos.get(index);
        // Type 1000 yields a static image, and any other type is handed to GifView.
        if(info.getType() == 1000) {
            ImageView itemView = new ImageView(container.getContext());
            itemView.setScaleType(ImageView.ScaleType.FIT_XY);
            itemView.setImageResource(info.getRes());
            container.addView(itemView);
            view = itemView;
        }else{
            GifView itemView = new GifView(container.getContext());
            itemView.setGifResource(info.getRes());
            container.addView(itemView);
            view = itemView;
        }
        return view;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
    /**
     * @return 获取分页数据实际数量
     * */
    public int getDataRealSize(){
        return infos != null ? infos.size() : 0;
    }

    /**
     * 设置分页数据
     * */
    public void setData(ArrayList<LooperPagerItemInfo> infos){
        // Stores the caller's list by reference.
        this.infos = infos;
    }
}

package cn.draritro.tools.view.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

/**
 * 轮播ViewPager, 按下与抬起时通知监听(用于暂停与恢复自动轮播)
 */
public class LooperPager extends ViewPager {

    private OnLooperPagerTouchListener touchListener;

    public interface OnLooperPagerTouchListener {
        void onPagerTouch(boolean isDown);
    }

    public LooperPager(Context context) {
        super(context);
    }

    public void setOnViewPagerTouchListener(OnLooperPagerTouchListener listener) {
        this.touchListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (touchListener != null) {
            int action = ev.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                touchListener.onPagerTouch(true);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                touchListener.onPagerTouch(false);
            }
        }
        return super.onTouchEvent(ev);
    }
}

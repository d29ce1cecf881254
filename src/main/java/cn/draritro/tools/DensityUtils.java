package cn.draritro.tools;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸, [0] 为宽, [1] 为高
 */
public class DensityUtils {

    public static int[] getHeigthAndWeigth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    public static int[] getHeigthAndWidth(Context context) {
        return getHeigthAndWeigth(context);
    }
}

/*
 * Eight int codes for screen anchor positions: left side 0 to 2, right side 3 to 5, centered 6 and
 * 7. They number the corners differently from KKKGameInitInfo's FLOAT_POSITION_ codes, where
 * right-top is 1 rather than 3.
 */
package cn.draritro.gamesdk.base.entity;

public class SdkLocation{
    
    //左上
    public static final int LOCATION_LEFT_TOP = 0;
    //左居中
    public static final int LOCATION_LEFT_CENTER_VERTICAL = 1;
    //左下 
    public static final int LOCATION_LEFT_BOTTOM = 2;  
    
    //右上    
    public static final int LOCATION_RIGHT_TOP = 3;
    //右居中
    public static final int LOCATION_RIGHT_CENTER_VERTICAL = 4;
    //右下
    public static final int LOCATION_RIGHT_BOTTOM = 5; 
    
    //上居中
    public static final int LOCATION_CENTER_HORIZONTAL_TOP = 6;
    //下居中
    public static final int LOCATION_CENTER_HORIZONTAL_BOTTOM = 7;
    

}

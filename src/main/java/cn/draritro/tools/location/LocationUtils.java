/*
 * Reads the device's last cached location from LocationManager and turns it into a raw Location, a
 * "longitude,latitude" string, or reverse-geocoded address text. Each public method gets the
 * LocationManager from the Context and calls getBestLocation, which asks for no fresh fix and only
 * tries providers' last known positions in a fixed fallback order. The two address methods pass
 * that position to Geocoder and use only its first result. When no position is known, each method
 * returns a fixed value: null, an empty string or "0,0".
 */
package cn.draritro.tools.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;

import cn.draritro.tools.LogUtils;

import java.io.IOException;
import java.util.List;

/**
 * 定位位置的工具类
 */
public class LocationUtils {

    /**
     * 通过传入的LocationManager对象，根据其内部方法来获得配置的定位提供
     * 这是系统自带的方法，代码很灵活
     * @param lm LocationManager
     * @return Location
     */
    @SuppressLint("MissingPermission")
    private static Location getBestLocation(LocationManager lm){
        // Any exception from the provider lookups, including a missing-permission one, is caught
        // below, logged, and turned into a null result.
        try{
            Location result = null;
            // The criteria only steer getBestProvider's choice; passing false as the second
            // argument lets it pick a provider even if that provider is disabled.
            Criteria criteria = new Criteria();
            criteria.setAccuracy(Criteria.ACCURACY_COARSE);// 设置为粗略精度
            criteria.setAltitudeRequired(false);// 不获取海拔信息
            criteria.setBearingRequired(false);// 不获取方位信息
            criteria.setCostAllowed(true);// 允许有花费
            criteria.setPowerRequirement(Criteria.POWER_LOW);// 使用省电模式
            criteria.setSpeedRequired(false);
            if(lm != null){
                final String bestProvider = lm.getBestProvider(criteria, false);
                result = lm.getLastKnownLocation(bestProvider);
                // The fallback order is the chosen provider, then GPS, then network; the first
                // non-null last-known location wins. A null manager skips all lookups and yields
                // null.
                if(result == null){
                    result = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    if(result == null){
                        result = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    }
                }
            }
            return result;
        }catch (Exception e){
            Log.e("3KTools","get location error: "+e.getMessage());
        }
        return null;
    }

    /**
     * 根据坐标点查找所在的地表位置信息,返回数组 元素依次为 城市 地区 街道 门牌号
     * @param context Context
     */
    public static String[] getLocationAddressArr(Context context){
        // Stays null, and is returned as null, when there is no location, the geocoder gives no
        // result, or the geocoder throws IOException.
        String [] address = null;
        Geocoder geocoder = new Geocoder(context);
        LocationManager locationManager=(LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
        Location location = LocationUtils.getBestLocation(locationManager);
        if(location != null){
            try {
                // Asks for at most one result, so only addresses.get(0) is ever examined.
                List<Address> addresses = geocoder.getFromLocation(location.getLatitude(),location.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    Address _a = addresses.get(0);
                    if(_a !=null){
                        address = new String[4];
                        // The first two address lines are joined, and then the country name "中国"
                        // and the admin area, locality and sub-locality are removed. For example,
                        // a line made of "中国" plus those three names plus "X Road 1" leaves just
                        // "X Road 1".
                        String aAddress = _a.getAddressLine(0)+_a.getAddressLine(1);
                        aAddress = aAddress.replace("中国","");
                        if(_a.getAdminArea() != null) aAddress = aAddress.replace(_a.getAdminArea(),"");
                        if(_a.getLocality() != null) aAddress = aAddress.replace(_a.getLocality(),"");
                        if(_a.getSubLocality() != null) aAddress = aAddress.replace(_a.getSubLocality(),"");
                        // The stripped text is used as the house-number slot only when
                        // getFeatureName is null; otherwise the feature name replaces it.
                        String hn = aAddress;
                        if(_a.getFeatureName() != null){//门牌号
                            hn = _a.getFeatureName();
                        }
                        // The slots are filled straight from the Address getters, so any of the
                        // first three may be null.
                        address[0] = _a.getAdminArea();//城市名
                        address[1] = _a.getLocality();//地区名
                        address[2] = _a.getSubLocality();//街道名
                        address[3] = hn;//大门牌号
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return address;
    }

    /**
     * 根据坐标点查找所在的地表位置信息
     * @param context Context
     */
    public static String getLocationAddressStr(Context context) {
        // A null context short-circuits to an empty string before any service lookup.
        if(context == null){
            return "";
        }
        Geocoder geocoder = new Geocoder(context);
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location location = LocationUtils.getBestLocation(locationManager);
        if (location != null) {
            try {
                // Fields are joined with "_" in the order country code, country name, admin area,
                // locality, sub-locality, thoroughfare. A null field is appended as the text
                // "null", so there are always six fields and five separators.
                StringBuilder mapLocation = new StringBuilder();
                List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                // 最多返回一条查询结果
                if (addresses != null && addresses.size() > 0) {
                    Address address = addresses.get(0);
                    mapLocation.append(address.getCountryCode()).append("_");// 国家码
                    mapLocation.append(address.getCountryName()).append("_");// 国家名
                    mapLocation.append(address.getAdminArea()).append("_");// 地区名
                    mapLocation.append(address.getLocality()).append("_");// 区名
                    mapLocation.append(address.getSubLocality()).append("_");// 街道名
                    mapLocation.append(address.getThoroughfare());// 门牌号
                }
                // An empty result list gives an empty builder, so this also returns "" in that
                // case.
                return mapLocation.toString();
            } catch (IOException e) {
                LogUtils.e(e);
            }
        }
        return "";
    }


    /**
     * 根据坐点经纬度，返回坐标点字符串，格式为 118.12345,36.12345
     * @param context
     */
    public static String getLocations(Context context){
        if(context == null){
            return "0,0";
        }
        // "0,0" is the default for both a null context and an unknown location, so callers cannot
        // tell it apart from a real position at 0,0.
        String locations = "0,0";
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location location= LocationUtils.getBestLocation(locationManager);
        if(location != null){
            // Longitude comes first, e.g. longitude 118.12345 and latitude 36.12345 give
            // "118.12345,36.12345".
            locations = location.getLongitude() + "," + location.getLatitude();
        }
        return locations;
    }

    /**
     * 获取坐标的Location 对象
     * @param context
     */
    public static Location getLocationsObj(Context context){
        if(context == null){
            return null;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Returns whatever getBestLocation found, which is null when no provider has a cached fix.
        return LocationUtils.getBestLocation(locationManager);
    }
}

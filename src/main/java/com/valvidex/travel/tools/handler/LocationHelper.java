/*
 * Wraps an AMap location client set up for a single battery-saving fix. startLocation applies the
 * options and starts the client. The client then calls onLocationChanged, which logs a readable
 * summary and forwards the location to every listener in the app-wide ObserverList. The options
 * are built in the constructor but only handed to the client in startLocation, so any later change
 * to them takes effect on the next start.
 */
package com.valvidex.travel.tools.handler;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.valvidex.travel.base.App;
import com.valvidex.travel.tools.Logger;

public class LocationHelper implements AMapLocationListener {

    private AMapLocationClientOption locationOption;
    private AMapLocationClient locationClient;

    /**
     * The listener is attached before any start, so the first result always reaches
     * onLocationChanged. Options are only prepared here, and nothing reaches the client until
     * startLocation.
     */
    public LocationHelper(Context context) {
        locationClient = new AMapLocationClient(context);
        locationOption = new AMapLocationClientOption();
        // 设置定位模式为低功耗模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        locationClient.setLocationListener(this);
        locationOption.setOnceLocation(true);
        locationOption.setInterval(30000);
    }

    /**
     * Can be called again to request another fix; each call reapplies the current options.
     */
    public void startLocation() {
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Logged at error level for every result, failures included.
        Logger.error(describeLocation(aMapLocation));
        // Listeners get the location even when its error code marks a failure, so each must check
        // getErrorCode itself.
        App.getInstance().getObserverList().notifyLocationChanged(aMapLocation);
    }

    /**
     * Returns null for a null location; otherwise it builds a multi-line summary with Chinese
     * labels. On success it adds the type, coordinates, accuracy in metres and provider. A GPS fix
     * then adds speed, bearing and satellite count, while any other provider adds the address
     * fields from country down to point of interest. On failure it lists the error code, info and
     * detail.
     */
    private static synchronized String describeLocation(AMapLocation location) {
        if (null == location) {
            return null;
        }
        StringBuffer sb = new StringBuffer();
        if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            sb.append("定位成功" + "\n");
            sb.append("定位类型: " + location.getLocationType() + "\n");
            sb.append("经    度    : " + location.getLongitude() + "\n");
            sb.append("纬    度    : " + location.getLatitude() + "\n");
            sb.append("精    度    : " + location.getAccuracy() + "米" + "\n");
            sb.append("提供者    : " + location.getProvider() + "\n");

            // The provider is compared case-insensitively with the platform's GPS provider name.
            if (location.getProvider().equalsIgnoreCase(
                    android.location.LocationManager.GPS_PROVIDER)) {
                sb.append("速    度    : " + location.getSpeed() + "米/秒" + "\n");
                sb.append("角    度    : " + location.getBearing() + "\n");
                sb.append("星    数    : " + location.getSatellites() + "\n");
            } else {
                sb.append("国    家    : " + location.getCountry() + "\n");
                sb.append("省            : " + location.getProvince() + "\n");
                sb.append("市            : " + location.getCity() + "\n");
                sb.append("城市编码 : " + location.getCityCode() + "\n");
                sb.append("区            : " + location.getDistrict() + "\n");
                sb.append("区域 码   : " + location.getAdCode() + "\n");
                sb.append("地    址    : " + location.getAddress() + "\n");
                sb.append("兴趣点    : " + location.getPoiName() + "\n");
            }
        } else {
            sb.append("定位失败" + "\n");
            sb.append("错误码:" + location.getErrorCode() + "\n");
            sb.append("错误信息:" + location.getErrorInfo() + "\n");
            sb.append("错误描述:" + location.getLocationDetail() + "\n");
        }
        return sb.toString();
    }
}

/*
 * Runs a single AMap location fix and resolves it to a city for one caller. locate creates a new
 * client, stores the LocationCallback, installs a LocationResultListener and starts a once-only
 * request. The listener converts the fix with convertLocation and calls queryCityInfo, whose
 * CitySearchCallback ends in onLocationChanged or onLocationFailed. The package-private callback
 * field is the state these classes share, and each locate call replaces both it and the client.
 * release destroys whichever client was created last.
 */
package cn.lannenia.wlweather.helper;

import android.content.Context;

import cn.lannenia.weather.module.city.model.bean.CityBean;
import cn.lannenia.weather.module.main.model.bean.LocationBean;
import cn.lannenia.wlweather.data2.CitySearchApi;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * 定位工具类
 */

public class LocationManager {
    /**
     * Created lazily by getInstance, with the check repeated under the class lock.
     */
    private static LocationManager sInstance;
    private AMapLocationClient locationClient;
    LocationCallback callback;

    public interface LocationCallback {
        void onLocationChanged(LocationBean location, CityBean city);

        void onLocationFailed();
    }

    /**
     * Stopping and then starting makes the new option apply to a fresh request. Nothing happens if
     * locate has not yet created a client.
     */
    private void applyOption(AMapLocationClientOption option) {
        if (locationClient != null) {
            locationClient.setLocationOption(option);
            locationClient.stopLocation();
            locationClient.startLocation();
        }
    }

    /**
     * Copies the fix's coordinates and address parts into the app's own LocationBean;
     * CitySearchCallback later reads the city, province, district, adCode, coordinates, address,
     * POI and AOI from it.
     */
    final LocationBean convertLocation(AMapLocation location) {
        LocationBean bean = new LocationBean();
        bean.setLatitude(location.getLatitude());
        bean.setLongitude(location.getLongitude());
        bean.setAddress(location.getAddress());
        bean.setCountry(location.getCountry());
        bean.setProvince(location.getProvince());
        bean.setCity(location.getCity());
        bean.setDistrict(location.getDistrict());
        bean.setStreet(location.getStreet());
        bean.setStreetNum(location.getStreetNum());
        bean.setCityCode(location.getCityCode());
        bean.setAdCode(location.getAdCode());
        bean.setAoiName(location.getAoiName());
        bean.setPoiName(location.getPoiName());
        return bean;
    }

    public static LocationManager getInstance() {
        if (sInstance == null) {
            synchronized (LocationManager.class) {
                if (sInstance == null) {
                    sInstance = new LocationManager();
                }
            }
        }
        return sInstance;
    }

    public void release() {
        if (locationClient != null) {
            locationClient.onDestroy();
        }
    }

    public void locate(Context context, LocationCallback callback) {
        locationClient = new AMapLocationClient(context.getApplicationContext());
        this.callback = callback;
        //    定位监听
        AMapLocationListener locationListener = new LocationResultListener(this);
        locationClient.setLocationListener(locationListener);
        //初始化AMapLocationClientOption对象
        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        // One fix per locate call; another reading needs another locate.
        locationOption.setOnceLocation(true);
        applyOption(locationOption);
    }

    final void queryCityInfo(final LocationBean location) {
        // The result is handled by a CitySearchCallback bound to this manager and to this
        // LocationBean.
        CitySearchApi.searchCities(location.getDistrict(), location.getAdCode(), location.getLatitude(), location.getLongitude(), true, new CitySearchCallback(this, location));
    }
}

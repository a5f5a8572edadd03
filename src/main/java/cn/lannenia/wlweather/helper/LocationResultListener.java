/*
 * Receives AMap fix results for LocationManager. A fix with error code 0 is converted and passed
 * on to the city search. A null result, or any other code, goes straight to the stored callback's
 * onLocationFailed.
 */
package cn.lannenia.wlweather.helper;

import cn.ralvitor.logger.Logger;
import cn.lannenia.weather.module.main.model.bean.LocationBean;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

/**
 * 定位监听
 */
class LocationResultListener implements AMapLocationListener {
    final LocationManager locationManager;

    LocationResultListener(LocationManager locationManager) {
        this.locationManager = locationManager;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation == null) {
            if (this.locationManager.callback != null) {
                this.locationManager.callback.onLocationFailed();
            }
            return;
        }
        // Zero is AMap's success code. The caller is not notified here; it hears back only after
        // the city search finishes.
        if (aMapLocation.getErrorCode() == 0) {
            LocationBean locationBean = this.locationManager.convertLocation(aMapLocation);
            this.locationManager.queryCityInfo(locationBean);
            Logger.d("location Success，" + aMapLocation.toString());
            return;
        }
        Logger.e("location Error, ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo());
        if (this.locationManager.callback != null) {
            this.locationManager.callback.onLocationFailed();
        }
    }
}

package cn.lannenia.wlweather.helper;

import cn.lannenia.analytics.AnalyticsAgent;
import cn.lannenia.weather.AppManager;
import cn.lannenia.weather.module.city.model.bean.CityBean;
import cn.lannenia.weather.module.main.model.bean.CityResultBean;
import cn.lannenia.weather.module.main.model.bean.LocationBean;
import cn.lannenia.wlweather.callback.ProgressCallback;
import cn.lannenia.wlweather.util.Prefs;
import cn.lannenia.wlweather.util.StringUtils;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Turns the city search result for one located position into the stored location and the
 * callback's CityBean.
 */
class CitySearchCallback extends ProgressCallback<ArrayList<CityResultBean>> {
    final LocationManager locationManager;
    final LocationBean location;

    CitySearchCallback(LocationManager locationManager, LocationBean locationBean) {
        super();
        this.locationManager = locationManager;
        this.location = locationBean;
    }

    @Override
    
    public void onSuccess(ArrayList<CityResultBean> arrayList) {
        // Only the first match is used. A null or empty list sends nothing to the callback here.
        if (arrayList != null && !arrayList.isEmpty()) {
            String strCodePinyin = arrayList.get(0).cityid;
            String strCodePinyin2 = arrayList.get(0).city_level_id;
            String strCityPinyin = arrayList.get(0).name;
            // Each missing value falls back to its partner. The geocoded city and the matched name
            // fill each other, as do cityid and city_level_id. For example, cityid "101" with an
            // empty city_level_id stores "101" under both keys.
            String city1 = this.location.getCity();
            if (StringUtils.isNull(this.location.getCity())) {
                city1 = strCityPinyin;
            }
            if (StringUtils.isNull(strCityPinyin)) {
                strCityPinyin = city1;
            }
            if (StringUtils.isNull(strCodePinyin2)) {
                strCodePinyin2 = strCodePinyin;
            }
            if (StringUtils.isNull(strCodePinyin)) {
                strCodePinyin = strCodePinyin2;
            }
            try {
                JSONObject obj = new JSONObject();
                obj.put("city1", city1);
                obj.put("cityKey1", strCodePinyin2);
                obj.put("city2", strCityPinyin);
                obj.put("cityKey2", strCodePinyin);
                obj.put("city", this.location.getCity());
                obj.put("province", this.location.getProvince());
                obj.put("district", this.location.getDistrict());
                obj.put("ad_code", this.location.getAdCode());
                obj.put("lat", this.location.getLatitude());
                obj.put("lon", this.location.getLongitude());
                obj.put("address", this.location.getAddress());
                // Stored as JSON under "0x011". onLocationSaved runs only after the string has
                // been put.
                Prefs.putString("0x011", obj.toString());
                LocationUpdateHelper.onLocationSaved();
                AnalyticsAgent.getInstance(AppManager.appContext).reportLocation(strCodePinyin2, String.valueOf(this.location.getLatitude()), String.valueOf(this.location.getLongitude()));
                
                if (this.locationManager.callback != null) {
                    // The id passed here is cityid, which falls back to city_level_id. The POI and
                    // AOI names come from the geocoded location.
                    CityBean cityBean = new CityBean(strCityPinyin, strCodePinyin, "", 1, this.location.getPoiName(), this.location.getAoiName());
                    this.locationManager.callback.onLocationChanged(this.location, cityBean);
                }
            } catch (Exception e) {
                // Any failure while building or storing the JSON reports onLocationFailed.
                e.printStackTrace();
                if (this.locationManager.callback != null) {
                    this.locationManager.callback.onLocationFailed();
                    return;
                }
            }
        }
    }

    @Override
    
    public void onFail(String msg, String detail) {
        // A request error and a cancellation each report onLocationFailed when a callback is set.
        super.onFail(msg, detail);
        if (this.locationManager.callback != null) {
            this.locationManager.callback.onLocationFailed();
        }
    }

    @Override
    
    public void onCancelled() {
        super.onCancelled();
        if (this.locationManager.callback != null) {
            this.locationManager.callback.onLocationFailed();
        }
    }
}

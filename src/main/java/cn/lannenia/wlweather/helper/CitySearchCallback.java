/*
 * Turns the first city-search match for a geocoded position into the saved current location and
 * reports it to the caller. LocationManager.queryCityInfo creates one of these per fix, passing
 * itself and the LocationBean. onSuccess fills gaps between the search result and the geocode,
 * writes a JSON snapshot to Prefs, notifies LocationUpdateHelper and analytics, and then hands a
 * CityBean to LocationManager.callback. onFail and onCancelled send onLocationFailed to that same
 * callback instead. A null or empty result list saves nothing and notifies no callback.
 */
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

class CitySearchCallback extends ProgressCallback<ArrayList<CityResultBean>> {
    /**
     * The callback field is read from here at notification time, so a later locate call that
     * replaces it redirects this result to the new callback.
     */
    final LocationManager locationManager;
    final LocationBean location;

    CitySearchCallback(LocationManager locationManager, LocationBean locationBean) {
        super();
        this.locationManager = locationManager;
        this.location = locationBean;
    }

    @Override
    
    public void onSuccess(ArrayList<CityResultBean> results) {
        // Only the first match is used; any later entries are ignored.
        if (results != null && !results.isEmpty()) {
            String cityId = results.get(0).cityid;
            String cityLevelId = results.get(0).city_level_id;
            String cityName = results.get(0).name;
            String geocodedCity = this.location.getCity();
            // Each empty field borrows from its pair. For example, cityId "A" with an empty
            // cityLevelId gives "A" for both; if both fields of a pair are empty, they stay empty.
            if (StringUtils.isNull(this.location.getCity())) {
                geocodedCity = cityName;
            }
            if (StringUtils.isNull(cityName)) {
                cityName = geocodedCity;
            }
            if (StringUtils.isNull(cityLevelId)) {
                cityLevelId = cityId;
            }
            if (StringUtils.isNull(cityId)) {
                cityId = cityLevelId;
            }
            try {
                JSONObject json = new JSONObject();
                json.put("city1", geocodedCity);
                json.put("cityKey1", cityLevelId);
                json.put("city2", cityName);
                json.put("cityKey2", cityId);
                // The raw geocode city is stored next to the resolved pair, so "city" keeps the
                // original value even when city1 fell back to the result name.
                json.put("city", this.location.getCity());
                json.put("province", this.location.getProvince());
                json.put("district", this.location.getDistrict());
                json.put("ad_code", this.location.getAdCode());
                json.put("lat", this.location.getLatitude());
                json.put("lon", this.location.getLongitude());
                json.put("address", this.location.getAddress());
                // The snapshot is stored as a string, so anyone reading it must parse it back into
                // a JSONObject.
                Prefs.putString("0x011", json.toString());
                LocationUpdateHelper.onLocationSaved();
                AnalyticsAgent.getInstance(AppManager.appContext).reportLocation(cityLevelId, String.valueOf(this.location.getLatitude()), String.valueOf(this.location.getLongitude()));
                
                if (this.locationManager.callback != null) {
                    // Uses the possibly back-filled cityName and cityId rather than the raw
                    // geocode, plus the fix's POI and AOI names.
                    CityBean cityBean = new CityBean(cityName, cityId, "", 1, this.location.getPoiName(), this.location.getAoiName());
                    this.locationManager.callback.onLocationChanged(this.location, cityBean);
                }
            } catch (Exception e) {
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

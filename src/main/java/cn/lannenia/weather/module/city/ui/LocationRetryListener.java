/*
 * Click handler that showLocationFailed attaches to the status text. Each click requests fine and
 * coarse location permission again and, when it is granted, starts a new locate with a fresh
 * LocationCallback. A denial does nothing further here.
 */
package cn.lannenia.weather.module.city.ui;

import android.Manifest;
import android.view.View;

import cn.ralvitor.permissions.PermissionRequester;
import cn.lannenia.wlweather.helper.LocationManager;
import cn.lannenia.wlweather.data2.PrivacyHelper;

class LocationRetryListener implements View.OnClickListener {
    final SelectCityActivity activity;

    LocationRetryListener(SelectCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PermissionRequester.request(activity, result -> {
            if (result.granted) {
                SelectCityActivity.LocationCallback callback = new SelectCityActivity.LocationCallback(activity);
                LocationManager.getInstance().locate(activity, callback);
            }
        }, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION});
        // Runs on every click, whether or not permission is granted.
        PrivacyHelper.saveUpdateTime();
    }
}

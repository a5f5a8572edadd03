/*
 * Handles the location consent dialog on the city selection screen. Cancelling leaves the status
 * text pointing to permission settings. Confirming requests fine and coarse location. If granted,
 * it starts locating with the callback passed in; if denied, it reports a null location to the
 * presenter.
 */
package cn.lannenia.weather.module.city.ui;

import android.Manifest;

import cn.ralvitor.permissions.PermissionRequester;
import cn.lannenia.weather.R;
import cn.lannenia.weather.module.weather.component.dialog.LocationDialog;
import cn.lannenia.wlweather.helper.LocationManager;

class LocationDialogListener implements LocationDialog.OnDialogActionListener {
    final SelectCityActivity activity;
    final SelectCityActivity.LocationCallback callback;

    LocationDialogListener(SelectCityActivity activity,
                           SelectCityActivity.LocationCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onDialogCancelled() {
        activity.mLocationStatusTxt.setText(R.string.weather_locate_permission_settings);
    }

    @Override
    public void onDialogConfirmed() {
        // The callback given to the constructor is reused, so location results reach the same
        // activity as the original getLocation attempt.
        PermissionRequester.request(activity, result -> {
            if (result.granted) {
                activity.mLocationStatusTxt.setText(R.string.locating);
                LocationManager.getInstance().locate(activity, callback);
            } else {
                // Passing nulls follows the same presenter path as
                // LocationCallback.onLocationFailed.
                activity.mPresenter.onLocationChanged(null, null);
            }
        }, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION});
    }
}

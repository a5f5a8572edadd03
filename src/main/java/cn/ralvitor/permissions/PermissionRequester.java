/*
 * Runtime permission requests for an Activity, answered through a callback. request answers at
 * once when every permission is already held or the device is below API 23. Otherwise it finds or
 * adds the tagged headless RequestFragment, which asks the system under a fresh code; in
 * onRequestPermissionsResult it takes the callback stored for that code.
 */
package cn.ralvitor.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

/**
 * Runtime permission requests with a callback: a headless fragment asks the system and hands the
 * answer back. Permissions that are already held are answered at once.
 */
public class PermissionRequester {
    /**
     * The tag under which one RequestFragment per activity is found and reused.
     */
    private static final String TAG = "cn.ralvitor.permissions.PermissionRequester";

    /** The answer to one request. */
    public static class Result {
        /** True when every requested permission is held. */
        public final boolean granted;
        public final String[] permissions;

        public Result(boolean granted, String[] permissions) {
            this.granted = granted;
            this.permissions = permissions;
        }
    }

    public interface Callback {
        void onResult(Result result);
    }

    public static boolean hasPermission(Context context, String permission) {
        return context != null
                && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void request(Activity activity, Callback callback, String... permissions) {
        boolean all = true;
        for (String permission : permissions) {
            // Checks every permission without stopping early. An empty list leaves all true, so
            // the callback gets granted true at once.
            all &= hasPermission(activity, permission);
        }
        // Below API 23 there is no runtime request, so the checked value is reported as is.
        if (all || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (callback != null) {
                callback.onResult(new Result(all, permissions));
            }
            return;
        }
        FragmentManager fm = activity.getFragmentManager();
        RequestFragment fragment = (RequestFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            // Attaches the fragment now, so the request below runs on a fragment that is already
            // added.
            fm.executePendingTransactions();
        }
        fragment.request(callback, permissions);
    }

    /** Headless fragment that receives the system's answer. */
    public static class RequestFragment extends Fragment {
        private static int sNextCode = 1;
        private final android.util.SparseArray<Callback> mCallbacks = new android.util.SparseArray<>();

        void request(Callback callback, String[] permissions) {
            // Masked to 0..255, so codes run 1 to 255, then 0, 1 again. The counter is shared by
            // all fragments, and a reused code replaces any pending callback stored under it.
            int code = sNextCode++ & 0xff;
            mCallbacks.put(code, callback);
            requestPermissions(permissions, code);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            Callback callback = mCallbacks.get(requestCode);
            // Removed once answered, so each callback fires at most once.
            mCallbacks.remove(requestCode);
            // An empty result, as for an interrupted request, counts as not granted.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            if (callback != null) {
                callback.onResult(new Result(granted, permissions));
            }
        }
    }
}

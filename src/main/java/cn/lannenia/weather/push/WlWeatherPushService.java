/*
 * Push service that initializes the Heytap push client on every start. When the device supports
 * it, a check is scheduled one second later. The check polls again every two seconds until a
 * register id is present, then requests notification permission. The static handler is shared with
 * the checker, and onDestroy clears everything queued on it.
 */
package cn.lannenia.weather.push;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.heytap.msp.push.HeytapPushManager;
import com.igexin.sdk.PushService;

public class WlWeatherPushService extends PushService {
    /**
     * Kept as a field so the same instance is posted on each start.
     */
    private Runnable checkRunnable = new PushRegisterChecker();
    private static Handler sHandler = new Handler();

    // Polls until the Heytap register id is available, then asks for notification permission
    protected static class PushRegisterChecker implements Runnable {
        @Override
        public void run() {
            if (TextUtils.isEmpty(HeytapPushManager.getRegisterID())) {
                if (WlWeatherPushService.sHandler == null) {
                    WlWeatherPushService.sHandler = new Handler();
                }
                // Reposting this same runnable continues the loop until an id appears or the
                // handler is cleared.
                WlWeatherPushService.sHandler.postDelayed(this, 2000);
                return;
            }
            HeytapPushManager.requestNotificationPermission();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Handler handler = sHandler;
        if (handler != null) {
            // Passing null removes every pending callback and message, which stops the polling
            // loop.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        HeytapPushManager.init(getApplicationContext(), false);
        if (HeytapPushManager.isSupportPush()) {
            if (sHandler == null) {
                sHandler = new Handler();
            }
            if (this.checkRunnable == null) {
                this.checkRunnable = new PushRegisterChecker();
            }
            sHandler.postDelayed(this.checkRunnable, 1000);
        }
        // The base push service still handles the start, after the Heytap setup.
        return super.onStartCommand(intent, flags, startId);
    }
}

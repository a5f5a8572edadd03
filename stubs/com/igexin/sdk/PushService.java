// Stand-in for the Getui push SDK's PushService: on start it hands the client id to the registered
// intent service, as the SDK does once it is online.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Class<? extends GTIntentService> target = PushManager.getInstance().getIntentService();
        if (target != null) {
            Intent cid = new Intent(this, target);
            cid.setAction(GTIntentService.ACTION_CLIENT_ID);
            cid.putExtra(GTIntentService.EXTRA_CLIENT_ID, PushManager.getInstance().getClientid(this));
            startService(cid);
        }
        return START_STICKY;
    }
}

// Stand-in for the Getui push SDK's PushManager: keeps the services and tags it is given and hands
// a client id to the registered intent service when the push service starts.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private Class<? extends PushService> pushService;
    private Class<? extends GTIntentService> intentService;
    private Tag[] tags;
    private String clientId;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** Starts the given push service, as the SDK does on initialisation. */
    public void initialize(Context context, Class<? extends PushService> serviceClass) {
        pushService = serviceClass;
        context.startService(new Intent(context, serviceClass));
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> serviceClass) {
        intentService = serviceClass;
    }

    /** Keeps the tags; 0 means accepted. */
    public int setTag(Context context, Tag[] tags, String sn) {
        // Always accepted and kept locally; the SDK sends tags to its server and can return error
        // codes.
        this.tags = tags;
        return 0;
    }

    public Tag[] getTags() {
        return tags;
    }

    /** One id per process, made on first use. */
    public synchronized String getClientid(Context context) {
        // Made locally on first call, even before initialize; the SDK's id comes from its server
        // and is null until registered.
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
        }
        return clientId;
    }

    Class<? extends PushService> getPushService() {
        return pushService;
    }

    Class<? extends GTIntentService> getIntentService() {
        return intentService;
    }
}

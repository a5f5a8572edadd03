/*
 * Stand-in for the shuzilm device-id SDK (a device service, not served): keeps the key it is
 * given and answers a query with an id of this installation: a random UUID made on the first
 * query and kept in the app's preferences, handed to the listener on the main thread.
 */
package cn.shuzilm.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class Main {
    private static final String PREFS = "shuzilm_stub";
    private static String sApiKey;

    public static void init(Context context, String apiKey) {
        sApiKey = apiKey;
    }

    public static void getQueryID(Context context, String channel, String message, int type, final Listener listener) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("id", id).apply();
        }
        final String answer = id;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.handler(answer));
        }
    }
}

// The part that every ad SDK stand-in (GDT, Pangle, Kuaishou, Sigmob, fulishe) shares: the
// main-looper posting that makes answers arrive asynchronously as from an SDK, and the solid
// placeholder ad view. Each SDK's own StandIn keeps its switch and colours.
package adsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public final class AdStandIn {
    private AdStandIn() {
    }

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static void postDelayed(Runnable r, long delay) {
        new Handler(Looper.getMainLooper()).postDelayed(r, delay);
    }

    /** A solid placeholder with the ad's title: no image, no network. */
    public static View placeholder(Context context, String title, int textColor, int background) {
        TextView view = new TextView(context);
        view.setText(title);
        view.setTextColor(textColor);
        view.setBackgroundColor(background);
        view.setGravity(Gravity.CENTER);
        view.setMinHeight(160);
        return view;
    }
}

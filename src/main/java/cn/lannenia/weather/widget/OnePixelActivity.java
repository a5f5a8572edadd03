/*
 * Opens a one-pixel window at the top-left corner. If the "extra_type" extra is present, it sends
 * the widget broadcast that the extra names. It then finishes within the same onCreate, so the
 * screen barely shows.
 */
package cn.lannenia.weather.widget;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import cn.lannenia.wlweather.util.StringUtils;

/**
 * A one-pixel, see-through screen started from a widget tap: it sends the widget broadcast named
 * by "extra_type" (e.g. the index refresh) from the app in the foreground, and closes.
 */
public class OnePixelActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // START|TOP gravity makes x and y offsets from the top-left corner, and a 1 by 1 size
        // keeps the window a single pixel.
        window.setGravity(Gravity.START | Gravity.TOP);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = 1;
        params.height = 1;
        window.setAttributes(params);
        // A missing intent or extra skips the broadcast, but the activity still finishes.
        String action = getIntent() == null ? null : getIntent().getStringExtra("extra_type");
        if (!StringUtils.isNull(action)) {
            WidgetIntents.sendWidgetBroadcast(this, action);
        }
        finish();
    }
}

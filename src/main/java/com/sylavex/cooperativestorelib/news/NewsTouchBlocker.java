package com.sylavex.cooperativestorelib.news;

import android.view.MotionEvent;
import android.view.View;

/**
 * Consumes every touch event by returning true, so the touched view's own touch handling never
 * runs; the activity argument is not kept.
 */
public class NewsTouchBlocker implements View.OnTouchListener {
    public NewsTouchBlocker(NewsListActivity activity) {
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}

package com.sylavex.cooperativestorelib.news;

import android.view.MotionEvent;
import android.view.View;

/**
 * Consumes every touch event so the underlying view does not react.
 */
public class ListTouchBlocker implements View.OnTouchListener {

    public ListTouchBlocker(NewsPageListActivity newsPageListActivity) {
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning true consumes every event, so the view underneath never receives the touch.
        return true;
    }
}

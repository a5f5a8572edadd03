/*
 * Catches IllegalArgumentException from the pager's own touch handling in both the intercept and
 * touch paths, and reports the event as not handled. A failing event is dropped instead of
 * crashing the app; other events pass through unchanged.
 */
package cn.lannenia.weather.common.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager that survives the touch exceptions a pager can throw when its pages change under a
 * gesture (pointer index out of range); such an event is dropped.
 */
public class WeViewPager extends ViewPager {

    public WeViewPager(Context context) {
        super(context);
    }

    public WeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // False here means the pager does not take this gesture from its children.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // False reports the event as unconsumed to the parent.
            return false;
        }
    }
}

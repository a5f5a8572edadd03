/*
 * A horizontal scroll view for the tab strip that centers a given tab with a smooth scroll.
 */
package com.sylavex.cooperativestorelib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

/** The news pages' tab strip: scrolls so that a tab stands in the middle. */
public class TabScrollView extends HorizontalScrollView {
    public TabScrollView(Context context) {
        super(context);
    }

    public TabScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** child is a tab inside the strip's one row. */
    public void scrollToChild(View child) {
        if (child == null) {
            return;
        }
        // getLeft is measured inside the row, which starts at the scroll origin. For example, a
        // tab at 500 px that is 120 px wide, in a 400 px strip, gives 500 + 60 - 200 = 360. Near
        // the start x goes negative and is clamped to 0.
        int x = child.getLeft() + child.getWidth() / 2 - getWidth() / 2;
        smoothScrollTo(Math.max(x, 0), 0);
    }
}

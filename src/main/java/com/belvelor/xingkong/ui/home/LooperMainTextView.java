/*
 * Frame layout that keeps lists of texts and EmptyHomeHolder tips along with a running tip index.
 * All three constructors store the context. getNextTip hands out the tips in turn, wrapping back
 * to the first.
 */
package com.belvelor.xingkong.ui.home;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class LooperMainTextView extends FrameLayout {
    private List<String> texts = new ArrayList<String>();
    private List<EmptyHomeHolder> tips = new ArrayList<EmptyHomeHolder>();
    private int tipIndex = 0;
    private List<String> pendingTexts = new ArrayList<>();
    private Context mContext;

    public LooperMainTextView(Context context) {
        super(context);
        mContext = context;
    }

    public LooperMainTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public LooperMainTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    private EmptyHomeHolder getNextTip() {

        // Post-increment with modulo cycles the tips: with 3 tips, calls return indexes 0, 1, 2,
        // then 0 again. The list must not be empty, since a zero size makes the modulo throw
        // ArithmeticException.
        return tips.get(tipIndex++ % tips.size());
    }

}

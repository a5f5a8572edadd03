/*
 * Sets the view's text to its mValue as read when this posted task runs, not when it was posted.
 */
package com.belvelor.xingkong.widget.animationView;

/**
 * ui 线程更新数据的runable
 */
class PulseTextViewUpdater implements Runnable {

    final PulseTextView textView;

    PulseTextViewUpdater(PulseTextView self) {
        textView = self;
    }

    @Override
    public void run() {
        textView.setText(String.valueOf(textView.mValue));
    }
}

package com.sylavex.cooperativestorelib.widget;

/**
 * Runnable that steps an NMoveLineFrameLayout's dot animation by decrementing its offset once,
 * then requests a redraw.
 */
public class InvalidateTask implements Runnable {
    public final NMoveLineFrameLayout layout;

    public InvalidateTask(NMoveLineFrameLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        NMoveLineFrameLayout.advanceOffset(layout);
        layout.invalidate();
    }
}

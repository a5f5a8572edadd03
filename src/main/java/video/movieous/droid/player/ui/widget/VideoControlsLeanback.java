/*
 * Builds a bottom-centered row of two buttons over the video. The first toggles playback through
 * the base class, and the second seeks forward from the last position reported to updateProgress.
 * setSeekEnabled only swaps the first button's label.
 */
package video.movieous.droid.player.ui.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Remote-control (TV) controls: the first button plays or pauses, the second skips ahead
 * SKIP_MS.
 */
public class VideoControlsLeanback extends VideoControls {
    private static final long SKIP_MS = 10000;

    private final Button firstButton;
    /**
     * The last position passed to updateProgress, which is 0 until the first report.
     */
    private long position;

    public VideoControlsLeanback(@NonNull Context context) {
        super(context);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        firstButton = new Button(context);
        firstButton.setText("\u25B6");
        firstButton.setOnClickListener(new LeanbackFirstClickListener(this));
        Button secondButton = new Button(context);
        secondButton.setText("\u25B6\u25B6");
        secondButton.setOnClickListener(new LeanbackSecondClickListener(this));
        row.addView(firstButton);
        row.addView(secondButton);
        addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    public void onFirstButtonClick() {
        togglePlayback();
    }

    public void onSecondButtonClick() {
        if (videoView != null) {
            // The target is capped at duration: at 55000 ms of 60000, 55000 + 10000 gives 60000.
            // The cap relies on setDuration having set duration first.
            videoView.seekTo(Math.min(duration, position + SKIP_MS));
        }
        // Restarts the hide timer even when not attached.
        resetHideTimer();
    }

    @Override
    public void updateProgress(long currentPosition, int bufferPercentage) {
        position = currentPosition;
    }

    /** True while playing: the first button offers pause. */
    @Override
    public void setSeekEnabled(boolean playing) {
        firstButton.setText(playing ? "\u275A\u275A" : "\u25B6");
    }
}

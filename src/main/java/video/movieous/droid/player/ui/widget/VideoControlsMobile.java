/*
 * Builds a touch overlay in code: a centred label that calls togglePlayback on a tap, and a bottom
 * seek bar whose maximum is the video duration, so its positions use the same units. Tapping the
 * overlay flips visibility through setControlsVisible, which cancels any hide still pending before
 * it shows the controls again. updateProgress moves the bar only while no drag is under way, and
 * the video view seeks once, when the drag ends.
 */
package video.movieous.droid.player.ui.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Touch controls: a play/pause label in the middle and a seek bar at the bottom; they show on a
 * tap and hide again by themselves.
 */
public class VideoControlsMobile extends VideoControls {
    private final TextView playPauseButton;
    private final SeekBar seekBar;
    /**
     * A single instance, so removeCallbacks in setControlsVisible cancels exactly the hide that an
     * earlier show posted.
     */
    private final MobileHideRunnable hideRunnable = new MobileHideRunnable(this);
    /**
     * True from the start to the end of a drag; updateProgress skips its updates meanwhile, so
     * playback does not pull the thumb away from the finger.
     */
    private boolean userSeeking;

    public VideoControlsMobile(@NonNull Context context) {
        super(context);
        playPauseButton = new TextView(context);
        playPauseButton.setTextSize(18);
        playPauseButton.setTextColor(0xFFFFFFFF);
        playPauseButton.setBackgroundColor(0x66000000);
        playPauseButton.setText("\u25B6");
        playPauseButton.setOnClickListener(v -> togglePlayback());
        addView(playPauseButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        seekBar = new SeekBar(context);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Nothing happens during the drag itself; seeking waits until the touch ends.
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                userSeeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                userSeeking = false;
                if (videoView != null) {
                    // The bar's max was set to the duration, so the progress is already a position
                    // the video view accepts.
                    videoView.seekTo(bar.getProgress());
                }
                resetHideTimer();
            }
        });
        addView(seekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setOnClickListener(v -> setControlsVisible(!isVisible()));
    }

    /** Shows or hides the controls; shown ones hide themselves after HIDE_DELAY_MS. */
    public void setControlsVisible(boolean show) {
        // Without this, a hide posted by an earlier show would cut the new visible period short.
        removeCallbacks(hideRunnable);
        if (show) {
            show();
            postDelayed(hideRunnable, HIDE_DELAY_MS);
        } else {
            hideControls();
        }
    }

    /** Hides the label and the seek bar but keeps this view shown, so a tap still reaches it. */
    @Override
    public void hideControls() {
        super.hideControls();
        // Set after the superclass call, so it overrides whatever visibility that call leaves.
        setVisibility(VISIBLE);
        playPauseButton.setVisibility(INVISIBLE);
        seekBar.setVisibility(INVISIBLE);
    }

    @Override
    public void show() {
        super.show();
        playPauseButton.setVisibility(VISIBLE);
        seekBar.setVisibility(VISIBLE);
    }

    @Override
    public void setDuration(long duration) {
        super.setDuration(duration);
        seekBar.setMax((int) duration);
    }

    @Override
    public void updateProgress(long currentPosition, int bufferPercentage) {
        if (!userSeeking) {
            seekBar.setProgress((int) currentPosition);
            // Buffered share of the duration: for a duration of 60000 at 50 percent, 60000 * 50 /
            // 100 = 30000. Multiplying first matters, because 50 / 100 in integers would give 0.
            seekBar.setSecondaryProgress((int) (duration * bufferPercentage / 100));
        }
    }

    /** True while playing: the label offers pause. */
    @Override
    public void setSeekEnabled(boolean playing) {
        playPauseButton.setText(playing ? "\u275A\u275A" : "\u25B6");
    }
}

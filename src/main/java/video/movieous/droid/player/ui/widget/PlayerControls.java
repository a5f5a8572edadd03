package video.movieous.droid.player.ui.widget;

import android.support.annotation.IntRange;
import android.support.annotation.NonNull;

/**
 * Contract through which a video view drives its on-screen controls: linking to and unlinking from
 * a VideoView, pushing duration, progress and an integer play state, and managing visibility and
 * its hide timer.
 */
public interface PlayerControls {
    void attachToVideo(@NonNull VideoView video);

    void detachFromVideo(@NonNull VideoView video);

    void setDuration(@IntRange(from = 0) long duration);

    void updateProgress(long currentPosition, int bufferPercentage);

    void onSurfaceReady();

    void setFullscreen(boolean fullscreen);

    void setLocked(boolean locked);

    void setSeekEnabled(boolean enable);

    void setPlayState(int state);

    void show();

    boolean isVisible();

    void resetHideTimer();
}

/*
 * Exercises WeVideoView on a plain Activity with Robolectric's ShadowMediaPlayer, which plays a
 * registered source for its given length or raises the errors scheduled on it. Time only moves
 * when the tests idle the main looper. setUp records each listener callback in events, so the
 * tests assert on the order of start, complete and error, and the retry count shows up as repeated
 * pairs. The last two tests drive VideoPlayerActivity's seek bar and the mobile controls'
 * hide-and-tap cycle with touch events.
 */
package video.movieous.droid.player.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.lannenia.weather.AppTestSupport;
import cn.lannenia.weather.R;
import cn.lannenia.weather.module.main.ui.VideoPlayerActivity;

@RunWith(RobolectricTestRunner.class)
public class WeVideoViewTest {
    /**
     * Port 1 on localhost; ShadowMediaPlayer answers for this data source from what the test
     * registers with addMediaInfo or addException.
     */
    private static final String URL = "http://127.0.0.1:1/weather.mp4";

    private WeVideoView videoView;
    /**
     * Callback names in the order they fire: "start", "stop", "pause", "complete", "error".
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        videoView = new WeVideoView(activity);
        activity.setContentView(videoView);
        // Repeat mode 0 is set before playback; the first test expects one play ending in
        // "complete", with no second "start".
        videoView.setRepeatMode(0);
        videoView.setPlayErrorListener(() -> events.add("error"));
        videoView.setVideoPlayListener(new WeVideoView.VideoPlayListener() {
            @Override
            public void onVideoStart() {
                events.add("start");
            }

            @Override
            public void onVideoStop() {
                events.add("stop");
            }

            @Override
            public void onVideoPause() {
                events.add("pause");
            }

            @Override
            public void onVideoComplete() {
                events.add("complete");
            }
        });
    }

    @After
    public void tearDown() {
        // The view's player is released before closeAll.
        videoView.release();
        AppTestSupport.closeAll();
    }

    private static void idleFor(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    @Test
    public void playsTheVideoOnceToItsEnd() {
        // MediaInfo(2000, 100): a 2000 ms video with a 100 ms preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(2000, 100));

        videoView.setVideoPath(URL);
        videoView.start();
        // 500 ms is past the 100 ms preparation, so playback has begun.
        idleFor(Duration.ofMillis(500));
        assertTrue(videoView.isPlaying());
        assertEquals(2000, videoView.getDuration());

        // Three more seconds go past the 2000 ms end, and only "complete" follows "start".
        idleFor(Duration.ofSeconds(3));
        assertFalse(videoView.isPlaying());
        assertEquals(List.of("start", "complete"), events);
    }

    @Test
    public void aPlaybackErrorIsRetriedOnceOnlyThenStartPlaysAgain() {
        ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(2000, 100);
        // The error fires 500 ms into playback with MEDIA_ERROR_UNKNOWN and extra 0.
        info.scheduleErrorAtOffset(500, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), info);

        videoView.setVideoPath(URL);
        videoView.start();
        idleFor(Duration.ofSeconds(5));

        // Each attempt gives one start and one error; two pairs mean one retry, after which the
        // view stops trying.
        assertEquals(List.of("start", "error", "start", "error"), events);
        assertFalse(videoView.isPlaying());

        // The video can be played now; start is what the player page calls on resume.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(2000, 100));
        videoView.start();
        idleFor(Duration.ofMillis(500));
        assertTrue(videoView.isPlaying());
    }

    @Test
    public void aSourceThatCannotBeOpenedIsRetriedOnceOnly() {
        // addException makes opening the source throw, and the same two start and error pairs
        // follow as for a playback error.
        ShadowMediaPlayer.addException(DataSource.toDataSource(URL), new IOException("no such video"));

        videoView.setVideoPath(URL);
        videoView.start();
        idleFor(Duration.ofSeconds(1));

        assertEquals(List.of("start", "error", "start", "error"), events);
        assertFalse(videoView.isPlaying());
    }

    @Test
    public void thePlayerScreensControlsShowTheLengthAndSeekWhereDragged() {
        // An 8000 ms video, so the bar's max is 8000 and the time text ends with " / 00:08".
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(8000, 100));
        Intent intent = new Intent(videoView.getContext(), VideoPlayerActivity.class).putExtra("extra_video_url", URL);
        VideoPlayerActivity page = AppTestSupport.launch(VideoPlayerActivity.class, intent).get();
        idleFor(Duration.ofMillis(500));
        WeVideoView video = page.findViewById(R.id.video_player);
        SeekBar bar = page.findViewById(R.id.progress_seekbar);
        assertTrue(video.isPlaying());
        assertEquals(8000, bar.getMax());
        assertTrue(page.findViewById(R.id.img_start).isSelected());
        assertTrue(((TextView) page.findViewById(R.id.txt_remain_time)).getText().toString().endsWith(" / 00:08"));

        // A finger drags along the bar from its start to three quarters of its length.
        View controls = video.getChildAt(video.getChildCount() - 1);
        // Positions are made relative to the controls view: the bar's window position minus the
        // controls', with y at the bar's middle and from at the track's left end past the padding.
        int[] at = new int[2];
        int[] barAt = new int[2];
        controls.getLocationInWindow(at);
        bar.getLocationInWindow(barAt);
        float y = barAt[1] - at[1] + bar.getHeight() / 2f;
        float from = barAt[0] - at[0] + bar.getPaddingLeft();
        // Three quarters of the track width, so the expected position is 0.75 × 8000 = 6000 ms.
        float to = from + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * 0.75f;
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // DOWN lands at from, while MOVE and UP both land at to, all stamped with the same
            // time t.
            controls.dispatchTouchEvent(MotionEvent.obtain(t, t, action, action == MotionEvent.ACTION_DOWN ? from : to, y, 0));
        }
        idleFor(Duration.ofMillis(50));
        // The 200 ms tolerance allows for rounding from pixels to progress and for play during the
        // 50 ms idle.
        assertEquals(6000, video.getCurrentPosition(), 200);
    }

    @Test
    public void aTapShowsTheMobileControlsAgainAfterTheyHidThemselves() {
        VideoControlsMobile controls = new VideoControlsMobile(videoView.getContext());
        videoView.setControls(controls);
        controls.setControlsVisible(true);
        // HIDE_DELAY_MS plus 100 ms lets the controls' own hide run first.
        idleFor(Duration.ofMillis(VideoControls.HIDE_DELAY_MS + 100));
        assertFalse(controls.isVisible());

        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // A tap at (10, 10) on the video view, DOWN then UP.
            videoView.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 10, 10, 0));
        }
        // idle runs the posted work without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controls.isVisible());
        // isShown also checks every parent, so the first child is actually on screen and not only
        // marked visible.
        assertTrue(controls.getChildAt(0).isShown());
    }
}

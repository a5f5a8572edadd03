package video.movieous.droid.player.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Looper;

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

@RunWith(RobolectricTestRunner.class)
public class WeVideoViewTest {
    private static final String URL = "http://127.0.0.1:1/weather.mp4";

    private WeVideoView videoView;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        videoView = new WeVideoView(activity);
        activity.setContentView(videoView);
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
        videoView.release();
    }

    private static void idleFor(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    @Test
    public void playsTheVideoOnceToItsEnd() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(2000, 100));

        videoView.setVideoPath(URL);
        videoView.start();
        idleFor(Duration.ofMillis(500));
        assertTrue(videoView.isPlaying());
        assertEquals(2000, videoView.getDuration());

        idleFor(Duration.ofSeconds(3));
        assertFalse(videoView.isPlaying());
        assertEquals(List.of("start", "complete"), events);
    }

    @Test
    public void aPlaybackErrorIsRetriedOnceOnly() {
        ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(2000, 100);
        info.scheduleErrorAtOffset(500, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), info);

        videoView.setVideoPath(URL);
        videoView.start();
        idleFor(Duration.ofSeconds(5));

        assertEquals(List.of("start", "error", "start", "error"), events);
        assertFalse(videoView.isPlaying());
    }

    @Test
    public void aSourceThatCannotBeOpenedIsRetriedOnceOnly() {
        ShadowMediaPlayer.addException(DataSource.toDataSource(URL), new IOException("no such video"));

        videoView.setVideoPath(URL);
        videoView.start();
        idleFor(Duration.ofSeconds(1));

        assertEquals(List.of("start", "error", "start", "error"), events);
        assertFalse(videoView.isPlaying());
    }
}

/*
 * Checks WeRefreshLayout's pull to refresh by feeding it synthetic touch drags. A real activity
 * holds the layout with one TextView as content and listeners that write into events. Each drag is
 * followed by a second of main looper time, so that the settle or return animation ends before
 * content.getTop() is read.
 */
package cn.ralvitor.baselib.component.widget.smartrefresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.ralvitor.baselib.R;

@RunWith(RobolectricTestRunner.class)
public class WeRefreshLayoutTest {
    private WeRefreshLayout layout;
    private TextView content;
    /**
     * Records listener calls in order, so one list checks both which callbacks fired and how
     * often.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        // A real activity gives the layout a window, so it is measured and laid out once the
        // looper idles.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        layout = new WeRefreshLayout(activity);
        content = new TextView(activity);
        content.setText("weather");
        layout.addView(content);
        layout.setOnRefreshListener(refreshLayout -> events.add("refresh"));
        layout.setOnLoadMoreListener(refreshLayout -> events.add("load more"));
        activity.setContentView(layout);
        // Runs the pending layout pass, so getWidth and getHeight are not zero when drag starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger on the content moves by dy pixels in small steps and lets go. */
    private void drag(int dy) {
        // All events share one downTime; the event times step 16 ms apart.
        long down = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            // Ten moves of dy/10 each: for dy 300 the finger goes 30, 60 and so on up to 300
            // pixels below where it started.
            layout.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 16, MotionEvent.ACTION_MOVE, x, y + dy * step / 10f, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, x, y + dy, 0));
        // Lets the animation after the release run out before the caller checks positions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void pullingDownPastTheHeaderRefreshesUntilFinished() {
        AnimationDrawable headerAnimation = (AnimationDrawable) layout.findViewById(R.id.refresh_anim_view).getBackground();
        int headerHeight = layout.getResources().getDimensionPixelSize(R.dimen.base_refresh_header_height);

        // Three header heights times the drag rate of 0.7 make 2.1 header heights of pull, past
        // the trigger.
        drag(headerHeight * 3);

        assertEquals(List.of("refresh"), events);
        assertTrue(layout.isRefreshing());
        assertTrue(headerAnimation.isRunning());
        // While refreshing, the content rests exactly one header height down.
        assertEquals(headerHeight, content.getTop());

        layout.finishRefresh();
        // The return animation needs looper time before the content is back at 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(layout.isRefreshing());
        assertFalse(headerAnimation.isRunning());
        assertEquals(0, content.getTop());
    }

    @Test
    public void shortPullOrPullUpStartsNothing() {
        int headerHeight = layout.getResources().getDimensionPixelSize(R.dimen.base_refresh_header_height);

        // With the drag rate of 0.7, a pull of the header's height falls short of it.
        drag(headerHeight);
        // The short pull springs back without a refresh.
        assertEquals(0, content.getTop());
        // Load more is off in this layout.
        drag(-headerHeight * 3);

        // Neither the short pull nor the pull up fired a listener.
        assertEquals(List.of(), events);
        assertEquals(0, content.getTop());
    }
}

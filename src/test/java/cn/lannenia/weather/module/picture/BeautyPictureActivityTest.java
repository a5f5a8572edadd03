/*
 * Checks the picture screen against the local server with consent given: its first fragment's grid
 * fills from the server, and a tap on a picture opens it. startIntent captures the exact intent
 * that BeautyPictureActivity.start builds, and the test launches the screen with that intent. A
 * second test launches the reward screen with an ad SDK it cannot show and expects it to end at
 * once with a failure toast.
 */
package cn.lannenia.weather.module.picture;

import static cn.lannenia.weather.AppTestSupport.click;
import static cn.lannenia.weather.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ContextWrapper;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.lannenia.weather.AppTestSupport;
import cn.lannenia.weather.R;
import cn.lannenia.weather.module.main.ui.RewardVideoActivity;
import cn.lannenia.weather.module.picture.component.BeautyPictureAdapter;
import cn.lannenia.weather.module.picture.ui.BeautyPictureActivity;
import cn.lannenia.weather.module.picture.ui.BeautyPictureFragment;
import cn.lannenia.weather.module.picture.ui.OriginalPictureActivity;
import cn.ralvitor.baselib.component.widget.smartrefresh.WeRefreshRecyclerView;

/** The picture screen: each kind's grid loads from the server, a tap opens the picture. */
@RunWith(RobolectricTestRunner.class)
public class BeautyPictureActivityTest {

    @Before
    public void setUp() {
        AppTestSupport.newProcess();
        AppTestSupport.startServer();
        AppTestSupport.consentGiven();
    }

    @After
    public void tearDown() {
        AppTestSupport.closeAll();
    }

    /** The intent that start(context) sends. */
    private static Intent startIntent() {
        // The one-element array holds the intent captured inside the anonymous class, which can
        // only use effectively final locals.
        Intent[] sent = new Intent[1];
        BeautyPictureActivity.start(new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public void startActivity(Intent intent) {
                sent[0] = intent;
            }
        });
        return sent[0];
    }

    @Test
    public void theFirstKindsPicturesLoadFromTheServerAndATapOpensThePicture() {
        BeautyPictureActivity page = AppTestSupport.launch(BeautyPictureActivity.class, startIntent()).get();
        // The first fragment in the manager is the first kind's page.
        Fragment first = page.getSupportFragmentManager().getFragments().get(0);
        assertTrue(first instanceof BeautyPictureFragment);
        RecyclerView grid = ((WeRefreshRecyclerView) first.getView().findViewById(R.id.pictures_refresh_layout)).getRecyclerView();

        // The first page of kind 1 (75 pictures, 30 a page).
        waitUntil("pictures", () -> grid.getAdapter().getItemCount() == 30 && grid.getChildCount() > 0);

        click(grid.getChildAt(0));
        Intent open = AppTestSupport.nextStarted(OriginalPictureActivity.class);
        assertNotNull(open);
        // The first picture of that page has id 10001, and the url extra matches adapter item 0's
        // pic_url.
        assertEquals(10001, open.getIntExtra("extra_id", 0));
        assertEquals(((BeautyPictureAdapter) grid.getAdapter()).getItem(0).pic_url, open.getStringExtra("extra_url"));
    }

    /** A download's reward ad from an SDK the screen cannot show ends the screen, as when no ad loads. */
    @Test
    public void aRewardAdOfAnotherSdkClosesTheRewardScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RewardVideoActivity.class)
                .putExtra("adId", "5000000001").putExtra("adSdk", "ks");
        RewardVideoActivity reward = AppTestSupport.launch(RewardVideoActivity.class, intent).get();
        assertTrue(reward.isFinishing());
        assertEquals(reward.getString(R.string.get_coin_failed), ShadowToast.getTextOfLatestToast());
    }
}

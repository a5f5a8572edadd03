/*
 * Tests NewsDoneDialog and StayAdDialog, each shown over a fresh plain host activity. setUp starts
 * the process and stub server. Each test builds its content through NewsSupport, shows the dialog
 * and advances the main looper to check texts, ad content, close timing and button behaviour.
 * Sources are switched with NewsSupport.onlyTheseLoad, and tearDown lets them all load again and
 * closes every screen so the static flags don't reach the next test.
 */
package com.sylavex;

import static cn.lannenia.weather.AppTestSupport.click;
import static cn.lannenia.weather.AppTestSupport.idleFor;
import static cn.lannenia.weather.AppTestSupport.texts;
import static cn.lannenia.weather.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cn.lannenia.weather.AppTestSupport;
import cn.lannenia.wlweather.ad.StayAdDialog;
import com.sylavex.ads.CsjNativeLoadListener;
import com.sylavex.ads.KsNativeLoadListener;
import com.sylavex.ads.NewsDoneDialog;
import com.sylavex.cooperativestorelib.R;
import com.sylavex.cooperativestorelib.main.AdConfig;
import com.sylavex.cooperativestorelib.main.CallbackEntity;

/**
 * The reward popup: its texts, its ad by source order, its close and its button; and the stay
 * dialog that the host shows beside it.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardPopupTest {

    /**
     * KS comes first, so with every source loading the popup ad is KS's flow ad.
     */
    private static final String[] ALL = {"ks", "gdt", "csj", "pj", "df", "smb"};

    @Before
    public void setUp() {
        NewsSupport.start();
    }

    @After
    public void tearDown() {
        NewsSupport.allSourcesLoad();
        AppTestSupport.closeAll();
    }

    private static NewsDoneDialog show(CallbackEntity reward) {
        NewsDoneDialog popup = new NewsDoneDialog(NewsSupport.host(), reward);
        popup.show();
        // Idling after show lets the layout and the first ad load run before the test asserts
        // anything.
        AppTestSupport.idleMain();
        return popup;
    }

    @Test
    public void thePopupShowsTheRewardAnAdAndTheCloseAfterTheCloseTime() {
        NewsDoneDialog popup = show(NewsSupport.reward(NewsSupport.adConfig(ALL), 2000));
        int[] closed = new int[1];
        popup.setCloseClickListener(v -> closed[0]++);
        View close = popup.findViewById(R.id.hh_iv_close);

        assertTrue(texts(popup.getWindow().getDecorView()).containsAll(List.of("+10", "10", "金币", "看视频再领 20 金币", "猜你喜欢")));
        assertTrue(texts(NewsDoneDialog.getAdContainer(popup)).contains("KS ad 900011001"));
        // With a close time of 2000 ms, the close is still invisible at 1900 ms and visible after
        // 2100 ms, which pins the timer to its value.
        idleFor(1900);
        assertEquals(View.INVISIBLE, close.getVisibility());
        idleFor(200);
        assertEquals(View.VISIBLE, close.getVisibility());
        click(close);
        assertEquals(1, closed[0]);
    }

    @Test
    public void thePopupAdFallsBackInSortOrderAndWithNoAdTheCloseStillFollows() {
        // Only GDT answers, so KS fails first and the chain hands on. The wait covers the extra
        // looper turns the fallback takes.
        NewsSupport.onlyTheseLoad("gdt");
        NewsDoneDialog withGdt = show(NewsSupport.reward(NewsSupport.adConfig(ALL), 1000));
        waitUntil("gdt ad", () -> texts(NewsDoneDialog.getAdContainer(withGdt)).contains("GDT ad 6040295592058680"));
        withGdt.dismiss();

        // Now no source answers: the ad area and the label above it are gone, yet the close still
        // appears once its 1000 ms pass.
        NewsSupport.onlyTheseLoad();
        NewsDoneDialog none = show(NewsSupport.reward(NewsSupport.adConfig(ALL), 1000));
        ViewGroup ad = NewsDoneDialog.getAdContainer(none);
        assertEquals(View.GONE, ad.getVisibility());
        assertEquals(View.GONE, none.findViewById(R.id.lv_guess).getVisibility());
        idleFor(1000);
        assertEquals(View.VISIBLE, none.findViewById(R.id.hh_iv_close).getVisibility());
    }

    @Test
    public void anEmptyAnswerFromASourceHandsOnToTheNextSource() {
        NewsDoneDialog popup = show(NewsSupport.reward(NewsSupport.adConfig(ALL), 1000));
        AdConfig config = NewsSupport.adConfig(ALL);
        ViewGroup ad = NewsDoneDialog.getAdContainer(popup);

        // Calling a load listener directly with an empty list acts like a source that answered
        // with no ads. The list passed in holds the sources left, here "gdt", and the chain moves
        // on to them.
        new CsjNativeLoadListener(popup, config, null, new ArrayList<>(List.of("gdt"))).onNativeExpressAdLoad(new ArrayList<>());
        waitUntil("gdt ad", () -> texts(ad).contains("GDT ad 6040295592058680"));
        new KsNativeLoadListener(popup, config, null, new ArrayList<>(List.of("pj"))).onNativeAdLoad(new ArrayList<>());
        waitUntil("pj ad", () -> texts(ad).contains("PX ad pj-flow-01"));
    }

    @Test
    public void theButtonRunsItsListenerClosingThePopupWhenSetToAndWithoutItNothing() {
        CallbackEntity closing = NewsSupport.reward(NewsSupport.adConfig(ALL), 1000);
        // Status 1 makes the button dismiss the popup after running its listener.
        closing.twoBtnPopCloseStatus = 1;
        NewsDoneDialog popup = show(closing);
        // The button's width follows the width of the view showing the button word.
        assertEquals(popup.findViewById(R.id.iv_button).getWidth(), word(popup, R.string.news_done_button).getWidth());
        int[] taps = new int[1];
        popup.setButtonClickListener(v -> taps[0]++);
        click(popup.findViewById(R.id.iv_button));
        assertEquals(1, taps[0]);
        assertFalse(popup.isShowing());

        CallbackEntity noButton = NewsSupport.reward(NewsSupport.adConfig(ALL), 1000);
        // With hasButton 0 the button is gone and its word has no width. A click reaches no
        // listener, so taps stays 1 and the popup stays open.
        noButton.hasButton = 0;
        NewsDoneDialog plain = show(noButton);
        plain.setButtonClickListener(v -> taps[0]++);
        View button = plain.findViewById(R.id.iv_button);
        assertEquals(View.GONE, button.getVisibility());
        assertEquals(0, word(plain, R.string.news_done_button).getWidth());
        click(button);
        assertEquals(1, taps[0]);
        assertTrue(plain.isShowing());
    }

    @Test
    public void theStayDialogShowsItsContentAndAdAndItsButtonsReachTheirListeners() {
        List<String> taps = new ArrayList<>();
        StayAdDialog stay = new StayAdDialog(NewsSupport.host(), NewsSupport.stay(ALL), v -> taps.add("leave"), v -> taps.add("continue"));
        stay.show();
        AppTestSupport.idleMain();

        // The first two middle messages are shown in one view, joined by a newline.
        assertTrue(texts(stay.getWindow().getDecorView()).containsAll(List.of("再读一会儿\n就能领到 10 金币", "继续", "狠心离开")));
        assertTrue(texts(stay.adContainer).contains("KS ad 900011001"));
        click(stay.continueButton);
        click(stay.leaveView);
        // Taps are recorded in click order, so continue comes before leave.
        assertEquals(List.of("continue", "leave"), taps);
    }

    /** The view that shows this word in the dialog's window. */
    private static View word(Dialog dialog, int word) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, dialog.getContext().getString(word), View.FIND_VIEWS_WITH_TEXT);
        // Only the first view showing the word is returned; if none shows it, get(0) throws.
        return found.get(0);
    }
}

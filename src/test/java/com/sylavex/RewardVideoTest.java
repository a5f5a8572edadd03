/*
 * Tests RewardVideoLoader.showRewardVideo, which plays a video from the first source in an
 * AdConfig's sort that loads and reports to an IRewardVideoListener, here a NewsSupport.Recorder.
 * The tests follow the loading dialog found through ShadowDialog and the popup hiding its content
 * while the video plays and showing it again after. They also cover the static
 * RewardVideoLoader.loading flag clearing, fallback through sort order when onlyTheseLoad disables
 * sources, a repeated call, and the CSJ and GDT listeners reporting an unverified reward.
 */
package com.sylavex;

import static cn.lannenia.weather.AppTestSupport.click;
import static cn.lannenia.weather.AppTestSupport.idleFor;
import static cn.lannenia.weather.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.lannenia.weather.AppTestSupport;
import com.sylavex.ads.NewsDoneDialog;
import com.sylavex.ads2.CsjRewardVideoAd;
import com.sylavex.ads2.GdtRewardVideoListener;
import com.sylavex.ads2.RewardVideoInteractionListener;
import com.sylavex.ads2.RewardVideoLoadListener;
import com.sylavex.ads2.RewardVideoLoader;
import com.sylavex.cooperativestorelib.R;
import com.sylavex.cooperativestorelib.main.CallbackEntity;

/** The rewarded video behind the popup's button: its source chain, fallback and reward. */
@RunWith(RobolectricTestRunner.class)
public class RewardVideoTest {

    /**
     * A List, so the last assertion of the first test can compare it with entity.adConfig.sort; it
     * is turned into an array for the varargs helpers.
     */
    private static final List<String> ALL = List.of("ks", "gdt", "csj", "pj", "df", "smb");

    @Before
    public void setUp() {
        NewsSupport.start();
    }

    @After
    public void tearDown() {
        NewsSupport.allSourcesLoad();
        AppTestSupport.closeAll();
    }

    private static CallbackEntity reward(String... sort) {
        // The close time is fixed at 1000 ms, since no test here checks it.
        return NewsSupport.reward(NewsSupport.adConfig(sort), 1000);
    }

    @Test
    public void theButtonPlaysAVideoFromTheFirstSourceAndBringsThePopupBack() {
        Activity host = NewsSupport.host();
        CallbackEntity entity = reward(ALL.toArray(new String[0]));
        NewsSupport.Recorder caller = new NewsSupport.Recorder();
        NewsDoneDialog popup = new NewsDoneDialog(host, entity);
        // The button starts the chain with the popup passed in, which lets the chain hide the
        // popup's content and bring it back.
        popup.setButtonClickListener(v -> RewardVideoLoader.showRewardVideo(host, entity, caller, popup));
        popup.show();
        // Waiting for the popup's own ad lets its chain finish first; both chains read the same
        // entity.adConfig.
        waitUntil("popup ad", () -> NewsDoneDialog.getAdContainer(popup).getChildCount() > 0);

        click(popup.findViewById(R.id.iv_button));
        // The dialog opened last, right after the click, is the chain's loading dialog.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // After 400 ms the video has shown once, the loading dialog is gone and the popup's
        // content is hidden.
        idleFor(400);
        assertEquals(1, caller.shows);
        assertTrue(popup.isContentHidden());
        assertFalse(loading.isShowing());

        // After 3000 ms more the video has finished with one verified result and the popup is
        // back.
        idleFor(3000);
        assertEquals(List.of(true), caller.results);
        assertFalse(popup.isContentHidden());
        assertFalse(RewardVideoLoader.loading);
        // The popup's ad chain and the video chain each work on a copy of the order.
        assertEquals(ALL, entity.adConfig.sort);
    }

    @Test
    public void aFailedSourceHandsOnInSortOrderAndOnlyTheLastErrorReachesTheCaller() {
        Activity host = NewsSupport.host();
        NewsSupport.Recorder caller = new NewsSupport.Recorder();
        NewsSupport.onlyTheseLoad("smb");
        RewardVideoLoader.showRewardVideo(host, reward(ALL.toArray(new String[0])), caller, null);
        // Every source before "smb" fails, and none of those failures reaches the caller; only the
        // video from the last source does.
        waitUntil("video from the last source", () -> !caller.results.isEmpty(), 100);
        assertEquals(List.of(), caller.errors);

        NewsSupport.onlyTheseLoad();
        RewardVideoLoader.showRewardVideo(host, reward(ALL.toArray(new String[0])), caller, null);
        Dialog loading = ShadowDialog.getLatestDialog();
        waitUntil("error", () -> !caller.errors.isEmpty(), 100);
        // The extra second shows that no second error follows the first.
        idleFor(1000);
        assertEquals(1, caller.errors.size());
        assertFalse(loading.isShowing());
        assertFalse(RewardVideoLoader.loading);

        // No source in the order at all: the chain's own error.
        RewardVideoLoader.showRewardVideo(host, reward(), caller, null);
        idleFor(400);
        // Index 1 because the previous call left the first error in the list.
        assertEquals("没有广告填充了", caller.errors.get(1));
        assertFalse(RewardVideoLoader.loading);
    }

    @Test
    public void anOrderOfOnlyUnknownSourcesEndsWithTheChainsError() {
        Activity host = NewsSupport.host();
        NewsSupport.Recorder caller = new NewsSupport.Recorder();
        // "bd" matches none of the sources, so it is passed over and the chain ends with the same
        // error as an empty order.
        RewardVideoLoader.showRewardVideo(host, reward("bd"), caller, null);
        Dialog loading = ShadowDialog.getLatestDialog();
        idleFor(400);
        assertEquals(List.of("没有广告填充了"), caller.errors);
        assertFalse(loading.isShowing());
        assertFalse(RewardVideoLoader.loading);
    }

    @Test
    public void aSecondTapWhileLoadingOnlyAsksToWait() {
        Activity host = NewsSupport.host();
        NewsSupport.Recorder caller = new NewsSupport.Recorder();
        CallbackEntity entity = reward(ALL.toArray(new String[0]));
        RewardVideoLoader.showRewardVideo(host, entity, caller, null);
        // The second call comes while loading is still true, so it only shows the toast. After
        // 3400 ms there is still just one show and one result.
        RewardVideoLoader.showRewardVideo(host, entity, caller, null);

        assertEquals("正在加载激励视频，请不要重复点击", ShadowToast.getTextOfLatestToast());
        idleFor(3400);
        assertEquals(1, caller.shows);
        assertEquals(List.of(true), caller.results);
    }

    @Test
    public void aVideoClosedWithoutTheSdkVerifyingItsRewardIsNotVerified() {
        Activity host = NewsSupport.host();
        NewsSupport.Recorder caller = new NewsSupport.Recorder();
        NewsSupport.onlyTheseLoad();

        // CSJ: the SDK's verdict is kept.
        RewardVideoInteractionListener csj = new RewardVideoInteractionListener(
                new RewardVideoLoadListener(new CsjRewardVideoAd(host, NewsSupport.adConfig("csj"), caller)));
        // The SDK reports the reward as not verified, and closing afterwards keeps that verdict,
        // giving false.
        csj.onRewardVerify(false, 3, "金币", 0, "");
        csj.onAdClose();
        // GDT: closed before onReward.
        GdtRewardVideoListener gdt = new GdtRewardVideoListener();
        gdt.loadGdtRewardVideo(host, NewsSupport.adConfig("gdt"), caller);
        // Closing before GDT's onReward gives false as well.
        gdt.onADClose();

        assertEquals(List.of(false, false), caller.results);
    }
}

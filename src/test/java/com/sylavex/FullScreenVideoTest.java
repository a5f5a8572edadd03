/*
 * Plays full-screen video ads through AdChainLoader.loadFullScreenAd in a Robolectric host and
 * checks what the caller's Recorder gets back. The ads come from an ordered list of sources that
 * NewsSupport can switch off. Each test starts NewsSupport first. Afterwards every source is
 * allowed to load again and everything opened is closed, so one test's switches never reach the
 * next.
 */
package com.sylavex;

import static cn.lannenia.weather.AppTestSupport.idleFor;
import static cn.lannenia.weather.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import cn.lannenia.weather.AppTestSupport;
import com.sylavex.ads2.AdChainLoader;

/** The full-screen video: its sources (KS, then Sigmob) in sort order, fallback and errors. */
@RunWith(RobolectricTestRunner.class)
public class FullScreenVideoTest {

    /**
     * The source order given to adConfig. smb comes last, so when only smb loads, each earlier
     * source has to fail before the video can come from smb.
     */
    private static final String[] ALL = {"ks", "gdt", "csj", "pj", "df", "smb"};

    @Before
    public void setUp() {
        NewsSupport.start();
    }

    @After
    public void tearDown() {
        // Sources switched off by onlyTheseLoad would otherwise stay off for the next test.
        NewsSupport.allSourcesLoad();
        AppTestSupport.closeAll();
    }

    @Test
    public void aFullScreenVideoPlaysFromTheFirstSource() {
        Activity host = NewsSupport.host();
        NewsSupport.Recorder caller = new NewsSupport.Recorder();
        AdChainLoader.loadFullScreenAd(host, NewsSupport.adConfig(ALL), "news_full_screen", caller);
        // The loader puts up its loading dialog before any source answers, so it is already the
        // latest dialog here.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());

        // One main-looper pass is enough for the first source to report its show, and the loading
        // dialog closes with it.
        AppTestSupport.idleMain();
        assertEquals(1, caller.shows);
        assertFalse(loading.isShowing());
        // The video plays for a while before it finishes, so its result only arrives after this
        // wait.
        idleFor(3000);
        assertEquals(List.of(true), caller.results);
    }

    @Test
    public void aFailedSourceHandsOnToTheNextAndWhenAllFailTheCallerIsTold() {
        Activity host = NewsSupport.host();
        NewsSupport.Recorder caller = new NewsSupport.Recorder();
        // With only smb loading, ks through df each fail in turn and the chain ends on smb. No
        // error reaches the caller.
        NewsSupport.onlyTheseLoad("smb");
        AdChainLoader.loadFullScreenAd(host, NewsSupport.adConfig(ALL), "news_full_screen", caller);
        waitUntil("video from sigmob", () -> !caller.results.isEmpty(), 100);
        assertEquals(List.of(), caller.errors);

        // With no source left, every source fails. The caller gets exactly one error and the
        // loading dialog is closed.
        NewsSupport.onlyTheseLoad();
        AdChainLoader.loadFullScreenAd(host, NewsSupport.adConfig(ALL), "news_full_screen", caller);
        Dialog loading = ShadowDialog.getLatestDialog();
        idleFor(1000);
        assertEquals(1, caller.errors.size());
        assertFalse(loading.isShowing());

        // No order at all: the chain's own error, and no loading dialog.
        AdChainLoader.loadFullScreenAd(host, NewsSupport.adConfig(), "news_full_screen", caller);
        // This is the second error in the list, so its index is 1. The first error came from the
        // all-fail load above.
        assertEquals("没配置全屏广告", caller.errors.get(1));
        assertSame(loading, ShadowDialog.getLatestDialog());
    }
}

/*
 * Tests AppUtils.downloadFile, which fetches a URL for a task page and reports to the page by
 * loading script calls into its WebView; this WebView records each loadUrl instead of running it.
 * A temporary file's URL is the download, so no server is needed. After a success the test expects
 * an ACTION_VIEW intent through the app's file provider; after a failure, a failure report and no
 * started activity.
 */
package com.sylavex;

import static cn.lannenia.weather.AppTestSupport.idleFor;
import static cn.lannenia.weather.AppTestSupport.idleMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import cn.lannenia.weather.AppTestSupport;
import com.sylavex.ads2.AppUtils;
import com.sylavex.cooperativestorelib.main.FLSManager;

/** A task page's download: progress and the result go to the page's script, an APK is installed. */
@RunWith(RobolectricTestRunner.class)
public class TaskDownloadTest {

    /**
     * The folder and its files are deleted after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Activity host;
    private final List<String> scripts = new ArrayList<>();
    private WebView page;

    @Before
    public void setUp() {
        NewsSupport.start();
        // The list screens set the module's application up before a task page can download.
        FLSManager.getInstance().init(RuntimeEnvironment.getApplication());
        host = NewsSupport.host();
        // Overriding loadUrl collects every script the download sends, so the tests can inspect
        // the calls instead of running them.
        page = new WebView(host) {
            @Override
            public void loadUrl(String url) {
                scripts.add(url);
            }
        };
    }

    @After
    public void tearDown() {
        AppTestSupport.closeAll();
    }

    /** The scripts run in the page that hold the call. */
    private List<String> scripts(String call) {
        // Matches by substring, so a call prefix such as "clientCallDownloadFileReturn('0'"
        // selects one kind of report.
        return scripts.stream().filter(s -> s.contains(call)).collect(Collectors.toList());
    }

    @Test
    public void anApkIsReportedToThePageEachMegabyteThenDoneAndInstalled() throws Exception {
        File apk = folder.newFile("game.apk");
        try (RandomAccessFile f = new RandomAccessFile(apk, "rw")) {
            // A file of 2,621,440 bytes gets progress reports at 1,000,448 and 2,000,896 bytes.
            // The remaining 620,544 bytes reach no third report, so only the done call follows.
            f.setLength(2_621_440);
        }
        String url = apk.toURI().toString();

        AppUtils.downloadFile(host, url, url, page);
        idleMain();
        List<String> progress = scripts("clientCalldownloadFileProgress('");
        assertEquals(2, progress.size());
        assertTrue(progress.get(0).contains("('2621440','1000448',"));
        assertTrue(progress.get(1).contains("('2621440','2000896',"));
        assertEquals(1, scripts("clientCallDownloadFileReturn('1','success'").size());

        // The install intent is checked only after 500 ms of idling.
        idleFor(500);
        Intent install = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("cn.lannenia.weather.HHFileProvider", install.getData().getAuthority());
        assertTrue(install.getData().getPath().endsWith("/game.apk"));
    }

    @Test
    public void aFailedDownloadIsReportedToThePageAndNothingIsInstalled() {
        // The file is never created, so the download fails.
        String url = new File(folder.getRoot(), "gone.apk").toURI().toString();

        AppUtils.downloadFile(host, url, url, page);
        idleFor(600);
        assertEquals(1, scripts("clientCallDownloadFileReturn('0'").size());
        assertEquals(0, scripts("clientCallDownloadFileReturn('1'").size());
        // No activity was started, so nothing was installed.
        assertNull(org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}

/*
 * Tests BeautyPicturePresenter's paging against the stub server. The view records each callback as
 * a short string in shown. next runs one request and waits for the first entry after it that is
 * not "start", then returns that entry. The failure test points UrlConfig at a port that nothing
 * listens on, so tearDown restores the stub server's URL.
 */
package cn.lannenia.wlweather.picture;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.lannenia.weather.AppTestSupport;
import cn.lannenia.weather.module.picture.model.bean.PictureBean;
import cn.lannenia.wlweather.config.UrlConfig;
import cn.lannenia.wlweather.pictureview.BeautyPictureView;
import stubserver.StubServer;

/**
 * BeautyPicturePresenter's paging against the stub server (kind 3 has 48 pictures, 30 a page):
 * load more asks for the page after the last one delivered, a refresh starts again from the
 * first, and a page that fails still ends the refresh or the load more.
 */
@RunWith(RobolectricTestRunner.class)
public class BeautyPicturePresenterTest {

    /**
     * Callbacks may arrive on another thread while next polls the list, so a CopyOnWriteArrayList
     * is used.
     */
    private final List<String> shown = new CopyOnWriteArrayList<>();
    private String server;

    private final BeautyPictureView view = new BeautyPictureView() {
        @Override
        public void onRequestStart() {
            shown.add("start");
        }

        @Override
        public void onPicturesLoaded(List<PictureBean> beans) {
            // A null list is recorded as "loaded none". Otherwise the entry gives the count and
            // the first picture's id, so each page can be told apart.
            shown.add(beans == null ? "loaded none" : "loaded " + beans.size() + " from " + beans.get(0).pic_id);
        }

        @Override
        public void onMorePicturesLoaded(List<PictureBean> beans) {
            shown.add("more " + beans.size() + " from " + beans.get(0).pic_id);
        }

        @Override
        public void onLoadMoreFinished() {
            shown.add("more finished");
        }
    };

    @Before
    public void setUp() {
        AppTestSupport.newProcess();
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        System.setProperty(StubServer.BASE_URL_PROPERTY, server);
        UrlConfig.init(RuntimeEnvironment.getApplication());
        AppTestSupport.closeAll();
    }

    private String next(Runnable request) {
        int before = shown.size();
        request.run();
        // "start" is skipped, so the entry returned is the outcome of this request and not its
        // start notice.
        AppTestSupport.waitUntil("answer", () -> shown.size() > before && !"start".equals(shown.get(shown.size() - 1)));
        return shown.get(shown.size() - 1);
    }

    @Test
    public void loadMoreFollowsTheLastPageARefreshStartsAgain() {
        BeautyPicturePresenter presenter = new BeautyPicturePresenter(view);
        // Kind 3 has 48 pictures in pages of 30. Page one is 30 from 30001; page two is 48 − 30 =
        // 18 from 30001 + 30 = 30031.
        presenter.attachType(3);

        assertEquals("loaded 30 from 30001", next(() -> presenter.getBeautyPicture(true, true)));
        // The start notice comes before the first page.
        assertEquals("start", shown.get(0));
        assertEquals("more 18 from 30031", next(() -> presenter.getBeautyPicture(false, false)));
        // A refresh goes back to page one, even though page two was the last one delivered.
        assertEquals("loaded 30 from 30001", next(() -> presenter.getBeautyPicture(true, false)));
        // After the refresh, load more again gives page two.
        assertEquals("more 18 from 30031", next(() -> presenter.getBeautyPicture(false, false)));
    }

    @Test
    public void aFailedPageStillEndsTheRefreshAndTheLoadMore() throws Exception {
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            // Binding port 0 gets a free port, and the socket closes at the end of the try block.
            // A connection to that port then finds nothing listening.
            closedPort = socket.getLocalPort();
        }
        System.setProperty(StubServer.BASE_URL_PROPERTY, "http://127.0.0.1:" + closedPort + "/");
        // The new base URL takes effect only after UrlConfig is initialised again.
        UrlConfig.init(RuntimeEnvironment.getApplication());
        BeautyPicturePresenter presenter = new BeautyPicturePresenter(view);

        // A failed refresh still reaches the view, as onPicturesLoaded with null.
        assertEquals("loaded none", next(() -> presenter.getBeautyPicture(true, true)));
        // A failed load more ends through onLoadMoreFinished and delivers no pictures.
        assertEquals("more finished", next(() -> presenter.getBeautyPicture(false, false)));
    }
}

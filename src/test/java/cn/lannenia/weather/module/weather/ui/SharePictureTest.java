/*
 * Drives share-as-picture on WeatherAqiActivity twice, then inspects the PNG saved under
 * DCIM/Camera. setUp starts each test in a fresh process with the server running and both storage
 * permissions granted; tearDown closes everything. Native graphics mode makes the saved bitmap
 * carry really drawn pixels, which the footer check counts.
 */
package cn.lannenia.weather.module.weather.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;

import cn.lannenia.weather.AppTestSupport;
import cn.lannenia.weather.R;

/** Share as picture from the AQI screen: the saved PNG's footer, and the screen after each share. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SharePictureTest {

    @Before
    public void setUp() {
        AppTestSupport.newProcess();
        AppTestSupport.startServer();
        // Both storage permissions are granted before any activity is launched.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        AppTestSupport.closeAll();
    }

    @Test
    public void aSavedPictureEndsInAReadableFooterAndLeavesTheScreenAsItWas() throws Exception {
        AppTestSupport.consentGivenCitiesChosen(AppTestSupport.city("北京", "101010100"));
        // Opens the AQI screen for the tag of the city chosen just above.
        WeatherAqiActivity page = AppTestSupport.launch(WeatherAqiActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WeatherAqiActivity.class).putExtra("cityTag", "101010100")).get();
        ViewGroup content = page.findViewById(android.R.id.content);
        // The content view's child count before sharing. Each share must leave it unchanged, so
        // any view added to draw the picture has to be removed again.
        int views = content.getChildCount();
        File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");

        for (int share = 1; share <= 2; share++) {
            AppTestSupport.click(page.findViewById(R.id.share_view));
            Dialog dialog = ShadowDialog.getLatestDialog();
            RecyclerView items = dialog.findViewById(R.id.recycler_view);
            // The test relies on position 2 in the dialog's list being the share-as-picture item,
            // and clicks that item's view directly.
            AppTestSupport.click(items.getLayoutManager().findViewByPosition(2));
            assertEquals(views, content.getChildCount());
            // Each share adds exactly one file: one after the first share, two after the second.
            assertEquals(share, camera.listFiles().length);
        }

        // The footer is the picture's last share_content_bottom_height rows, on white: some of it is text.
        Bitmap picture;
        // Reads whichever file is listed first; listFiles order is not defined, but both pictures
        // are of the same screen.
        try (FileInputStream in = new FileInputStream(camera.listFiles()[0])) {
            picture = BitmapFactory.decodeStream(in);
        }
        assertNotNull(picture);
        // The footer height in pixels, read from the dimension resource.
        int footer = page.getResources().getDimensionPixelOffset(R.dimen.share_content_bottom_height);
        int drawn = 0;
        // Counts non-white pixels in the footer rows. For a picture 1080 pixels wide with a
        // 100-row footer, 108,000 pixels are checked, and more than 100 of them must be non-white.
        for (int y = picture.getHeight() - footer; y < picture.getHeight(); y++) {
            for (int x = 0; x < picture.getWidth(); x++) {
                if (picture.getPixel(x, y) != Color.WHITE) drawn++;
            }
        }
        assertTrue("text pixels in the footer: " + drawn, drawn > 100);
    }
}

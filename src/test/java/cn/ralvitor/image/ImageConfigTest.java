/*
 * Checks ImageConfig and BitmapLoader loading through Glide into a view or a callback. Each test
 * gets a fresh Glide, a 100x100 ImageView in a real activity, and a loopback HTTP server that
 * serves one PNG at /sunny.png and 404 for any other path, recording every path asked for. Glide
 * decodes on its own threads and delivers on the main looper, so waitUntil idles that looper
 * between short sleeps until the expected result shows.
 */
package cn.ralvitor.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import cn.lannenia.wlweather.target.DrawableTarget;

@RunWith(RobolectricTestRunner.class)
public class ImageConfigTest {
    private Activity activity;
    private ImageView imageView;
    /**
     * Bound to port 0, so the system picks a free port; url reads back the real one.
     */
    private HttpServer server;
    /** Paths the server was asked for. */
    private final List<String> requests = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws IOException {
        // Glide is one per process: start each test with a fresh one for this test's application.
        Glide.tearDown();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        imageView = new ImageView(activity);
        // The 100x100 size is what Glide sizes the decoded picture to.
        activity.setContentView(imageView, new ViewGroup.LayoutParams(100, 100));
        byte[] png = image("png");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().getPath());
            boolean found = exchange.getRequestURI().getPath().equals("/sunny.png");
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            // A length of -1 sends the 404 with no body.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? png.length : -1);
            if (found) {
                exchange.getResponseBody().write(png);
            }
            exchange.close();
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
        // Tears Glide down again, so no request of this test outlives its server.
        Glide.tearDown();
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /** A 40 x 30 picture in the given format. */
    private static byte[] image(String format) throws IOException {
        // A 40x30 RGB picture, left half one colour and right half another, so it is not a flat
        // image.
        BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 40; x++) {
            for (int y = 0; y < 30; y++) {
                image.setRGB(x, y, x < 20 ? 0x3080f0 : 0xf0c020);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // ImageIO.write returns false when it has no writer for the format, which would leave the
        // bytes empty.
        assertTrue(ImageIO.write(image, format, out));
        return out.toByteArray();
    }

    /** Runs the main looper while Glide works on its own threads, for up to ten seconds. */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // 500 rounds of 20 ms give the ten-second limit; each round delivers whatever Glide has
        // posted to the main thread.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // The check is repeated after the loop, so a timeout fails with a message instead of going
        // on silently.
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void loadsAPictureFromAUrlIntoTheImageView() throws Exception {
        ImageConfig.getInstance().load(activity, imageView, url("/sunny.png"));

        waitUntil(() -> imageView.getDrawable() instanceof BitmapDrawable);
        // The picture was fetched once, from the served path.
        assertEquals(List.of("/sunny.png"), requests);
        // The 40 x 30 picture is scaled to the 100 pixel wide view.
        assertEquals(100, ((BitmapDrawable) imageView.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void failedLoadReplacesThePlaceholderByTheErrorPicture() throws Exception {
        ImageLoader.ImageOptions options = new ImageLoader.ImageOptions(
                android.R.color.black, ImageConfig.errorRes, ImageView.ScaleType.FIT_CENTER);

        ImageConfig.getInstance().load(activity, imageView, url("/missing.png"), options);
        // The black placeholder is set synchronously, before the request completes.
        assertTrue(imageView.getDrawable() instanceof ColorDrawable);

        // The error resource shows as a GradientDrawable, unlike the placeholder's ColorDrawable.
        waitUntil(() -> imageView.getDrawable() instanceof GradientDrawable);
        // Glide tries each of its URL loaders once.
        assertEquals(Set.of("/missing.png"), new HashSet<>(requests));
    }

    @Test
    public void gifPathLoadsAnAnimation() throws Exception {
        // The GIF is read from a local file path, not from the server.
        File gif = new File(activity.getCacheDir(), "rain.gif");
        Files.write(gif.toPath(), image("gif"));

        ImageConfig.getInstance().load(activity, imageView, gif.getAbsolutePath());

        // A path ending in .gif loads as an animation instead of a bitmap.
        waitUntil(() -> imageView.getDrawable() instanceof GifDrawable);
    }

    @Test
    public void callbackLoadsHandThePictureToTheirCallback() throws Exception {
        File png = new File(activity.getCacheDir(), "cloudy.png");
        Files.write(png.toPath(), image("png"));
        List<Drawable> drawables = new CopyOnWriteArrayList<>();
        List<Bitmap> bitmaps = new CopyOnWriteArrayList<>();

        // The file's drawable goes to the target's setDrawable instead of a view.
        ImageConfig.getInstance().loadDrawable(activity, png.getAbsolutePath(), null, new DrawableTarget() {
            @Override
            public void setDrawable(Drawable drawable) {
                drawables.add(drawable);
            }
        });
        // The URL load gets 20x20 as the size to load at, and hands the result to onSuccess.
        BitmapLoader.loadBitmapAsync(activity, url("/sunny.png"), 20, 20, new BitmapLoader.Callback<Bitmap>() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                bitmaps.add(bitmap);
            }

            @Override
            public void onCleared() {
            }
        });

        // Both callbacks must fire exactly once.
        waitUntil(() -> drawables.size() == 1 && bitmaps.size() == 1);
        assertTrue(drawables.get(0) instanceof BitmapDrawable);
    }
}

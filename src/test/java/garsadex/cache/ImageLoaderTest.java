/*
 * Tests ImageLoader's sources and caches. The listener collects each bitmap by URL while three
 * loads run: a local file 40 wide, a URL whose cache file the test writes beforehand (50 wide),
 * and a missing file. Afterwards, clearAll forgets the URL's bitmap, while the local file can
 * still be read. The second test drives MemoryCache on its own with a byte limit.
 */
package garsadex.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.ImageView;

import com.ly.garsadex.listener.FDImageLoaderListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImageLoaderTest {

    /**
     * Writes a PNG of the given width and a height of 30.
     */
    private static void png(String path, int width) throws Exception {
        try (FileOutputStream out = new FileOutputStream(path)) {
            Bitmap.createBitmap(width, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void loaderServesFilesAndTheFileCacheThenTheMemoryCache() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ImageLoader loader = ImageLoader.getInstance(app);
        final Map<String, Bitmap> loaded = new HashMap<>();
        // Both overloads record into the same map, so loads with or without a view are counted
        // alike.
        loader.setListener(new FDImageLoaderListener() {
            @Override
            public void bitmap(Bitmap bitmap, String url) {
                loaded.put(url, bitmap);
            }

            @Override
            public void bitmap(Bitmap bitmap, String url, ImageView view) {
                loaded.put(url, bitmap);
            }
        });
        String local = new File(app.getCacheDir(), "a.png").getPath();
        png(local, 40);
        // The .invalid domain is reserved and never resolves, so this picture can only come from
        // the prepared cache file.
        String url = "http://images.invalid/b.png";
        // Writes the picture where the loader looks for the URL's cached download.
        png(loader.getCacheFilePath(url), 50);

        loader.loadImageInto(local, new ImageView(app));
        loader.loadImage(url);
        String missing = new File(app.getCacheDir(), "missing.png").getPath();
        loader.loadImage(missing);
        // Waits for three entries. Since loaded.get(missing) is null afterwards, the missing file
        // is reported with a null bitmap rather than left out.
        for (int i = 0; i < 500 && loaded.size() < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(3, loaded.size());
        assertEquals(40, loader.getBitmap(local).getWidth());
        // The same instance twice means the second call came from the memory cache.
        assertSame(loader.getBitmap(url), loader.getBitmap(url));
        assertEquals(50, loader.getBitmap(url).getWidth());
        assertNull(loaded.get(missing));
        assertNull(loader.getBitmap(missing));

        // After clearAll the URL gives null, but the local file still decodes to width 40 from its
        // own path.
        loader.clearAll();
        assertNull(loader.getBitmap(url));
        assertEquals(40, loader.getBitmap(local).getWidth());
    }

    /**
     * A 10 by 10 ARGB_8888 bitmap is 400 bytes, so the 800-byte limit holds two. Reading "a"
     * leaves "b" least recently used, so putting "c" evicts "b". After clear, "d" and "e" are
     * expected to fit again, with nothing counted from before.
     */
    @Test
    public void memoryCacheEvictsTheLeastRecentlyUsedPastItsLimitAndStartsEmptyAfterClear() {
        MemoryCache cache = new MemoryCache();
        Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        cache.setMaxSize(2 * 400);
        cache.put("a", bitmap);
        cache.put("b", bitmap);
        cache.get2("a");
        cache.put("c", bitmap);
        assertSame(bitmap, cache.get2("a"));
        assertNull(cache.get2("b"));
        assertSame(bitmap, cache.get2("c"));

        cache.clear();
        cache.put("d", bitmap);
        cache.put("e", bitmap);
        assertSame(bitmap, cache.get2("d"));
    }
}

/*
 * Shows a swipeable pager of remote images whose URLs arrive in the "photosArray" intent extra,
 * with one page per URL. loadBitmap puts an animated placeholder into an ImageView and starts a
 * background task for a position in photosArray. The task first checks an in-memory LRU cache
 * keyed by URL, downloads and decodes the image on a miss, then stores it in the cache. Back on
 * the main thread it sets the bitmap and attaches pinch zoom. The cache is created in onCreate, so
 * loadBitmap can only work once onCreate has run.
 */
package kz.qualenor.qualenor.requestDetails;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.util.LruCache;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ImageView;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.ArrayList;

import kz.qualenor.qualenor.R;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageDetailActivity extends AppCompatActivity {

    public String LOG = ImageDetailActivity.class.getSimpleName();

    public ArrayList<String> photosArray;


    private LruCache<String, Bitmap> mMemoryCache;

    public void loadBitmap(int index, ImageView imageView) {
        // The my_loading drawable must be an AnimationDrawable, or the cast on the next line
        // throws ClassCastException.
        imageView.setImageResource(R.drawable.my_loading);
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();
        animationDrawable.start();
        // Each call creates a new task because an AsyncTask instance can be executed only once;
        // the weak reference lets a discarded view be collected while the download runs.
        BitmapWorkerTask task = new BitmapWorkerTask(imageView);
        task.execute(index);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_detail);

        Bundle extras = getIntent().getExtras();
        // The extras must carry this list: a missing bundle or key leaves photosArray null, and
        // size() then throws NullPointerException.
        photosArray = extras.getStringArrayList("photosArray");

        ImagePagerAdapter imagePagerAdapter = new ImagePagerAdapter(getSupportFragmentManager(), photosArray.size());
        ViewPager mPager = findViewById(R.id.pager);
        mPager.setAdapter(imagePagerAdapter);

        // The cache budget is in kilobytes and is a quarter of the heap limit; for example, a 256
        // MB limit is 262144 KB, giving 65536 KB.
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        final int cacheSize = maxMemory / 4;
        mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // Entries are counted in KB to match the budget; a 1000x1000 ARGB_8888 bitmap is
                // 4,000,000 bytes, or 3906 KB.
                return bitmap.getByteCount() / 1024;
            }
        };
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // Home closes the screen, while the settings item is consumed without doing anything.
            case android.R.id.home:
                ImageDetailActivity.this.finish();
                return true;
            case R.id.action_settings:
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    class BitmapWorkerTask extends AsyncTask<Integer, Void, Bitmap> {
        private final WeakReference<ImageView> imageViewReference;
        private int index = 0;

        public BitmapWorkerTask(ImageView imageView) {
            // Use a WeakReference to ensure the ImageView can be garbage collected
            imageViewReference = new WeakReference<>(imageView);
        }

        // Decode image in background.
        @Override
        protected Bitmap doInBackground(Integer... params) {
            // params[0] is the pager position and indexes photosArray directly, so it must be in
            // range.
            index = params[0];
            String url = photosArray.get(index);
            Bitmap bitmap = getBitmapFromMemCache(url);
            // On a cache miss the image is fetched; any exception is logged and leaves bitmap
            // null, so the placeholder keeps animating.
            if (bitmap == null) {
                try {
                    URL urlConnection = new URL(url);
                    try (InputStream input = urlConnection.openStream()) {
                        bitmap = BitmapFactory.decodeStream(input);
                        addBitmapToMemoryCache(url, bitmap);
                    }
                } catch (Exception e) {
                    Log.e("Error", e.getMessage());
                    e.printStackTrace();
                }
            }
            return bitmap;
        }


        // Once complete, see if ImageView is still around and set bitmap.
        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // A null bitmap, or a view that has already been collected, leaves the view unchanged.
            if (imageViewReference != null && bitmap != null) {
                final ImageView imageView = imageViewReference.get();
                if (imageView != null) {
                    imageView.setImageBitmap(bitmap);
                    PhotoViewAttacher pAttacher;
                    // A new zoom attacher is created each time a bitmap is delivered to the view.
                    pAttacher = new PhotoViewAttacher(imageView);
                    pAttacher.setZoomable(true);
                }
            }
        }
    }

    /**
     * The page count is fixed at construction, and each page's fragment gets only its position.
     */
    public static class ImagePagerAdapter extends FragmentPagerAdapter {
        private final int mSize;

        public ImagePagerAdapter(FragmentManager fm, int size) {
            super(fm);
            mSize = size;
        }

        @Override
        public int getCount() {
            return mSize;
        }

        @Override
        public Fragment getItem(int position) {
            return ImageDetailFragment.newInstance(position);
        }
    }


    public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
        // The first bitmap stored for a URL is kept; two tasks for the same URL can both download,
        // but only one result is cached.
        if (getBitmapFromMemCache(key) == null) {
            mMemoryCache.put(key, bitmap);
        }
    }

    public Bitmap getBitmapFromMemCache(String key) {
        return mMemoryCache.get(key);
    }

}

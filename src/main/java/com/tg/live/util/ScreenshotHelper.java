/*
 * Renders a view off screen into a bitmap and saves it as a PNG on a background thread, then
 * reports the file path to a single shared listener. captureView measures and lays the view out at
 * full screen size, reads its drawing cache into the shared bitmap field, and starts
 * SaveBitmapTask; onPostExecute runs on the main thread and passes the path, or null on failure,
 * to the listener. releaseView and the recycle helpers free bitmaps afterwards, so they belong
 * after the save has been reported.
 */
package com.tg.live.util;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tg.live.AppHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ScreenshotHelper {
    private Bitmap bitmap;
    private static ScreenshotHelper instance;

    private ImageSaveListener listener;

    private ScreenshotHelper() {
    }

    public static ScreenshotHelper getInstance() {
        if (instance == null) {
            synchronized (ScreenshotHelper.class) {
                if (instance == null) {
                    instance = new ScreenshotHelper();
                }
            }
        }
        return instance;
    }


    /**
     * Measuring with EXACTLY specs forces the view to the screen's width and height even if it was
     * never attached; layout then gives it real bounds so the cache has content.
     */
    public synchronized void captureView(View view) {
        if (view == null) {
            return;
        }
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(ViewGroup.DRAWING_CACHE_QUALITY_AUTO);
        view.measure(View.MeasureSpec.makeMeasureSpec(ScreenUtil.getScreenWidth(AppHolder.getInstance().
                getApplicationContext()), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(ScreenUtil.getScreenHeight(AppHolder.getInstance().
                        getApplicationContext()), View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        try {
            bitmap = view.getDrawingCache();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The bitmap is the view's drawing cache, not a copy, so destroying the cache or recycling
        // it before the task finishes leaves the task a recycled bitmap; compress would then throw
        // and the caught exception yields a null path.
        new SaveBitmapTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, bitmap);
    }


    /**
     * Inflates with no parent, so the root's layout parameters from the XML are not applied;
     * captureView sizes it instead.
     */
    public synchronized View inflateView(int layoutResId) {
        return LayoutInflater.from(AppHolder.getInstance().getApplicationContext()).
                inflate(layoutResId, null);
    }

    public void releaseView(View view) {
        if (view != null) {
            view.setDrawingCacheEnabled(false);
            view.destroyDrawingCache();
        }
        recycleBitmap(bitmap);
    }

    /**
     * Assumes the drawable is a BitmapDrawable; any other drawable type makes the cast throw.
     */
    public void recycleImageViewDrawable(ImageView imageView) {
        if (imageView != null) {
            BitmapDrawable drawable = (BitmapDrawable) imageView.getDrawable();
            if (drawable != null) {
                recycleBitmap(drawable.getBitmap());
            }
        }
    }

    public void recycleImageViewBackground(ImageView imageView) {
        if (imageView != null) {
            BitmapDrawable drawable = (BitmapDrawable) imageView.getBackground();
            if (drawable != null) {
                recycleBitmap(drawable.getBitmap());
            }
        }
    }

    private void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            // Recycle frees the pixel memory; the gc call only requests a collection.
            System.gc();
        }
    }

    public void setListener(ImageSaveListener listener) {
        this.listener = listener;
    }

    public interface ImageSaveListener {
        void onImageSaved(String path);
    }

    private class SaveBitmapTask extends AsyncTask<Bitmap, Void, String> {

        @Override
        protected String doInBackground(Bitmap... params) {
            return saveBitmap(params);
        }

        @Override
        protected void onPostExecute(String path) {
            onSaveComplete(path);
        }

        /**
         * Returns the absolute path of a new IMG_*.png file in the end_live directory, or null
         * when no bitmap was given or writing failed.
         */
        protected String saveBitmap(Bitmap... params) {
            String filename = null;
            if (params != null && params[0] != null) {
                FileOutputStream out = null;
                try {
                    File dir = FileUtils.getDir(AppHolder.getInstance().
                            getApplicationContext(), "end_live");
                    File file = FileUtils.createFile(dir, "IMG_", ".png");
                    out = new FileOutputStream(file);
                    params[0].compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.flush();
                    out.close();
                    filename = file.getAbsolutePath();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
            return filename;
        }

        /**
         * Runs on the main thread, so listener code may touch views.
         */
        protected void onSaveComplete(String path) {
            super.onPostExecute(path);
            if (listener != null) {
                listener.onImageSaved(path);
            }
        }
    }
}

/*
 * Loads images from http or https URLs into ImageViews through three layers: a memory cache of
 * soft references, a file cache in the app's cache directory, and a download on a shared pool of
 * three threads. loadBitmap tries each layer in that order. On a miss it shows the default
 * drawable and queues a job, whose bitmap comes back through a Handler on the calling thread. The
 * Handler shows the bitmap only if imageViews still maps the view to that URL, then writes it to
 * both caches. The caches, pool, view map and cache directory are static and shared by every
 * instance, while the default drawable and listener belong to one instance. saveImageByUrl
 * prefetches a full-size image into both caches without any view.
 */
package com.zenvono.lib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.URLUtil;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;

public class ImageDownloader {

    private static final String TAG = "ImageDownloader";
    /**
     * Keyed by cacheKey (the URL and any resize). SoftReference values may be cleared by the VM
     * under memory pressure, so a key that is present can still yield a null bitmap.
     */
    private static HashMap<String, SoftReference<Bitmap>> cache = new HashMap();
    /**
     * Three worker threads shared by all instances, so at most three downloads run at once and
     * further jobs wait in the executor's queue.
     */
    private static ExecutorService pool = Executors.newFixedThreadPool(3);
    /**
     * Maps each view to the URL it was last asked to show, so a late download for an older URL can
     * be recognised and dropped. Weak keys let discarded views be collected, and the synchronized
     * wrapper guards access from more than one thread.
     */
    private static Map<ImageView, String> imageViews = Collections.synchronizedMap(new WeakHashMap());
    /**
     * Static, so the latest constructed instance decides the directory that every instance reads
     * and writes.
     */
    private static File cacheDir;
    private Drawable defaultBmp;
    /**
     * Guards both the memory and the file cache; no method here assigns it, so it keeps its
     * initial true.
     */
    private boolean isCache = true;
    /**
     * Reported to only by saveImageByUrl; loadBitmap takes its listener as an argument instead.
     */
    public ImageLoadListener listener;

    public void setDefaultImg(Drawable resId) {
        this.defaultBmp = resId;
    }

    /**
     * Creates the "af_image" folder under the app's internal cache directory if needed and points
     * the shared cacheDir at it.
     */
    private ImageDownloader(Context context) {
        cacheDir = new File(context.getCacheDir(), "af_image");
        if(!cacheDir.exists())
            cacheDir.mkdirs();
    }

    /**
     * Each call builds a new instance, so a default drawable or listener set on one instance does
     * not carry over to the next, while the caches and pool do.
     */
    public static ImageDownloader get(Context context) {
        return new ImageDownloader(context);
    }

    public ImageDownloader setDefaultBmp(Drawable resId) {
        this.defaultBmp = resId;
        return this;
    }

    /**
     * 先在缓存中找，没有则下载并保存。找不到设置默认图片
     */
    public void loadBitmap(String url, ImageView iv) {
        loadBitmap(url, iv, 0, 0, null);
    }

    /**
     * @param imageLoadListener，处理loading状态，以及其他UI
     */
    public void loadBitmap(String url, ImageView view, ImageLoadListener imageLoadListener) {
        loadBitmap(url, view, 0, 0, imageLoadListener);
    }

    public void loadBitmap(String url, ImageView view,
                           int resizeW, int resizeH,
                           ImageLoadListener imageLoadListener) {
        // Non-http(s) strings get the default drawable and a failure callback, and clear any
        // earlier imageViews entry for the view.
        if(!URLUtil.isNetworkUrl(url)) {
            imageViews.remove(view);
            if(imageLoadListener != null)
                imageLoadListener.failure();

            view.setImageDrawable(defaultBmp);

        } else {
            // Registering the URL before any lookup lets a pending job for this view see that it
            // has been superseded, e.g. when a recycled list row is asked for a new image.
            imageViews.put(view, url);
            if(isCache) {
                Bitmap bitmap = getBitMapFromCache(cacheKey(url, resizeW, resizeH));
                if(bitmap != null) {
                    // in cache, immediate load in view
                    view.setImageBitmap(bitmap);
                    if(imageLoadListener != null) {
                        imageLoadListener.success();

                    }
                } else {
                    // not in memory cache, try the file cache, otherwise show the default bmp and download in a new thread
                    String curr = cacheKey(url, resizeW, resizeH);
                    // The disk key is the hash of the whole URL and any resize, so different URLs
                    // ending in the same name, or one URL at two sizes, keep separate files.
                    if(!TextUtils.isEmpty(curr)) {
                        // Must match the naming in saveImage, which hashes the same key passed
                        // from queueJob.
                        String fileName = String.valueOf(curr.hashCode());
                        File f = new File(cacheDir, fileName);
                        if(f.exists()) {
                            // A file that exists but cannot be decoded gives null; the code then
                            // falls back to a fresh download, and the download's result overwrites
                            // the file.
                            Bitmap scaleBitmap = getBitmap(f);
                            if(scaleBitmap == null) {
                                view.setImageDrawable(defaultBmp);
                                queueJob(url, view, resizeW, resizeH, imageLoadListener);
                            } else {
                                view.setImageBitmap(scaleBitmap);
                                if(imageLoadListener != null) {
                                    imageLoadListener.success();
                                }

                                // A disk hit is promoted into the memory cache so the next request
                                // for the same key skips file decoding.
                                cache.put(curr, new SoftReference(scaleBitmap));
                            }
                        } else {
                            view.setImageDrawable(defaultBmp);
                            queueJob(url, view, resizeW, resizeH, imageLoadListener);
                        }
                    } else {
                        view.setImageDrawable(defaultBmp);
                        queueJob(url, view, resizeW, resizeH, imageLoadListener);
                    }
                }
            } else {
                view.setImageDrawable(defaultBmp);
                queueJob(url, view, resizeW, resizeH, imageLoadListener);
            }
        }
    }

    /**
     * @param imageLoadListener 如果不需要对失败处理，可以传null
     */
    private void queueJob(final String url, final ImageView imageView,
                          final int resizeW, final int resizeH,
                          final ImageLoadListener imageLoadListener) {
        // Computed once here so that the Handler caches the result under the same key that
        // loadBitmap will look up.
        final String key = cacheKey(url, resizeW, resizeH);
        // The no-argument Handler binds to the looper of the thread calling queueJob, so
        // loadBitmap must be called on a thread with a looper, normally the main thread, where
        // views may be changed.
        final Handler handler = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Bitmap bmp = (Bitmap)msg.obj;
                String tag = (String)imageViews.get(imageView);
                // A result for a view that now maps to another URL, or to nothing, is dropped
                // without calling either listener method.
                if(tag != null && tag.equals(url)) {
                    if(bmp != null) {
                        imageView.setImageBitmap(bmp);
                        if(imageLoadListener != null) {
                            imageLoadListener.success();
                        }

                        // Both caches store the bitmap as delivered, scaled if a resize was asked,
                        // under a key that holds that size, so a later request at another size
                        // does not get it.
                        try {
                            if(isCache) {
                                saveImage(key, bmp);
                            }
                        } catch(IOException e) {
                            e.printStackTrace();
                        }

                        if(isCache) {
                            cache.put(key, new SoftReference(bmp));
                        }

                    } else {
                        // Failure is reported only when the download returned null; if
                        // downloadBitmap throws, the worker prints the exception and sends no
                        // message, so neither callback runs.
                        if(imageLoadListener != null)
                            imageLoadListener.failure();
                    }
                }
            }
        };
        pool.execute(new Runnable() {
            public void run() {
                try {
                    Bitmap temp = downloadBitmap(url, resizeW, resizeH);
                    Message msg = Message.obtain();
                    msg.obj = temp;
                    handler.sendMessage(msg);

                } catch(Exception arg3) {
                    arg3.printStackTrace();
                }

            }
        });
    }

    /**
     * Downloads at full size and stores the bitmap under the bare URL, which is what cacheKey
     * gives for a zero resize, so a later loadBitmap without resize finds it in either cache.
     */
    public void saveImageByUrl(final String url) {
        // Also bound to the calling thread's looper, as in queueJob.
        final Handler handler = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Bitmap bmp = (Bitmap)msg.obj;
                if(bmp != null) {
                    if(listener != null)
                        listener.success();


                    try {
                        if(isCache) {
                            saveImage(url, bmp);
                        }
                    } catch(IOException e) {
                        e.printStackTrace();
                    }

                    if(isCache) {
                        cache.put(url, new SoftReference(bmp));
                    }

                } else {
                    if(listener != null)
                        listener.failure();
                }
            }
        };

        pool.execute(new Runnable() {
            public void run() {
                try {
                    Bitmap temp = downloadBitmap(url, 0, 0);
                    Message msg = Message.obtain();
                    msg.obj = temp;
                    handler.sendMessage(msg);

                } catch(Exception arg3) {
                    arg3.printStackTrace();
                }

            }
        });
    }

    public void saveImageByUrl(String url, ImageLoadListener imageLoadListener) {
        // The listener stays set on this instance and is reused by later saveImageByUrl calls.
        setListener(imageLoadListener);
        saveImageByUrl(url);
    }

    /**
     * The caches' key: the URL, plus the size when the bitmap is scaled to one (as downloadBitmap
     * does when both sizes are positive), so one URL shown at several sizes keeps one entry each.
     */
    private static String cacheKey(String url, int resizeW, int resizeH) {
        return resizeW > 0 && resizeH > 0 ? url + " " + resizeW + "x" + resizeH : url;
    }

    /**
     * Gives null both for a missing key and for an entry whose soft reference the VM has already
     * cleared.
     */
    private Bitmap getBitMapFromCache(String url) {
        return cache.containsKey(url) ? (Bitmap)cache.get(url).get() : null;
    }

    public void setListener(ImageLoadListener imageLoadListener) {
        this.listener = imageLoadListener;
    }

    /**
     * Returns null when the file cannot be opened or BitmapFactory cannot decode its contents; the
     * stream is closed in either case.
     */
    public static Bitmap getBitmap(File file) {
        FileInputStream fis = null;
        Bitmap bitmap = null;
        try {
            fis = new FileInputStream(file);
            bitmap = BitmapFactory.decodeStream(fis);
        } catch(FileNotFoundException e) {
            e.printStackTrace();
        } finally{
            if(fis != null) {
                try {
                    fis.close();
                } catch(IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return bitmap;
    }

    /**
     * Scales only when both sizes are positive and the download succeeded. Scaling is to exactly
     * resizeW by resizeH, so a 400x300 image asked at 100x100 is stretched to a square. A request
     * with 0x100 returns the unscaled bitmap.
     */
    private Bitmap downloadBitmap(String url, int resizeW, int resizeH) throws Exception {
        Bitmap bmp = getNetBitmap(url);
        if(resizeW > 0 && resizeH > 0 && bmp != null) {
            Bitmap scaleBitmap = Bitmap.createScaledBitmap(bmp, resizeW, resizeH, true);
            return scaleBitmap;
        } else {
            return bmp;
        }
    }

    /**
     * The first argument is the file-name key (cacheKey's, hashed into the file name). PNG is
     * lossless and ignores the quality of 100. An existing file is overwritten.
     */
    private static void saveImage(String url, Bitmap bmp) throws IOException {
        if(url != null && bmp != null) {
            String fileName = String.valueOf(url.hashCode());
            File f = new File(cacheDir, fileName);
            FileOutputStream outPut = new FileOutputStream(f);
            try {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
                byte[] buffer = stream.toByteArray();
                outPut.write(buffer);
            } finally {
                outPut.close();
            }
        }
    }

    /**
     * Returns null for an empty string or a scheme other than http or https, and otherwise
     * dispatches on the scheme.
     */
    private static Bitmap getNetBitmap(String url) {
        Bitmap credit = null;
        if(!TextUtils.isEmpty(url)) {
            if(URLUtil.isHttpUrl(url)) {
                credit = getBitmapWithHttp(url);
            } else if(URLUtil.isHttpsUrl(url)) {
                credit = getBitmapWithHttps(url);
            }
        }

        return credit;
    }

    /**
     * Only a 200 response is decoded; any other status, an I/O error or data that BitmapFactory
     * cannot decode yields null.
     */
    private static Bitmap getBitmapWithHttp(String url) {
        Bitmap bmp = null;

        try {
            URL e = new URL(url);
            HttpURLConnection connection = (HttpURLConnection)e.openConnection();
            int statusCode = connection.getResponseCode();
            if(statusCode == 200) {
                InputStream is = connection.getInputStream();
                bmp = BitmapFactory.decodeStream(is);
                if(is != null) {
                    is.close();
                }
            }
            connection.disconnect();
        } catch(IOException e1) {
            e1.printStackTrace();
        }

        return bmp;
    }

    /**
     * Same flow as the HTTP variant; the cast holds because an https URL opens an
     * HttpsURLConnection.
     */
    private static Bitmap getBitmapWithHttps(String url) {
        Bitmap bmp = null;

        try {
            URL e = new URL(url);
            HttpsURLConnection connection = (HttpsURLConnection)e.openConnection();
            int statusCode = connection.getResponseCode();
            if(statusCode == 200) {
                InputStream is = connection.getInputStream();
                bmp = BitmapFactory.decodeStream(is);
                if(is != null) {
                    is.close();
                }
            }
            connection.disconnect();
        } catch(IOException e1) {
            e1.printStackTrace();
        }

        return bmp;
    }

    private String getExternalCacheDir(Context context) {
        if(hasExternalCacheDir()) {
            return context.getExternalCacheDir().getPath();
        } else {
            String cacheDir = "/Android/data/" + context.getPackageName() + "/cache";
            return Environment.getExternalStorageDirectory().getPath() + cacheDir;
        }
    }

    private static boolean hasExternalCacheDir() {
        return true;
    }


    /**
     * Receives success when a bitmap has been shown or fetched, and failure for a non-network URL
     * or a download that returned null.
     */
    public interface ImageLoadListener {

        void success();

        void failure();
    }
}

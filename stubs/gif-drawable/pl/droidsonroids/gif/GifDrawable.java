// Stand-in for android-gif-drawable (pl.droidsonroids.gif). The served library's native decoder cannot
// load on the JVM under Robolectric, so it is left out of the build: a small working replacement
// written from the app's calls. Decodes the first frame with BitmapFactory and draws it (no animation).
package pl.droidsonroids.gif;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class GifDrawable extends Drawable implements Animatable {
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private final Bitmap frame;
    private boolean running = true;

    /** Reads a GIF from the app's assets; throws IOException if the asset is missing. */
    public GifDrawable(AssetManager assets, String assetName) throws IOException {
        this(assets.open(assetName));
    }

    public GifDrawable(Resources res, int id) throws IOException {
        this(res.openRawResource(id));
    }

    public GifDrawable(File file) throws IOException {
        this(new FileInputStream(file));
    }

    public GifDrawable(String filePath) throws IOException {
        this(new File(filePath));
    }

    public GifDrawable(byte[] bytes) throws IOException {
        frame = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (frame == null) throw new IOException("not a decodable image");
    }

    public GifDrawable(InputStream stream) throws IOException {
        try {
            frame = BitmapFactory.decodeStream(stream);
        } finally {
            stream.close();
        }
        if (frame == null) throw new IOException("not a decodable image");
    }

    /** The decoded first frame. */
    public Bitmap getCurrentFrame() {
        return frame;
    }

    public int getNumberOfFrames() {
        return 1;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawBitmap(frame, null, getBounds(), paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return frame.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return frame.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start() {
        running = true;
    }

    @Override
    public void stop() {
        running = false;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    /** Rewinds to the first frame; with a single frame it only restarts. */
    public void reset() {
        running = true;
        invalidateSelf();
    }

    public void recycle() {
        running = false;
        frame.recycle();
    }
}

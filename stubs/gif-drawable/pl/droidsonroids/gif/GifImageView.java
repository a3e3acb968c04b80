// Stand-in for android-gif-drawable (pl.droidsonroids.gif). The served library's native decoder cannot
// load on the JVM under Robolectric, so it is left out of the build: a small working replacement
// written from the app's calls. An ImageView meant to show a GifDrawable.
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {
    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GifImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

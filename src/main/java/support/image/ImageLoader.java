package support.image;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** Loads a picture by its URL into an image view; no URL leaves the view as it is. */
public final class ImageLoader {
    public static void load(Activity activity, String url, ImageView view) {
        if (url != null && !url.isEmpty()) {
            Glide.with(activity).load(url).into(view);
        }
    }
}

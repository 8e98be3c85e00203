package imaging;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/** The app's entry to Glide (what Glide generates as GlideApp): image requests bound to a context or view. */
public final class GlideApp {
    public static RequestManager with(Context context) {
        return Glide.with(context);
    }

    public static RequestManager with(View view) {
        return Glide.with(view);
    }
}

package app.launcher;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/** Shows a weather condition's icon: its address through the image loader, tagged with its code. */
public final class WeatherIconLoader {

    private WeatherIconLoader() {
    }

    public static void load(ImageView view, String iconCode, String iconUrl) {
        if (view == null) {
            return;
        }
        view.setTag(iconCode);
        if (iconUrl == null) {
            view.setImageDrawable(null);
            return;
        }
        // The weather service gives scheme-relative addresses ("//cdn.../113.png").
        ImageLoader.getInstance().displayImage(iconUrl.startsWith("//") ? "https:" + iconUrl : iconUrl, view);
    }
}

package app.support;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.lanlenex.silvertech.R;

/** Tile backgrounds of the app grid: a rounded rectangle filled with the app card's colour. */
public final class BackgroundFactory {
    private BackgroundFactory() {
    }

    public static Drawable createBackground(Context context, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(context.getResources().getDimension(R.dimen.app_tile_corner_radius));
        drawable.setColor(color);
        return drawable;
    }
}

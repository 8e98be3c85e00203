/*
 * Builds dark linear-gradient backgrounds for a view. The first method uses two colours sized from
 * the view's layout params and the screen, and the second uses seven colours sized from the screen
 * height. Each gradient is painted into a square-cornered shape wrapped in a StateListDrawable
 * with one catch-all state. That drawable becomes the view's background, with dithering on.
 */
package app.ui4;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.View;

import com.lanlenex.oscar.OscarApplication;

public class GradientBackgrounds {
  public static void applyGradientBackground(Context context, View view) {
    // The gradient size comes from the layout params, so without them the view is left unchanged.
    if (view == null || view.getLayoutParams() == null) {
      return;
    }

    int[] colors = new int[] {Color.parseColor("#04081A"), Color.parseColor("#2A2A4D")};

    LinearGradient gradient;

    // In the foreground the end point is 90% of the screen width by 90% of the view's layout
    // height, and otherwise 90% of the layout width by 90% of the screen height. Layout sizes can
    // be MATCH_PARENT (-1) or WRAP_CONTENT (-2): (int)(-0.9) gives 0 and (int)(-1.8) gives -1.
    if (OscarApplication.inForeground )
      gradient =
          new LinearGradient(
              0,
              0,
              (int) (context.getResources().getDisplayMetrics().widthPixels * 0.9),
              (int) (view.getLayoutParams().height * 0.9),
              colors,
              null,
              Shader.TileMode.CLAMP);
    else
      gradient =
          new LinearGradient(
              0,
              0,
              (int) (view.getLayoutParams().width * 0.9),
              (int) (context.getResources().getDisplayMetrics().heightPixels * 0.9),
              colors,
              null,
              Shader.TileMode.CLAMP);

    // Eight zero radii, an x and y pair per corner, give square corners.
    float[] radii = new float[8];

    ShapeDrawable shapeDrawable = new ShapeDrawable(new RoundRectShape(radii, null, null));
    shapeDrawable.getPaint().setShader(gradient);

    StateListDrawable stateListDrawable = new StateListDrawable();

    // An empty state set matches every state, so this one shape shows in all view states.
    stateListDrawable.addState(new int[] {}, shapeDrawable);

    view.setBackgroundDrawable(stateListDrawable);
    view.getBackground().setDither(true);
  }

  /**
   * Unlike applyGradientBackground there is no null check here, so view must be non-null.
   */
  public static void applyMultiColorBackground(Context context, View view) {
    // With null positions the seven colours are spread evenly over six segments, and the last two
    // are equal, so the final segment is flat.
    int[] colors = new int[] {
            Color.parseColor("#04081A"),
            Color.parseColor("#2A2A4D"),
            Color.parseColor("#35326C"),
            Color.parseColor("#36265A"),
            Color.parseColor("#2A1E43"),
            Color.parseColor("#1E162D"),
            Color.parseColor("#1E162D")
    };

    // Both ends come from the screen height, so with a height of 2000 the gradient runs from (0,
    // 0) to (3000, 2000).
    int x2 = (int) (context.getResources().getDisplayMetrics().heightPixels * 1.5);
    int y2 = context.getResources().getDisplayMetrics().heightPixels;

    LinearGradient gradient =
        new LinearGradient(
            0,
            0,
            x2,
            y2,
            colors,
            null,
            Shader.TileMode.CLAMP);

    float[] radii = new float[8];

    ShapeDrawable shapeDrawable = new ShapeDrawable(new RoundRectShape(radii, null, null));
    shapeDrawable.getPaint().setShader(gradient);

    StateListDrawable stateListDrawable = new StateListDrawable();

    stateListDrawable.addState(new int[] {}, shapeDrawable);

    view.setBackgroundDrawable(stateListDrawable);
    view.getBackground().setDither(true);
  }
}

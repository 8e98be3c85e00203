/*
 * Groups a stroke width, a Paint and a Path in final fields as a WaveformRenderer.
 */
package app.ui4;

import android.graphics.Paint;
import android.graphics.Path;

public class PaintedPath implements WaveformRenderer {
  public final int strokeWidth;
  public final Paint paint;
  public final Path path;

  public PaintedPath(int strokeWidth, Paint paint, Path path) {
    this.strokeWidth = strokeWidth;
    this.paint = paint;
    this.path = path;
  }
}

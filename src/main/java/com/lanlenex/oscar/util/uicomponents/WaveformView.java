/*
 * Plots an integer waveform as a polyline across the view, or a flat centre line when no waveform
 * is set. The renderer must be a PaintedPath: its path is cleared and rebuilt on every draw and
 * drawn with its paint, after the canvas is filled. setWaveform stores a copy and triggers a
 * redraw, whereas setRenderer does not.
 */
package com.lanlenex.oscar.util.uicomponents;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.Arrays;

import app.ui4.PaintedPath;
import app.ui4.WaveformRenderer;

public class WaveformView extends View {

  public int[] waveform;

  public WaveformRenderer renderer;

  public WaveformView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    WaveformRenderer renderer = this.renderer;

    if (renderer == null) {
      return;
    }

    int[] waveform = this.waveform;
    PaintedPath paintedPath = (PaintedPath) renderer;
    // PaintedPath's first value (named strokeWidth there, 0 from AssistantFragment) is the
    // background colour drawn here.
    canvas.drawColor(paintedPath.strokeWidth);
    float width = canvas.getWidth();
    float height = canvas.getHeight();
    paintedPath.path.reset();
    if (waveform != null) {
      // Each sample spans width/length pixels, and 255 maps to the full height. With height 510, a
      // sample of 100 lands at y 310 and a sample of −50 at y 100. Index 0 is skipped, since the
      // line starts and ends on the centre.
      float step = width / waveform.length;
      float scale = height / 255.0f;
      Path path = paintedPath.path;
      float centerY = (int) (0.5f * height);
      path.moveTo(0.0f, centerY);
      for (int i = 1; i < waveform.length; i++) {
        // positive samples are measured from the bottom edge, the rest from the top edge
        float y = waveform[i] > 0 ? height - waveform[i] * scale : -(waveform[i] * scale);
        paintedPath.path.lineTo(i * step, y);
      }
      paintedPath.path.lineTo(width, centerY);
    } else {
      Path path = paintedPath.path;
      float centerY = (int) (height * 0.5f);
      path.moveTo(0.0f, centerY);
      paintedPath.path.lineTo(width, centerY);
    }
    canvas.drawPath(paintedPath.path, paintedPath.paint);
  }

  public void setRenderer(WaveformRenderer renderer) {
    this.renderer = renderer;
  }

  public void setWaveform(int[] waveform) {
    // The array is copied so that later changes to the caller's array do not alter the plot; a
    // null array throws.
    this.waveform = Arrays.copyOf(waveform, waveform.length);
    this.invalidate();
  }
}

package app.launcher;

import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;

/** Draws an avatar as a circle, with an optional stroke: the image loader's CircleBitmapDisplayer. */
public class CircleBorder extends CircleBitmapDisplayer {

    public CircleBorder() {
        super();
    }

    public CircleBorder(Integer strokeColor, float strokeWidth) {
        super(strokeColor, strokeWidth);
    }
}

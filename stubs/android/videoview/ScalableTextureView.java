// Stands in for the Amazon Chime SDK's scalable texture view (a renderer: here a plain view that draws no video).
package videoview;

import android.content.Context;
import android.view.View;

import videorender.ScalingType;

public class ScalableTextureView extends View {
    private ScalingType scalingType = ScalingType.AspectFill;

    public ScalableTextureView(Context context) { super(context); }

    public void setScalingType(ScalingType scalingType) { this.scalingType = scalingType; }

    public ScalingType getScalingType() { return scalingType; }
}

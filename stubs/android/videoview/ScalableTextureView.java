// Stands in for the Amazon Chime SDK's scalable texture view (a renderer: here a plain view that draws no video).
package videoview;

import android.content.Context;
import android.view.View;

import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoScalingType;

public class ScalableTextureView extends View {
    private VideoScalingType scalingType = VideoScalingType.AspectFill;

    public ScalableTextureView(Context context) { super(context); }

    public void setScalingType(VideoScalingType scalingType) { this.scalingType = scalingType; }

    public VideoScalingType getScalingType() { return scalingType; }
}

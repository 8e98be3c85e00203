// Stands in for the Amazon Chime SDK's TextureRenderView (a renderer: here a plain view that draws no video).
package com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl;

import android.content.Context;
import android.view.View;

import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoScalingType;

public class TextureRenderView extends View {
    private VideoScalingType scalingType = VideoScalingType.AspectFill;

    public TextureRenderView(Context context) { super(context); }

    public void setScalingType(VideoScalingType scalingType) { this.scalingType = scalingType; }

    public VideoScalingType getScalingType() { return scalingType; }
}

// Stands in for the Amazon Chime SDK's VideoScalingType; visibleFraction is the share of the video's pixels kept on
// screen (fill 0, fit 1, balanced 0.5625), as in the SDK's layout measure.
package com.amazonaws.services.chime.sdk.meetings.audiovideo.video;

public enum VideoScalingType {
    AspectFill(0f), AspectFit(1f), AspectBalanced(0.5625f);

    public final float visibleFraction;

    VideoScalingType(float visibleFraction) { this.visibleFraction = visibleFraction; }
}

// Stands in for the Amazon Chime SDK's video ScalingType; visibleFraction is the share of the video's pixels kept on
// screen (fill 0, fit 1, balanced 0.5625), as in the SDK's layout measure.
package videorender;

public enum ScalingType {
    AspectFill(0f), AspectFit(1f), AspectBalanced(0.5625f);

    public final float visibleFraction;

    ScalingType(float visibleFraction) { this.visibleFraction = visibleFraction; }
}

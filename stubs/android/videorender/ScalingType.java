// Stands in for the Amazon Chime SDK's video ScalingType.
package videorender;

public enum ScalingType { AspectFill, AspectFit, AspectBalanced }

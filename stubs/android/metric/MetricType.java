// Stands in for the Amazon Chime SDK's MetricType, in the order its observers read it (no media flows here, so none is reported).
package metric;

public enum MetricType { audioRttMs, audioJitterMs, videoPacketLossPercent, videoFrameRate, videoBitrate, videoJitterBufferMs, videoAvailableSendBandwidth, videoAvailableReceiveBandwidth, videoFrameHeight, videoFrameWidth }

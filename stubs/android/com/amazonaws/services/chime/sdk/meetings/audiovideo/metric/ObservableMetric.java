// Stands in for the Amazon Chime SDK's ObservableMetric, in the order its observers read it (no media flows here, so none is reported).
package com.amazonaws.services.chime.sdk.meetings.audiovideo.metric;

public enum ObservableMetric { audioRttMs, audioJitterMs, videoPacketLossPercent, videoFrameRate, videoBitrate, videoJitterBufferMs, videoAvailableSendBandwidth, videoAvailableReceiveBandwidth, videoFrameHeight, videoFrameWidth }

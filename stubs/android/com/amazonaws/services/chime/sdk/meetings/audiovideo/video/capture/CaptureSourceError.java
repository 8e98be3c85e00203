// Stands in for the Amazon Chime SDK's CaptureSourceError.
package com.amazonaws.services.chime.sdk.meetings.audiovideo.video.capture;

public enum CaptureSourceError { Unknown, SystemFailure, ConfigurationFailure, PermissionError }

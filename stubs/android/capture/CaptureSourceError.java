// Stands in for the Amazon Chime SDK's CaptureSourceError.
package capture;

public enum CaptureSourceError { Unknown, SystemFailure, ConfigurationFailure, PermissionError }

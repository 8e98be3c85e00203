// Stands in for the Amazon Chime SDK's CaptureSourceObserver.
package capture;

public interface CaptureSourceObserver {
    void onCaptureStarted();

    void onCaptureStopped();

    void onCaptureFailed(CaptureSourceError error);
}

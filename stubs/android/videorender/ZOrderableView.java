// Stands in for the Amazon Chime SDK's ZOrderableView.
package videorender;

public interface ZOrderableView {
    void setZOrderOnTop(boolean onTop);

    void setZOrderMediaOverlay(boolean isMediaOverlay);
}

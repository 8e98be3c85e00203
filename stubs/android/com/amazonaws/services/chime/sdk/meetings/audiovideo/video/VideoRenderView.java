// Stands in for the Amazon Chime SDK's video render view (a renderer: here a plain view that draws no video).
package com.amazonaws.services.chime.sdk.meetings.audiovideo.video;

import android.content.Context;
import android.view.View;

import videorender.ZOrderableView;

public class VideoRenderView extends View implements ZOrderableView {
    private boolean mirror;
    private boolean onTop;
    private boolean mediaOverlay;

    public VideoRenderView(Context context) { super(context); }

    public void setMirror(boolean mirror) { this.mirror = mirror; }

    public boolean getMirror() { return mirror; }

    @Override
    public void setZOrderOnTop(boolean onTop) { this.onTop = onTop; }

    @Override
    public void setZOrderMediaOverlay(boolean isMediaOverlay) { this.mediaOverlay = isMediaOverlay; }
}

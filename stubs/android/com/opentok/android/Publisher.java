// Stands in for the OpenTok SDK's Publisher (the SDK is not served on Central): a camera publisher unless given a capturer.
package com.opentok.android;

import android.content.Context;

public class Publisher extends PublisherKit {
    protected Publisher(Context context, String name, BaseVideoCapturer capturer) {
        super(context, name, capturer);
    }

    public void cycleCamera() { if (capturer instanceof Camera2VideoCapturer) ((Camera2VideoCapturer) capturer).cycleCamera(); }

    /** Reports a publisher error to its listener. */
    public static void s(Publisher publisher, OpentokError error) { if (publisher.publisherListener != null) publisher.publisherListener.onError(publisher, error); }

    int cameraIndex;

    /** The capturer moved to another camera. */
    public static void t(Publisher publisher, int cameraIndex) { publisher.cameraIndex = cameraIndex; }

    public static class Builder {
        private final Context context;
        private String name;
        private BaseVideoCapturer capturer;

        public Builder(Context context) { this.context = context; }

        public Builder name(String name) { this.name = name; return this; }

        public Builder capturer(BaseVideoCapturer capturer) { this.capturer = capturer; return this; }

        public Publisher build() { return new Publisher(context, name, capturer != null ? capturer : new Camera2VideoCapturer()); }
    }
}

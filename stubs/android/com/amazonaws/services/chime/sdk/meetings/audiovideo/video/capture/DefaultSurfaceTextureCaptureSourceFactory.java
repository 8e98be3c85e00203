// Stands in for the Amazon Chime SDK's surface texture capture source factory.
package com.amazonaws.services.chime.sdk.meetings.audiovideo.video.capture;

import com.amazonaws.services.chime.sdk.meetings.utils.logger.ConsoleLogger;

public class DefaultSurfaceTextureCaptureSourceFactory {
    final ConsoleLogger logger;
    final Object eglCoreFactory;

    public DefaultSurfaceTextureCaptureSourceFactory(ConsoleLogger logger, Object eglCoreFactory) {
        this.logger = logger;
        this.eglCoreFactory = eglCoreFactory;
    }
}

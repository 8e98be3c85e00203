/*
 * Applies crop, scale and drop settings to a captured frame and hands the result to a
 * VideoProcessor.
 */
package webrtc.bridge;

import org.amazon.chime.webrtc.VideoFrame;
import org.amazon.chime.webrtc.VideoProcessor;

public final class VideoFrameAdapter {
   public static void adaptAndDeliver(VideoProcessor processor, VideoFrame frame,
      VideoProcessor.FrameAdaptationParameters parameters) {
      VideoFrame result = VideoFrameAdapter.adaptFrame(frame, parameters);
      // A dropped frame comes back as null and nothing is delivered. The new frame is released
      // right after onFrameCaptured, so a processor that keeps it must retain it; the input frame
      // is not released here.
      if (result != null) {
         processor.onFrameCaptured(result);
         result.release();
      }

   }

   public static VideoFrame adaptFrame(VideoFrame frame,
      VideoProcessor.FrameAdaptationParameters parameters) {
      if (parameters.drop) {
         return null;
      } else {
         // The crop values select a region of the source buffer and the scale values give the
         // output size; rotation comes from the input frame, while the timestamp comes from
         // parameters.
         VideoFrame.Buffer cropAndScaled = frame.getBuffer().cropAndScale(
            parameters.cropX, parameters.cropY, parameters.cropWidth,
            parameters.cropHeight, parameters.scaleWidth, parameters.scaleHeight);
         return new VideoFrame(
            cropAndScaled, frame.getRotation(), parameters.timestampNs);
      }
   }
}

/*
 * Tests through the Matcher2 matches method whether an HourForecast is stale, meaning its time
 * lies more than one hour before the nowMillis fixed at construction. The same object also serves
 * as frame callback for two pairs of WebRTC video decoder and encoder interfaces, each of which
 * forwards the frame together with nowMillis to a static helper on the matching wrapper class.
 */
package app.weather.ui;

import com.lanlenex.oscar.model.weather.HourForecast;
import com.lanlenex.oscar.util.DateUtils;

import java.text.ParseException;

import app.support.Matcher2;
import org.amazon.chime.webrtc.EncodedImage;
import org.amazon.chime.webrtc.VideoDecoder;
import org.amazon.chime.webrtc.VideoDecoderWrapper;
import org.amazon.chime.webrtc.VideoEncoder;
import org.amazon.chime.webrtc.VideoEncoderWrapper;
import org.amazon.chime.webrtc.VideoFrame;

public final class StaleForecastFilter implements Matcher2, VideoDecoder.Callback, VideoEncoder.Callback, org.otwebrtc.VideoDecoder.Callback, org.otwebrtc.VideoEncoder.Callback {
    public final long nowMillis;

    public StaleForecastFilter(long nowMillis, int kind) {
        this.nowMillis = nowMillis;
    }

    // True when the hour lies more than an hour before nowMillis
    @Override
    public final boolean matches(Object object) {
        final long nowMillis = this.nowMillis;
        final HourForecast hourForecast = (HourForecast) object;
        boolean stale = false;
        // An unparsable time prints its stack trace and counts as not stale, so such an hour is
        // kept.
        try {
            // 3600000 ms is 60 × 60 × 1000, one hour: with now at 15:30, an hour at 14:00 is 90
            // minutes back and stale, while one at 14:45 is 45 minutes back and kept.
            if (nowMillis - DateUtils.parseDate(hourForecast.getTime(), "yyyy-MM-dd HH:mm").getTime() > 3600000L) {
                stale = true;
            }
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        return stale;
    }

    @Override
    public final void onDecodedFrame(VideoFrame videoFrame, Integer decodeTimeMs, Integer qp) {
        // Hands nowMillis together with the decoded frame, decode time and quantizer value to the
        // decoder wrapper's static helper.
        VideoDecoderWrapper.a(this.nowMillis, videoFrame, decodeTimeMs, qp);
    }

    @Override
    public final void onDecodedFrame(org.otwebrtc.VideoFrame videoFrame, Integer decodeTimeMs, Integer qp) {
        org.otwebrtc.VideoDecoderWrapper.b(this.nowMillis, videoFrame, decodeTimeMs, qp);
    }

    @Override
    public final void onEncodedFrame(EncodedImage encodedImage, VideoEncoder.CodecSpecificInfo codecSpecificInfo) {
        // The encoder side likewise passes nowMillis with the encoded image and its codec-specific
        // info.
        VideoEncoderWrapper.a(this.nowMillis, encodedImage, codecSpecificInfo);
    }

    @Override
    public final void onEncodedFrame(org.otwebrtc.EncodedImage encodedImage, org.otwebrtc.VideoEncoder.CodecSpecificInfo codecSpecificInfo) {
        org.otwebrtc.VideoEncoderWrapper.b(this.nowMillis, encodedImage, codecSpecificInfo);
    }
}

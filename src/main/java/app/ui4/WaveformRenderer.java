package app.ui4;

/** What a WaveformView draws its waveform with (PaintedPath: a stroked path). */
public interface WaveformRenderer {
}

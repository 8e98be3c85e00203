package app.assistant;

/**
 * Waveform data shown by the assistant's waveform view.
 */
public class Waveform {
    /**
     * Waveform samples.
     */
    public int[] samples;

    /**
     * Create a waveform instance.
     *
     * @param samples values to store
     */
    public Waveform(int[] samples) {
        // The array is stored as given, so later writes to it show through.
        this.samples = samples;
    }
}

package com.obrenor.minirtcsdk.devicelayer;

import android.media.AudioManager;

/**
 * Audio focus listener used for the audio focus requests; focus changes are ignored.
 */
public class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

    private static final String TAG = AudioFocusListener.class.getName();

    /**
     * Needed as the handle that ties a focus request to its abandon call, since the pre-O
     * abandonAudioFocus matches by listener.
     */
    @Override
    public void onAudioFocusChange(int focusChange) {
    }
}

package com.lanlenex.oscar.apps.settings;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.media.AudioManager;

import com.lanlenex.oscar.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The volumeUp tile raises the device's music volume a step (from silent too) and volumeDown lowers it back. */
@RunWith(RobolectricTestRunner.class)
public class VolumeTileTest {

    @Test
    public void volumeTilesMoveTheMusicVolumeAStep() {
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        List<Integer> volumes = new ArrayList<>();
        StartApp app = new StartApp();
        app.actions.put("volume", () -> volumes.add(audio.getStreamVolume(AudioManager.STREAM_MUSIC)));
        app.run(List.of("click id:login", "type id:etEmail senior@example.com", "type id:etPassword senior123",
                "click id:bLogin", "wait 3000", "click text:Cancel", "do volume", "open oscar://app-open?type=volumeUp", "wait 500",
                "do volume", "open oscar://app-open?type=volumeDown", "wait 500", "do volume"));
        assertEquals(List.of(0, 1, 0), volumes);
    }
}

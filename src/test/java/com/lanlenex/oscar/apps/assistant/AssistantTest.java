package com.lanlenex.oscar.apps.assistant;

import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.IntentFilter;
import android.os.Bundle;
import android.speech.SpeechRecognizer;

import com.lanlenex.oscar.SeniorNavDirections;
import com.lanlenex.oscar.StartApp;
import com.lanlenex.oscar.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.util.ArrayList;
import java.util.List;

import app.support.DeepLinkRouter;

/**
 * The voice assistant: a recognised phrase goes to the assistant endpoint (the stub backend's intent
 * phrases), and the app acts on the answer: the weather intent's deep link opens the weather screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AssistantTest {

    @Test
    public void aRecognisedPhraseIsAnsweredByTheEndpointAndTheAppOpensWhatTheAnswerSays() throws Exception {
        // The host device's speech recognition service.
        ComponentName recognizer = new ComponentName("com.example.speech", "com.example.speech.Recognizer");
        ShadowPackageManager pm = Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addServiceIfNotPresent(recognizer);
        pm.addIntentFilterForService(recognizer, new IntentFilter("android.speech.RecognitionService"));
        StartApp app = new StartApp();
        // The senior bar's assistant icon (shown in fullscreen projects) opens the assistant so.
        app.actions.put("assistant", () -> DeepLinkRouter.navigateSafely(((MainActivity) app.current()).getNavController(),
                SeniorNavDirections.actionGlobalAssistant()));
        app.actions.put("say", () -> {
            Bundle results = new Bundle();
            results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(List.of("what is the weather")));
            Shadows.shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
        });
        app.run(List.of("click id:login", "type id:etEmail senior@example.com", "type id:etPassword senior123",
                "click id:bLogin", "wait 3000", "click text:Cancel", "do assistant", "wait 2000", "do say", "wait 3000"));
        String heard = app.screens.get(app.screens.size() - 2), last = app.screens.get(app.screens.size() - 1);
        assertTrue(heard, heard.contains("#tvParsedSpeech \"what is the weather\""));
        assertTrue(last, last.contains("#temperature") && last.contains("#hours") && !last.contains("#tvParsedSpeech"));
    }
}

package com.lanlenex.oscar.apps.assistant;

import static org.junit.Assert.assertEquals;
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
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import app.support.DeepLinkRouter;

/**
 * The voice assistant: a recognised phrase goes to the assistant endpoint (the stub backend's intent
 * phrases), and the app acts on the answer: a phrase no intent matches gets the backend's fallback
 * answer, spoken by the device's speech engine, and the assistant listens on; the weather intent's
 * deep link then opens the weather screen, and the dialog, both answers in it, is posted.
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
        for (String phrase : List.of("purple elephant dance", "what is the weather")) app.actions.put(phrase.split(" ")[0], () -> {
            Bundle results = new Bundle();
            results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(List.of(phrase)));
            Shadows.shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
        });
        List<String> spoken = new ArrayList<>(), posted = new ArrayList<>();
        app.actions.put("spoken", () -> spoken.add(Shadows.shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText()));
        // The app's own request log: its dialog posted, and the backend's answer.
        Logger.getLogger("").addHandler(new Handler() {
            @Override public void publish(LogRecord r) { if (String.valueOf(r.getMessage()).contains("api/v2/dialogs/create")) posted.add(r.getMessage()); }
            @Override public void flush() { }
            @Override public void close() { }
        });
        app.run(List.of("click id:login", "type id:etEmail senior@example.com", "type id:etPassword senior123",
                "click id:bLogin", "wait 3000", "click text:Cancel", "do assistant", "wait 2000", "do purple", "wait 2000", "do spoken",
                "do what", "wait 3000"));
        String unmatched = app.screens.get(app.screens.size() - 4), heard = app.screens.get(app.screens.size() - 2), last = app.screens.get(app.screens.size() - 1);
        assertTrue(unmatched, unmatched.contains("#tvParsedSpeech \"purple elephant dance\""));
        assertEquals("Sorry, I didn't get that.", spoken.get(0));
        assertTrue(heard, heard.contains("#tvParsedSpeech \"what is the weather\""));
        assertTrue(last, last.contains("#temperature") && last.contains("#hours") && !last.contains("#tvParsedSpeech"));
        assertTrue(posted.toString(), posted.toString().contains("<-- 200"));
    }
}

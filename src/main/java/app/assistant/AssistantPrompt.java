/*
 * Exposes SpeechManager under an assistant name, passing the context, executor holder, message and
 * three flags to it unchanged.
 */
package app.assistant;

import android.content.Context;

import app.executor.ExecutorHolder;

import speech.SpeechManager;

public class AssistantPrompt extends SpeechManager {
    /**
     * Create a prompt instance.
     */
    public AssistantPrompt(final Context context, final ExecutorHolder synchronizer,
                           final CharSequence message, final boolean unused, final boolean unused2, final boolean unused3) {
        super(context, synchronizer, message, unused, unused2, unused3);
    }
}

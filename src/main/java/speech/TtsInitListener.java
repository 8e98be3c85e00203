/*
 * Takes the engine's init status and, on the diskIO executor, runs a BoundTask that pairs an
 * IntArgDispatchRunnable holding the manager and status with SpeechStepRunnable step 1.
 */
package speech;

import android.speech.tts.TextToSpeech;

import app.callbacks2.BoundTask;
import app.executor.ExecutorHolder;

import app.opentok.tasks.IntArgDispatchRunnable;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
    
    public final SpeechManager manager;
    
    public TtsInitListener(SpeechManager manager) {
        this.manager = manager;
    }
    
    @Override
    public final void onInit(int status) {
        ExecutorHolder executors = manager.executors;
        executors.diskIO.execute(
            new BoundTask(
                executors,
                new IntArgDispatchRunnable(manager, status),
                new SpeechStepRunnable(manager, 1)
            )
        );
    }
}

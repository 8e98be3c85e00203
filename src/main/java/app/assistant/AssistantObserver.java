/*
 * Forwards observed values and a boolean result to the assistant fragment, with the target code
 * given at construction choosing the handler in invoke. Code 0 posts a DispatchRunnable for the
 * fragment three seconds after a false value. Code 2 shows the right icon and hides the progress
 * bar on true, and hides the icon on false. Code 3 toggles the progress bar, and other codes pass
 * waveform samples to the waveform view. onResult starts listening only on true.
 */
package app.assistant;

import android.os.Handler;
import android.view.View;

import app.callbacks2.DispatchRunnable;

import app.support.BooleanCallback;
import app.support.ValueCallback;

import com.lanlenex.oscar.apps.assistant.AssistantFragment;

/**
 * Dispatches observation events for {@link AssistantFragment} to
 * methods on that fragment.
 */
public final class AssistantObserver implements ValueCallback, BooleanCallback {

    public final int target;
    public final AssistantFragment fragment;

    @Override
    public final void invoke(Object data) {
        switch(target) {
            case 0:
                final Boolean r = (Boolean) data;
                final AssistantFragment f0 = fragment;
                if(!r) {
                    // The no-argument Handler binds to the calling thread's Looper, so this branch
                    // must run on a thread that has one.
                    new Handler().postDelayed(new DispatchRunnable(f0), 3000);
                }
                break;
            case 2:
                final Boolean m = (Boolean) data;
                fragment.binding.rightIcon.setVisibility(!m ? View.GONE : View.VISIBLE);
                if(m) {
                    fragment.binding.progressBar.setVisibility(View.INVISIBLE);
                }
                break;
            case 3:
                final Boolean n = (Boolean) data;
                fragment.binding.progressBar.setVisibility(!n ? View.INVISIBLE : View.VISIBLE);
                break;
            default:
                fragment.binding.waveformView.setWaveform(((Waveform) data).samples);
                break;
        }
    }

    @Override
    public void onResult(boolean data) {
        final AssistantFragment f = fragment;
        if(data) {
            f.assistant.startListening();
            f.setListening(true);
        }
    }

    public AssistantObserver(AssistantFragment fragment, int target){
        this.target = target;
        this.fragment = fragment;
    }
}

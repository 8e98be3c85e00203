/*
 * Keeps two icons, a progress bar, three texts and a WaveformView as final fields, assigned once
 * in the constructor on top of ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lanlenex.oscar.util.uicomponents.WaveformView;

public abstract class ListeningBaseBinding extends ViewDataBinding
{
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    /**
     * VoiceListeningBinding fills this from pbMatchProcessing.
     */
    public final ProgressBar progressBar;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView statusText;
    public final WaveformView waveformView;
    
    /**
     * VoiceListeningBinding supplies these views from its slot array, and the first three
     * arguments go to ViewDataBinding.
     */
    public ListeningBaseBinding(final Object object, final View view, final int n, final ImageView leftIcon, final ImageView rightIcon, final ProgressBar progressBar, final TextView titleText, final TextView subtitleText, final TextView statusText, final TextView statusText2, final WaveformView waveformView) {
        super(object, view, n);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.statusText = statusText;
        this.waveformView = waveformView;
    }
}

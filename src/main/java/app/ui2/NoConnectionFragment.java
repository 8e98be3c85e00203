package app.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import app.core.event.EventObserver;
import app.ui.MultiCallback;
import app.viewmodel.ToggleViewModel;
import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.silvertech.R;

public class NoConnectionFragment extends BaseFragment {
    public static final int DEFAULT_MODE = 0;
    public ImageView connectButton;
    public ImageView reconnectButton;

    /**
     * spinning starts or stops the spin on the reconnect button. endless picks endless repeating
     * over a fixed count.
     */
    public final void setSpinning(boolean spinning, boolean endless) {
        int repeatCount;
        if (spinning) {
            Animation loadAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.round_rotation);
            if (endless) {
                repeatCount = Animation.INFINITE;
                loadAnimation.setRepeatMode(Animation.RESTART);
            } else {
                // A repeat count of 5 plays the rotation 6 times in total: the first run plus 5
                // repeats.
                repeatCount = 5;
            }
            loadAnimation.setRepeatCount(repeatCount);
            this.reconnectButton.startAnimation(loadAnimation);
            return;
        }
        // Stopping clears any running spin, whatever endless is.
        this.reconnectButton.clearAnimation();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_no_connection, viewGroup, false);
        // Observing with the view lifecycle owner means callbacks stop when the view is destroyed,
        // not only when the fragment is.
        new androidx.lifecycle.ViewModelProvider(getActivity()).get(ToggleViewModel.class).completed.observe(getViewLifecycleOwner(), new EventObserver<>(new MultiCallback(this)));

        this.reconnectButton = (ImageView) inflate.findViewById(R.id.reconnect_btn);
        this.reconnectButton.setOnClickListener(new NoConnectionClickListener(this, 0));
        this.connectButton = (ImageView) inflate.findViewById(R.id.connect_btn);
        // Unless the config enables Wi-Fi settings on the connection bar, the connect button keeps
        // its layout visibility and gets no click listener.
        if (this.configManager.getConfig().isWiFiSettingsOnConnectionBarEnabled()) {
            this.connectButton.setVisibility(View.VISIBLE);
            this.connectButton.setOnClickListener(new NoConnectionClickListener(this, 1));
        }
        return inflate;
    }
}

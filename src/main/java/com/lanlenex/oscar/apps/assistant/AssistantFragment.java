/*
 * Hosts the voice assistant screen on top of a shared AssistantController. onCreate reuses the
 * running controller or creates and owns a VoiceAssistant, hands it an optional command argument
 * and starts a dialog if it is not listening. onCreateView binds the controller's LiveData streams
 * to observers tied to the view lifecycle and sets up icons, animation and waveform. While
 * resumed, the music stream is raised to 80 percent, and the earlier level is restored on pause.
 * On destroy, an owned controller is released, while a borrowed one only ends its dialog.
 */
package com.lanlenex.oscar.apps.assistant;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Path;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.databinding.DataBindingUtil;

import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.model.assistant.AssistantCommandResponse;
import com.lanlenex.oscar.util.uicomponents.WaveformView;
import com.lanlenex.silvertech.R;

import app.ui.UiChangeObserver;

import app.text.TypeMessageBuilder;

import app.launcher.AppPreferences;
import app.launcher.SessionHolder;
import app.launcher.DeviceSettingsController;

import app.databinding.ListeningBaseBinding;

import app.ui4.PaintedPath;

import app.di2.AppComponent;

import app.assistant2.AssistantController;
import app.assistant2.VoiceAssistant;

import app.assistant.AssistantClickListener;
import app.assistant.AssistantFragmentArgs;
import app.assistant.AssistantObserver;

import app.ui2.BundleKeyChecker;

import app.core.event.EventObserver;

import java.io.Serializable;
import java.util.HashMap;

public class AssistantFragment extends BaseFragment {

    public AssistantController assistant;
    /**
     * True when this fragment created the controller or the config says the assistant is not
     * always on. It decides whether pause stops listening, resume asks for the microphone and
     * destroy releases the controller.
     */
    public boolean ownsAssistant;

    public static final int INITIAL_STATE = 0;

    public DisplayImageOptions recognizerConfig;

    public ListeningBaseBinding binding;
    public Animation callingAnimation;
    /**
     * Music volume as a fraction of its maximum, captured in onResume and restored in onPause.
     */
    public double savedVolume;

    /**
     * The image options cache in memory and on disk, honour EXIF orientation and draw the project
     * image as a circle.
     */
    public AssistantFragment() {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.considerExifParams(true);
        builder.displayer(new com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer());
        recognizerConfig = builder.build();
    }

    @Override
    public void handleIntent(Intent intent) {
        ownsAssistant = !configManager.getConfig().isAssistantAlwaysOn();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        AppComponent component = ((AppComponent) getOscarApplication().component);
        repository = component.uploadProvider.get();
        audioPermissionRequest = component.sessionProvider.get();
        analyticsTracker = component.createCacheHelper();
        itemCache = component.dataSourceProvider.get();
        preferenceStore = component.createRequestHelper();
        uiState = component.workerProvider.get();
        rxBus = component.databaseProvider.get();
        configManager = component.pageProvider.get();
        sessionManager = component.preferencesProvider.get();

        AppPreferences accountStore = component.preferencesProvider.get();
        SessionHolder sessionHolder = component.formatterProvider.get();
    }

    @Override
    public String getScreenName() {
        return "Assistant";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        assistant = AssistantController.instance;

        // No running assistant: this screen creates and owns one
        if (assistant == null) {
            BaseActivity activity = getOscarActivity();
            AssistantController.release();
            assistant = AssistantController.instance = new VoiceAssistant(activity);
            ownsAssistant = true;
        }

        // Read the optional "command" navigation argument
        Bundle arguments = getArguments();
        HashMap map = new HashMap<>();
        if (BundleKeyChecker.hasBundleKey(AssistantFragmentArgs.class, arguments, "command")) {
            // Only a Parcelable or Serializable type may be read from the bundle; a missing key
            // leaves the command null rather than failing.
            if (!Parcelable.class.isAssignableFrom(AssistantCommandResponse.class)
                    && !Serializable.class.isAssignableFrom(AssistantCommandResponse.class)) {
                throw new UnsupportedOperationException(TypeMessageBuilder.buildMessage(AssistantCommandResponse.class, new StringBuilder(),
                        " must implement Parcelable or Serializable or must be an Enum."));
            }
            map.put("command", (AssistantCommandResponse) arguments.get("command"));
        } else {
            map.put("command", null);
        }
        AssistantCommandResponse response = (AssistantCommandResponse) map.get("command");

        // A command passed in navigation is handed to the controller before any new dialog is
        // started.
        if (response != null) {
            assistant.handleResponse(response);
        }

        // A dialog starts only if the controller is not already listening, so a reused controller
        // keeps its current session.
        if (!assistant.listening) {
            assistant.startDialog("user", true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_assistant, viewGroup, false);

        ImageLoader.getInstance().displayImage(configManager.getConfig().getProjectImageUrl(), binding.rightIcon, recognizerConfig);

        callingAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.calling_anim);
        // Each cycle of the calling animation lasts one second, overriding the duration loaded
        // from the resource.
        callingAnimation.setDuration(1000);

        binding.leftIcon.setOnClickListener(new AssistantClickListener(this, 0));
        binding.rightIcon.setOnClickListener(new AssistantClickListener(this, 1));

        // Observers use the view lifecycle owner so they detach when the view is destroyed.
        // EventObserver wraps AssistantObserver, with selectors 0, 2, 3 and 4 attached to speech
        // end, speaking, processing and command results, while selector 1 serves as the permission
        // callback.
        assistant.speechEnded.observe(getViewLifecycleOwner(), new EventObserver<>(new AssistantObserver(this, 0)));
        // Set here and cleared in onDestroy when the controller is not owned by this fragment.
        assistant.wasListening = true;
        assistant.lineWriter.liveData.observe(getViewLifecycleOwner(), new UiChangeObserver(this));
        assistant.speaking.observe(getViewLifecycleOwner(), new EventObserver<>(new AssistantObserver(this, 2)));
        assistant.processing.observe(getViewLifecycleOwner(), new EventObserver<>(new AssistantObserver(this, 3)));
        assistant.commandResult.observe(getViewLifecycleOwner(), new EventObserver<>(new AssistantObserver(this, 4)));

        WaveformView waveformView = binding.waveformView;

        Paint paint = new Paint();
        paint.setColor(0xff00ff00);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        Path path = new Path();
        waveformView.setRenderer(new PaintedPath(0, paint, path));

        return binding.getRoot();
    }

    public void requestAudioPermission() {
        BaseActivity activity = this.getOscarActivity();
        // The callback is stored on the activity as it is passed to requestPermission for
        // RECORD_AUDIO with request code 14.
        activity.requestPermission(activity.permissionCallback = new AssistantObserver(this, 1), 14, "android.permission.RECORD_AUDIO");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // An owned controller is released; a borrowed one is not released, and only its
        // wasListening flag is cleared and its dialog ended.
        if (ownsAssistant) {
            AssistantController.release();

        } else if (assistant != null) {
            assistant.wasListening = false;
            assistant.endDialog(null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Only an owned controller stops listening and resets the UI to tap-to-activate.
        if (ownsAssistant) {
            if (assistant != null) {
                assistant.stopListening();
            }

            setListening(false);
        }

        AudioManager audioManager = (AudioManager) this.getActivity().getSystemService(Context.AUDIO_SERVICE);

        if (audioManager != null) {
            // The saved fraction, such as 0.4, is passed back as a float to restore the level from
            // before onResume.
            DeviceSettingsController.setVolume(getActivity(), (float) savedVolume, false, 17);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (ownsAssistant) {
            requestAudioPermission();
        }

        AudioManager audioManager = (AudioManager) this.getActivity().getSystemService(Context.AUDIO_SERVICE);

        if (audioManager != null) {
            // Example: with volume 6 of a maximum 15, savedVolume becomes 0.4 and the stream is
            // set to round(0.8 × 15) = 12, with no flags so no volume UI is shown.
            savedVolume = (double) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Math.round(0.8F * audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)), 0);
        }
    }

    public final void setListening(boolean listening) {
        // Updates the subtitle and starts the calling animation on the right icon while listening,
        // clearing it otherwise.
        binding.subtitleText.setText(listening ? R.string.voice_assistant_listening : R.string.voice_assistant_tap_to_activate);

        if (listening) {
            binding.rightIcon.setAnimation(callingAnimation);
            callingAnimation.start();

        } else {
            binding.rightIcon.clearAnimation();
        }
    }

}

/*
 * Runs a voice assistant on top of Android's SpeechRecognizer and a Dialogflow-backed client.
 * Recognizer callbacks gather phrases and feed onSpeechResults. Outside a dialog, onSpeechResults
 * only looks for activation keywords; inside one, it sends the phrases to dialogflowClient, and
 * the returned command reaches handleResult, which acts on it by its code. The methods share
 * several fields: currentResult (the command being answered), lastSpeechTime (read by a freeze
 * watchdog), and the RMS buffer that feeds the waveform. speak stops the recognizer before
 * speaking, and finishInforming ends the dialog when the current command asked for that.
 */
package app.assistant2;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;

import androidx.lifecycle.LiveData;

import androidx.lifecycle.MutableLiveData;

import com.google.cloud.dialogflow.v2.SessionsClient;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.model.Reminder;
import com.lanlenex.oscar.model.assistant.AssistantCommandResponse;
import com.lanlenex.oscar.model.assistant.AssistantDialog;
import com.lanlenex.oscar.util.DateUtils;
import com.lanlenex.silvertech.R;

import app.callbacks.ResultDispatcher;
import app.callbacks2.DispatchRunnable;
import app.callbacks2.FilterPredicate;
import app.callbacks2.UiAction;
import app.core.event.EventLiveData;
import app.data.GroupChatSaver;
import app.data.NotificationRepository;
import app.data.ReminderStore;
import app.data.UserRepository;
import app.di2.AppComponent;
import app.executor.ExecutorHolder;
import app.launcher.ActionHandler;
import app.launcher.AppPreferences;
import app.launcher.LocalCache;
import app.launcher.ProjectConfigStore;
import app.launcher.SchedulableTask;
import app.opentok.tasks.DispatchTask;
import app.socket.ApiRepository;
import app.support.CollectionUtils;
import app.support.OneShotObserver;
import app.viewmodel.LookupCallback;
import app.assistant.AssistantPrompt;
import app.assistant.Waveform;

import assistant.AssistantCommand;
import assistant.CommandRequestBase;
import assistant.DialogFlowAssistant;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

/**
 * Relies on fields inherited from AssistantController, such as activity, logger, language,
 * listening, executor, speaking, commandResult, lineWriter and dialog.
 */
public class VoiceAssistant extends AssistantController {
    public static final int DEFAULT_VALUE = 0;

    // Services
    public AppPreferences userSession;
    public ReminderStore reminderRepository;
    public ApiRepository reminderApi;
    public UserRepository contactsRepository;
    public GroupChatSaver operatorRepository;
    public NotificationRepository notificationRepository;
    /**
     * Handed to every AssistantPrompt that speak creates.
     */
    public ExecutorHolder audioExecutor;
    public ActionHandler actionHandler;

    /**
     * The prompt most recently created by speak; destroyRecognizer shuts it down.
     */
    public AssistantPrompt pendingSpeech;
    public LocalCache callRepository;
    public ProjectConfigStore settingsRepository;
    public CommandRequestBase dialogflowClient;
    /**
     * Resources resolved for the assistant's language rather than the device locale, so spoken
     * messages match the recognizer language.
     */
    public Resources localizedResources;

    /**
     * Replaced by each createRecognizer call; stopListening2 and destroyRecognizer both cancel and
     * destroy it.
     */
    public SpeechRecognizer speechRecognizer;
    /**
     * Mute state of the notification stream before createRecognizer muted it; destroyRecognizer
     * restores this value. Below API 23 it is not read and keeps its earlier value.
     */
    public boolean wasAudioMuted;
    /**
     * Holds ten mapped RMS levels. After a full buffer is published, a new array replaces it, so
     * the published Waveform keeps its own array.
     */
    public int[] rmsBuffer;
    /**
     * Next free slot in rmsBuffer, from 0 to 9.
     */
    public int rmsIndex;
    /**
     * Lazily built flat waveform of ten 128s, reused on every stop.
     */
    public int[] defaultLevels;

    /**
     * Command currently being answered. speak and finishInforming read it, and finishInforming
     * resets it to null.
     */
    public AssistantCommand currentResult;
    /**
     * Time in milliseconds of the latest recognizer callback. It is -1 while stopped, which makes
     * the watchdog skip its check.
     */
    public long lastSpeechTime;
    public SchedulableTask freezeWatchdog;

    /**
     * Sets up the RMS buffer state, pulls every service from the application's AppComponent,
     * builds the freeze watchdog and the Dialogflow client, and resolves localized resources.
     */
    public VoiceAssistant(BaseActivity a) {
        super(a);

        rmsIndex = 0;
        rmsBuffer = new int[10];
        // -1 marks "not listening"; the watchdog only checks positive values.
        lastSpeechTime = -1;

        // Inject services
        ActionHandler handler;
        AppPreferences prefs;
        AppComponent appComponent = (AppComponent) ((OscarApplication) a.getApplication()).appComponent;
        // executor and audioExecutor (set further down) both come from dispatcherProvider.
        executor = appComponent.dispatcherProvider.get();
        dialogRepository = appComponent.sessionProvider.get();
        settings = appComponent.preferencesProvider.get();
        user = appComponent.pageProvider.get();
        handler = appComponent.dataSourceProvider.get();
        actionHandler = handler;
        reminderRepository = appComponent.commentProvider.get();
        contactsRepository = appComponent.settingsProvider.get();
        operatorRepository = appComponent.noteDaoProvider.get();
        notificationRepository = appComponent.itemDaoProvider.get();
        audioExecutor = appComponent.dispatcherProvider.get();
        callRepository = appComponent.logProvider.get();
        // settingsRepository comes from pageProvider, the same provider used for user.
        settingsRepository = appComponent.pageProvider.get();
        prefs = appComponent.preferencesProvider.get();
        userSession = prefs;
        // reminderApi and dialogRepository both come from sessionProvider.
        reminderApi = appComponent.sessionProvider.get();

        // Freeze watchdog
        freezeWatchdog = new SchedulableTask() {
            @Override
            public long getTimestamp() {
                return 10*1000L;
            }

            @Override
            public void execute() {
                // Skipped while lastSpeechTime is -1, that is between stopListening and the first
                // callback.
                if (lastSpeechTime > 0) {
                    long rightNow = System.currentTimeMillis();
                    // If the last callback came at time t and this check runs at t + 10 001 ms,
                    // the recognizer is treated as frozen and destroyed.
                    if (rightNow - lastSpeechTime > 10000) {
                        logger.log("!!! Recognizer is frozen. Recreating...");
                        destroyRecognizer();

                        Handler handler = new Handler();
                        // Posts a DispatchRunnable one second after the recognizer is destroyed.
                        handler.postDelayed(new DispatchRunnable(VoiceAssistant.this, false), 1000L);
                    }
                }
            }
        };

        // AI
        String lang = language;
        String firstName = this.firstName;
        DialogLogger logger = this.logger;
        LineWriter writer = lineWriter;
        EventLiveData<Boolean> hasSpeech = speaking;
        // The client gets the language, the user's first name, the logger, the line writer and the
        // speaking flag, which it may post to.
        dialogflowClient = new DialogFlowAssistant(a, lang, firstName, logger, writer, hasSpeech);

        String localeName = language;
        Resources attrResources = a.getResources();
        // Copies the activity's configuration so that changing the locale does not touch the
        // activity's own configuration.
        Configuration config = new Configuration(attrResources.getConfiguration());
        config.setLocale(new Locale(localeName));
        Context resourceProvider = a.createConfigurationContext(config);
        // With language "de", for example, getLocalizedString returns German strings even on a
        // device set to English.
        localizedResources = resourceProvider.getResources();
    }

    /**
     * Opens a dialog through the superclass and sends an empty DispatchTask to the line writer on
     * the IO executor. When asked to listen, it stops the current recognizer, settles any finished
     * command, then posts AssistantTask 0 one second later.
     */
    @Override
    public void startDialog(@AssistantDialog.Trigger String trigger, boolean shouldStartListening) {
        super.startDialog(trigger, shouldStartListening);
        executor.ioExecutor.execute(new DispatchTask(lineWriter, ""));
        if (shouldStartListening) {
            stopListening2();
            finishInforming();

            Handler handler = new Handler();
            handler.postDelayed(new AssistantTask(this, 0), 1000L);
        }
    }

    /**
     * Logs the close and shuts down the Dialogflow SessionsClient if one exists. The cast holds
     * because the constructor always builds a DialogFlowAssistant. The recognizer is left as it
     * is.
     */
    @Override
    public void cancel() {
        logger.log("CLOSE Assistant");
        if (dialogflowClient != null) {
            SessionsClient client = ((DialogFlowAssistant) dialogflowClient).sessionsClient;
            if (client != null) {
                client.shutdown();
            }
        }
    }

    /**
     * Ends the dialog in the superclass, then queues the same empty DispatchTask that startDialog
     * sends.
     */
    @Override
    public void endDialog(@AssistantDialog.Status String status) {
        super.endDialog(status);
        executor.ioExecutor.execute(new DispatchTask(lineWriter, ""));
    }

    /**
     * Destroys the recognizer, which also restores notification audio, then ends the dialog. It
     * resets lastSpeechTime before stopping the watchdog, so a pending run finds nothing to check.
     */
    @Override
    public void stopListening() {
        logger.log("PAUSE Assistant");
        stopRequested = false;
        destroyRecognizer();
        endDialog(null);
        lastSpeechTime = -1;
        freezeWatchdog.stop();
    }

    /**
     * Creates a recognizer, which mutes notifications and starts listening, then starts the freeze
     * watchdog.
     */
    @Override
    public void startListening() {
        logger.log("RESUME Assistant");
        stopRequested = true;
        createRecognizer();
        freezeWatchdog.start();
    }

    /**
     * Runs an app-side event through Dialogflow. If no dialog is active it opens one with trigger
     * "auto" without listening. The second listening check reads the flag again after that
     * startDialog call. The event goes out with a single empty phrase, and AssistantCallback 0
     * receives the result once.
     */
    @Override
    public void handleResponse(AssistantCommandResponse event) {
        if (!listening) {
            logger.log("runCommand -> activate ");
            startDialog("auto", false);
        }
        logger.log("Handle event " + event.getEvent());
        stopListening2();
        finishInforming();
        String event2 = event.getEvent();
        if (listening) {
            logger.log("Parsing event...");
            LiveData<AssistantCommand> future = dialogflowClient.execute(activity, Collections.singletonList(""), event2);
            AssistantCallback lookup = new AssistantCallback(this, 0);
            new OneShotObserver<>(future, lookup);
        }
    }

    /**
     * Does nothing unless a recognizer exists. It then cancels and destroys the recognizer, shuts
     * down pending speech, and restores the notification stream to its saved mute state.
     */
    public final void destroyRecognizer() {
        logger.log("Destroy speech recognizer");
        if (speechRecognizer != null) {
            speechRecognizer.cancel();
            speechRecognizer.destroy();

            if (pendingSpeech != null) {
                pendingSpeech.shutdown();
            }

            AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
            if (audio != null) {
                audio.setStreamMute(AudioManager.STREAM_NOTIFICATION, wasAudioMuted);
                logger.log("restore audio");
            }
        }
    }

    /**
     * Formats a string from the assistant-language resources using the given arguments.
     */
    public final String getLocalizedString(int stringId, Object... args) {
        return localizedResources.getString(stringId, args);
    }

    /**
     * Acts on one Dialogflow command. A null command gives the no-match message and ends the
     * dialog. Otherwise the trigger text is added as a user line and the response is spoken when
     * there is no code. A deep link takes precedence over the code; if there is neither, only the
     * spoken response happens.
     */
    public void handleResult(AssistantCommand command) {
        currentResult = command;
        if (command == null) {
            informNoMatch();
            endDialog(null);
            return;
        }

        String triggerDesc = command.triggerText;
        AssistantDialog voiceDialog = dialog;
        if (voiceDialog != null) {
            voiceDialog.addLine(false, triggerDesc);
        }

        String response = command.resultText;
        // Commands with a code are not spoken here; their branches below speak or report as
        // needed.
        if (response != null && command.code == null) {
            speak(response);
        }

        // finishInforming clears currentResult, so addLine uses the command read just before.
        // Listening restarts before the link is opened, and the return skips the code switch.
        if (command.deepLink != null) {
            AssistantCommand command2 = currentResult;
            addLine(null, command2.code, command2.deepLink);
            finishInforming();
            startListening2();
            actionHandler.handleUrlClick(navController, activity, command.deepLink, userSession.getUserId(), false, R.id.nav_main, true, null);
            return;
        }

        String CODE = command.code;
        if (CODE != null) {
            switch (CODE) {
                case "reminders":
                    // Only a finished interaction runs the search; otherwise the response is
                    // spoken as a follow-up.
                    if (command.endInteraction) {
                        String responseText = command.resultText;
                        Map<String, String> params = command.params;
                        Map<String, String> contextParams = command.contextParams;
                        String dateStr = params.get("date");
                        Date date = null;
                        if (dateStr != null) {
                            try {
                                // An unparseable or missing date leaves date null, and the user
                                // hears the no-match message.
                                date = DateUtils.parseDate(dateStr, "yyyy-MM-dd'T'HH:mm:ssZ");
                            } catch (ParseException ignored) {
                            }
                        }

                        if (date == null) {
                            informNoMatch();
                        } else {
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(date);
                            // Only hour and minute are reset. A parsed time of 14:30:15 gives a
                            // range from 00:00:15 to 23:59:15 on the same local day.
                            calendar.set(Calendar.HOUR_OF_DAY, 0);
                            calendar.set(Calendar.MINUTE, 0);
                            long startTime = calendar.getTimeInMillis();

                            Calendar endCalendar = Calendar.getInstance();
                            endCalendar.setTime(date);
                            endCalendar.set(Calendar.HOUR_OF_DAY, 23);
                            endCalendar.set(Calendar.MINUTE, 59);
                            long endTime = endCalendar.getTimeInMillis();

                            logger.log("Search reminders for date " + date + ". Result range: from " + calendar.getTime() + " to " + endCalendar.getTime());
                            LiveData<List<Reminder>> future = reminderRepository.reminderService.getLiveRemindersBetween(startTime, endTime);
                            // Receives the context parameters and the response text along with the
                            // reminders found in the range.
                            ResultDispatcher lookup = new ResultDispatcher(this, contextParams, responseText);
                            new OneShotObserver<>(future, lookup);
                        }
                    } else {
                        speak(command.resultText);
                    }
                    break;
                // Both reminder-time and reminder-name are required; if either is missing or the
                // time will not parse, the response text is spoken and nothing is created.
                case "createReminder": {
                    Map<String, String> params = command.params;
                    String text = command.resultText;
                    String dateStr = params.get("reminder-time");
                    Date date2 = null;
                    if (dateStr != null) {
                        try {
                            date2 = DateUtils.parseDate(dateStr, "yyyy-MM-dd'T'HH:mm:ssZ");
                        } catch (ParseException ignored) {
                        }
                    }

                    if (date2 == null) {
                        speak(text);
                        break;
                    }

                    String title = params.get("reminder-name");
                    if (title == null) {
                        speak(text);
                        break;
                    }

                    Reminder i = new Reminder();
                    i.setUserId(userSession.getUserId());
                    i.setName(title);
                    i.setDate(date2.getTime());
                    // Repetition type 0 is used for reminders created by voice.
                    i.setRepetitionType(0);
                    i.generateFinalized();

                    ApiRepository repository = reminderApi;
                    // Sends the reminder with the session token. Success goes to CallCallback 2
                    // with the response text, and errors go to UiAction.INSTANCE_8.
                    repository.applySchedulers(repository.apiService.createReminder(repository.session.getToken(), i))
                            .subscribe(new CallCallback(this, text, 2), UiAction.INSTANCE_8);
                    break;
                }
                // Chains two one-shot lookups: LookupCallback scans the user's stored apps for
                // appName and posts into data, and AssistantCallback 5 then reacts to data.
                case "openApp": {
                    String appName = command.params.get("appName");
                    if (appName == null) {
                        informNoMatch();
                        break;
                    }

                    ActionHandler h = actionHandler;
                    // Throws NullPointerException if actionHandler is unset.
                    Objects.requireNonNull(h);
                    MutableLiveData data = new MutableLiveData<>();
                    String person = h.prefs.getUserId();
                    LiveData apps = h.localStore.store.observeByUserId(person);
                    LookupCallback lookup = new LookupCallback(data, appName);
                    new OneShotObserver<>(apps, lookup);

                    AssistantCallback callback = new AssistantCallback(this, 5);
                    new OneShotObserver<>(data, callback);
                    break;
                }
                // Both operator-call codes go through the same call request.
                case "callOperator":
                    requestCall(command.resultText);
                    break;
                case "sendCallRequest":
                    requestCall(command.resultText);
                    break;
                case "call": {
                    String s3 = command.params.get("name");
                    // Runs a contact lookup only for a name that differs, ignoring case, from the
                    // configured operator contact name. Otherwise the branch neither speaks nor
                    // ends the dialog.
                    if (s3 != null && !s3.equalsIgnoreCase(settingsRepository.getProjectConfig().getOperatorContactName())) {
                        UserRepository contacts = contactsRepository;
                        String userId = userSession.getUserId();
                        LiveData data = contacts.friendDao.observeUsers(userId, s3);
                        CallCallback callback = new CallCallback(this, s3, 1);
                        new OneShotObserver<>(data, callback);
                    }
                    break;
                }
                case "userName": {
                    LiveData data = contactsRepository.getCurrentUser();
                    AssistantCallback observer = new AssistantCallback(this, 6);
                    new OneShotObserver<>(data, observer);
                    break;
                }
                case "notifications": {
                    LiveData<Integer> notificationCount = notificationRepository.getUnseenCountLive();
                    AssistantCallback callback = new AssistantCallback(this, 4);
                    new OneShotObserver<>(notificationCount, callback);
                    break;
                }
                // Sends the no_input_infinite event with a single empty phrase; AssistantCallback
                // 1 handles the reply.
                case "sendNoInputInfinite": {
                    LiveData<AssistantCommand> results = dialogflowClient.execute(activity, Collections.singletonList(""), "no_input_infinite");
                    AssistantCallback callback = new AssistantCallback(this, 1);
                    new OneShotObserver<>(results, callback);
                    break;
                }
                // Falls through to default, so unrecognized input gives the no-match message and
                // ends the dialog.
                case "unrecognizedInput": {
                }
                default:
                    informNoMatch();
                    endDialog(null);
                    break;
            }
        }
    }

    /**
     * If the current command ended the interaction, ends the dialog with its dialogStatus
     * parameter, or with null when there are no params. It always clears currentResult and posts
     * speaking as false.
     */
    public final void finishInforming() {
        logger.log("Finished user informing");

        AssistantCommand cmd = currentResult;
        if (cmd != null && cmd.endInteraction) {
            Map<String, String> params = cmd.params;
            if (params != null) {
                String oldStatus = params.get("dialogStatus");
                endDialog(oldStatus);
            } else {
                endDialog(null);
            }

            logger.log("Oscar Assistant is deactivated");
        }
        currentResult = null;
        speaking.postValueAsync(Boolean.FALSE);
    }

    /**
     * Handles one recognition result. Empty or null input is sent as the "no_input" phrase during
     * a dialog and otherwise just restarts listening. Outside a dialog the phrases are only
     * matched against activation keywords. Inside a dialog every phrase goes to Dialogflow, and
     * AssistantCallback 3 handles the reply.
     */
    public void onSpeechResults(List<String> phrases) {
        if (phrases == null || phrases.isEmpty()) {
            if (listening) {
                List<String> voiceLines = Collections.singletonList("no_input");
                LiveData<AssistantCommand> future = dialogflowClient.execute(activity, voiceLines, null);
                AssistantCallback callback = new AssistantCallback(this, 2);
                new OneShotObserver<>(future, callback);
            } else {
                startListening2();
            }
            return;
        }

        if (!listening) {
            boolean active = false;

            // The loop stops at the first keyword for which any phrase passes its FilterPredicate.
            for (String keyword : settingsRepository.getProjectConfig().getAssistantActivationKeywords()) {
                if (CollectionUtils.any(phrases, new FilterPredicate(keyword, 4))) {
                    active = true;
                    break;
                }
            }

            // If activation keyword is detected, go to listening mode
            if (active) {
                startDialog("user", true);
                logger.log("Oscar Assistant is activated");
            } else {
                startListening2();
            }

            return;
        }

        logger.log("Parsing request...");
        LiveData<AssistantCommand> result = dialogflowClient.execute(activity, phrases, null);
        AssistantCallback callback = new AssistantCallback(this, 3);
        new OneShotObserver<>(result, callback);
    }

    /**
     * Speaks the no-match string in the assistant's language.
     */
    public final void informNoMatch() {
        logger.log("Nothing found. Informing user...");
        speak(localizedResources.getString(R.string.voice_assistant_no_matches_found));
    }

    /**
     * Adds the phrase to the dialog: through addLine with the current command's code and deep
     * link, or as an assistant line when there is no command. It then creates a new prompt,
     * arranges for AssistantTask 1 to run once on its shutdown signal, and stops the recognizer
     * before starting text to speech. phrase must not be null, since toString is called on it.
     */
    public final void speak(CharSequence phrase) {
        Runnable task = new AssistantTask(this, 1);
        String s = phrase.toString();
        if (currentResult != null) {
            addLine(s, currentResult.code, currentResult.deepLink);
        } else {
            AssistantDialog voiceDialog = dialog;
            if (voiceDialog != null) {
                voiceDialog.addLine(true, s, null, null);
            }
        }

        AssistantPrompt manager = new AssistantPrompt(activity, audioExecutor, phrase, false, false, false);
        pendingSpeech = manager;
        manager.language = language;
        EventLiveData<Boolean> future = manager.shutdownSignal;
        RunnableCallback lookup = new RunnableCallback(task, 0);
        new OneShotObserver<>(future, lookup);
        stopListening2();
        pendingSpeech.initTts();
    }

    /**
     * Asks callRepository for a call request. CallCallback 0 receives the boolean result together
     * with the phrase.
     */
    public final void requestCall(String phrase) {
        LiveData<Boolean> result = callRepository.loadCallRequest(activity, navController, false);
        CallCallback observer = new CallCallback(this, phrase, 0);
        new OneShotObserver<>(result, observer);
    }

    /**
     * Starts one recognition pass and needs speechRecognizer to exist already. Partial results are
     * enabled so onPartialResults can fill the phrase buffer. The silence and minimum-length
     * extras are both 5000 ms, and up to five hypotheses are requested.
     */
    public final void startListening2() {
        logger.log("Start listening");
        Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
        intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
        intent.putExtra("android.speech.extra.LANGUAGE", language);
        intent.putExtra("calling_package", activity.getPackageName());
        intent.putExtra("android.speech.extra.MAX_RESULTS", 5);
        intent.putExtra("android.speech.extras.SPEECH_INPUT_COMPLETE_SILENCE_LENGTH_MILLIS", 5000);
        intent.putExtra("android.speech.extras.SPEECH_INPUT_MINIMUM_LENGTH_MILLIS", 5000);
        intent.putExtra("android.speech.extra.DICTATION_MODE", true);
        intent.putExtra("android.speech.extra.PARTIAL_RESULTS", true);
        speechRecognizer.startListening(intent);
    }

    /**
     * Returns without creating anything when the device has no recognition service. Otherwise it
     * saves the notification mute state (readable from API 23), mutes the stream, installs the
     * listener and starts listening.
     */
    public final void createRecognizer() {
        if (!SpeechRecognizer.isRecognitionAvailable(activity)) {
            logger.log("Speech recognizer is not available. Shutting down.");
            return;
        }

        logger.log("Create speech recognizer");

        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        if (audio != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                wasAudioMuted = audio.isStreamMute(AudioManager.STREAM_NOTIFICATION);
            }

            audio.setStreamMute(AudioManager.STREAM_NOTIFICATION, true);
            logger.log("mute audio");
        }

        // Shared by the listener callbacks: partial results add to it, and it is cleared after
        // each final result or no-match.
        List<String> phrases = new ArrayList<>();
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(activity);
        speechRecognizer.setRecognitionListener(new RecognitionListener() {
            @Override
            public void onReadyForSpeech(Bundle params) {
                logger.log("---------------");
                logger.log("Ready to listen");
                // Every callback that updates lastSpeechTime resets the freeze watchdog's 10 s
                // window.
                lastSpeechTime = System.currentTimeMillis();
            }

            @Override
            public void onBeginningOfSpeech() {
                logger.log("Speech started");
                lastSpeechTime = System.currentTimeMillis();
            }

            @Override
            public void onEndOfSpeech() {
                logger.log("Speech ended");
                lastSpeechTime = System.currentTimeMillis();
            }

            // Maps the RMS level to 128..255 and publishes a waveform every 10 samples
            @Override
            public synchronized void onRmsChanged(float rmsdB) {
                int rms;
                if (rmsdB < 2.0) {
                    rms = 128;
                } else if (rmsdB >= 2.0 && rmsdB < 10.0) {
                    // For example, 6.0 dB gives 128 + (4 × 127) / 8 = 128 + 63 = 191 after the int
                    // cast.
                    rms = 128 + (int) (((rmsdB - 2.0f) * 127.0f) / 8.0f);
                } else {
                    rms =  255;
                }

                int[] buffer = rmsBuffer;
                int index = rmsIndex;
                int next = rmsIndex = index + 1;
                buffer[index] = rms;

                // After the tenth sample the full buffer is published and a new empty one starts
                // at index 0.
                if (next == buffer.length) {
                    commandResult.postValueAsync(new Waveform(buffer));
                    rmsIndex = 0;
                    rmsBuffer = new int[10];
                }
            }

            @Override
            public void onBufferReceived(byte[] buffer) {
                logger.log("onBufferReceived " + buffer);
            }

            @Override
            public void onError(int error) {
                // ERROR_NO_MATCH is expected and not logged, and any partial phrases gathered so
                // far are handled as the result.
                if (error != SpeechRecognizer.ERROR_NO_MATCH) {
                    logger.log("Error " + error);
                }
                // Errors also count as activity, so the watchdog does not treat an error loop as a
                // freeze.
                lastSpeechTime = System.currentTimeMillis();
                if (error != SpeechRecognizer.ERROR_NO_MATCH) {
                    // ERROR_RECOGNIZER_BUSY is retried after 2 s. Any other error restarts
                    // listening at once.
                    if (error != SpeechRecognizer.ERROR_RECOGNIZER_BUSY) {
                        startListening2();
                    } else {
                        Handler handler = new Handler();
                        handler.postDelayed(new DispatchRunnable(VoiceAssistant.this, true), 2000L);
                    }
                } else {
                    if (phrases.isEmpty()) {
                        logger.log("No parse results");
                    } else {
                        logger.log("Parsed speech [partial]: " + phrases);
                    }

                    onSpeechResults(phrases);
                    // Cleared so the next utterance starts with an empty buffer.
                    phrases.clear();
                }
            }

            @Override
            public void onResults(Bundle params) {
                lastSpeechTime = System.currentTimeMillis();
                ArrayList<String> parsedSpeech = params.getStringArrayList("results_recognition");
                logger.log("Parsed speech: " + parsedSpeech);
                onSpeechResults(parsedSpeech);
                phrases.clear();
            }

            @Override
            public void onPartialResults(Bundle params) {
                lastSpeechTime = System.currentTimeMillis();
                ArrayList<String> partialSpeech = params.getStringArrayList("results_recognition");
                logger.log("onPartialResults: " + partialSpeech);

                // During a dialog, the top partial hypothesis is sent to the line writer for live
                // display.
                if (listening && partialSpeech != null && !partialSpeech.isEmpty()) {
                    lineWriter.enqueue(partialSpeech.get(0));
                }

                ArrayList<String> unstableSpeech = params.getStringArrayList("android.speech.extra.UNSTABLE_TEXT");
                logger.log("onPartialResults [unstable]: " + unstableSpeech);

                if (partialSpeech != null) {
                    // Each callback appends, so partial "call" followed by "call john" leaves both
                    // entries in the buffer.
                    phrases.addAll(partialSpeech);
                }

                if (unstableSpeech != null) {
                    phrases.addAll(unstableSpeech);
                }

                // Removes every empty string, not just the first one.
                phrases.removeAll(Collections.singletonList(""));
            }

            @Override
            public void onEvent(int eventType, Bundle params) {
                logger.log("onEvent " + eventType + ", " + params);
            }
        });
        // Listening begins as soon as the listener is installed.
        startListening2();
    }

    /**
     * Cancels and destroys the recognizer if there is one, then publishes a flat waveform at 128,
     * the level the RMS mapping gives for silence.
     */
    public final void stopListening2() {
        if (speechRecognizer != null) {
            logger.log("Stop listening");
            speechRecognizer.cancel();
            speechRecognizer.destroy();

            if (defaultLevels == null) {
                defaultLevels = new int[10];
                for (int i = 0; i < 10; i++) {
                    defaultLevels[i] = 128;
                }
            }

            commandResult.postValueAsync(new Waveform(defaultLevels));
        }
    }
}

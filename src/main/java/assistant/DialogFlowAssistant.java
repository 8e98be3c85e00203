/*
 * Sends user utterances to Dialogflow one at a time until one is understood, delivering the
 * outcome through LiveData. The constructor sets up a SessionsClient and a random session, either
 * against a configured endpoint or with the bundled service account. execute marks loading, then
 * queryNext takes the next text, echoes it to the line writer and runs an AssistantTask on the
 * disk executor. Its ResponseCallback either publishes a command or calls queryNext again with the
 * same iterator, and it updates counterValue across requests.
 */
package assistant;

import android.content.Context;

import androidx.lifecycle.LiveData;

import androidx.lifecycle.MutableLiveData;

import com.google.api.gax.core.FixedCredentialsProvider;
import com.google.api.gax.core.NoCredentialsProvider;
import com.google.auth.oauth2.GoogleCredentials;
import com.google.auth.oauth2.ServiceAccountCredentials;
import com.google.cloud.dialogflow.v2.SessionName;
import com.google.cloud.dialogflow.v2.SessionsClient;
import com.google.cloud.dialogflow.v2.SessionsSettings;
import com.google.protobuf.Struct;
import com.google.protobuf.Value;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.silvertech.R;

import app.assistant2.AssistantController;
import app.callbacks2.BoundTask;
import app.core.event.EventLiveData;
import app.di2.AppComponent;
import app.executor.ExecutorHolder;
import app.launcher.AppPreferences;
import app.opentok.tasks.DispatchTask;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class DialogFlowAssistant extends CommandRequestBase
{
    public SessionsClient sessionsClient;
    public SessionName sessionName;
    /**
     * Consecutive counter actions seen; ResponseCallback increments it and resets it to 0.
     */
    public int counterValue;
    public AppPreferences settings;
    public ExecutorHolder executor;
    /** networkPreferences key of the language server's endpoint, e.g. http://127.0.0.1:8080. */
    public static final String ENDPOINT_PREFERENCE = "assistantEndpointPreference";
    
    public DialogFlowAssistant(final Context context, final String token, final String s, final AssistantController.DialogLogger dialogLogger, final AssistantController.LineWriter lineWriter, final EventLiveData<Boolean> eventLiveData) {
        super(token, s, dialogLogger, lineWriter, eventLiveData);
        // Executors and preferences come from the application's component, so the context's
        // application must be an OscarApplication.
        final AppComponent appComponent = (AppComponent) ((OscarApplication)context.getApplicationContext()).appComponent;
        executor = appComponent.dispatcherProvider.get();
        settings = appComponent.preferencesProvider.get();
        final GoogleCredentials googleCredentials;
        // The language server's address, a network preference beside hostUrlPreference; unset,
        // the client goes to Dialogflow itself with the service account of the raw resource.
        final String endpoint = settings.networkPrefs.getString(ENDPOINT_PREFERENCE, null);
        try {
            if (endpoint != null) {
                // Dialogflow's HTTP/JSON transport at the set endpoint, with no credentials: the
                // project id is read from the raw resource's "project_id".
                java.util.Scanner scanner = new java.util.Scanner(context.getResources().openRawResource(R.raw.oscarassistantdemo_mtoe_713b9570e34d), "UTF-8").useDelimiter("\\A");
                final String json = scanner.hasNext() ? scanner.next() : "{}";
                scanner.close();
                // optString yields an empty string when project_id is absent.
                final String projectId = new org.json.JSONObject(json).optString("project_id");
                sessionsClient = SessionsClient.create(SessionsSettings.newHttpJsonBuilder().setEndpoint(endpoint).setCredentialsProvider(NoCredentialsProvider.create()).build());
                // A fresh random UUID per instance gives each assistant its own session.
                sessionName = SessionName.of(projectId, UUID.randomUUID().toString());
                return;
            }
            final GoogleCredentials fromStream;
            // try-with-resources closes the resource stream even when parsing fails.
            try (java.io.InputStream credentialsStream = context.getResources().openRawResource(R.raw.oscarassistantdemo_mtoe_713b9570e34d)) {
                fromStream = googleCredentials = GoogleCredentials.fromStream(credentialsStream);
            }
            // The cast requires service-account credentials; other credential types throw
            // ClassCastException, which the catch below does not handle.
            final String projectId = ((ServiceAccountCredentials)googleCredentials).getProjectId();
            sessionsClient = SessionsClient.create(SessionsSettings.newBuilder().setCredentialsProvider(FixedCredentialsProvider.create((GoogleCredentials)fromStream)).build());
            sessionName = SessionName.of(projectId, UUID.randomUUID().toString());
        }
        catch (IOException | org.json.JSONException ex) {
            // On a read or JSON failure the trace is printed and sessionsClient and sessionName
            // stay null.
            ex.printStackTrace();
        }
    }
    
    @Override
	public LiveData<AssistantCommand> execute(final Context ignoredCtx, final List<String> requestTexts, final String requestEvent) {
        // Shows loading before the first request; texts are copied so later changes to the
        // caller's list do not affect the iteration. requestTexts must not be empty, since
        // queryNext calls next at once.
        this.loading.postValueAsync(Boolean.TRUE);
        final MutableLiveData<AssistantCommand> liveData = new MutableLiveData<AssistantCommand>();
        this.queryNext((MutableLiveData<AssistantCommand>)liveData, new ArrayList<String>(requestTexts).iterator(), requestEvent);
        return (LiveData<AssistantCommand>)liveData;
    }
    
    public final String getLanguageCode() {
        // Czech is sent to DialogFlow as Polish
        if ("cs".equals(this.settings.getLanguage2())) {
            return "pl";
        }
        return this.settings.getLanguage2();
    }
    
    /**
     * Copies each field's string value; getStringValue returns an empty string for non-string
     * values, so a number field maps to "".
     */
    public final Map<String, String> structToMap(final Struct struct) {
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        final Map<String, Value> fieldsMap = struct.getFieldsMap();
        for (final String key : fieldsMap.keySet()) {
            hashMap.put(key, fieldsMap.get(key).getStringValue());
        }
        return hashMap;
    }

    /**
     * Consumes the next text, echoes it through a DispatchTask on the controller's default
     * executor, and runs the request on the disk executor. The same eventName is passed on every
     * retry, so when it is set each retry sends the event again rather than the new text.
     */
    public final void queryNext(final MutableLiveData<AssistantCommand> liveData, final Iterator<String> iterator, final String eventName) {
        final String text = iterator.next();
        this.commandCallback.controller.executor.defaultExecutor.execute(new DispatchTask(commandCallback, text));
        executor.diskExecutor.execute(new BoundTask(executor, new AssistantTask(this, eventName, text), new ResponseCallback(this, iterator, liveData, eventName, text)));
    }
}

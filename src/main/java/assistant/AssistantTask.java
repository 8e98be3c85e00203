/*
 * Runs one of three blocking jobs as a Callable, picked by which constructor built it: a
 * Dialogflow intent detection, a notification lookup, or a lookup of two users by id. Each
 * constructor stores a kind code and the target, and call switches on that code, casting target
 * back to the matching type. The two string fields carry the event name and text for Dialogflow,
 * but serve as the two lookup keys in the other jobs.
 */
package assistant;

import android.util.Pair;

import com.google.cloud.dialogflow.v2.DetectIntentRequest;
import com.google.cloud.dialogflow.v2.EventInput;
import com.google.cloud.dialogflow.v2.QueryInput;
import com.google.cloud.dialogflow.v2.TextInput;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.protobuf.Struct;
import com.google.protobuf.Value;
import com.lanlenex.oscar.model.remote.FullUser;

import app.data.NotificationRepository;
import app.data.UserRepository;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

public final class AssistantTask implements Callable {
    /**
     * 0 for Dialogflow, 1 for notifications, 2 for users; set only by the constructors.
     */
    public final int kind;
    public final Object target;
    public final String eventName;
    public final String text;

    @Override
    public final Object call() {
        final int n = kind;
        Object o = null;
        switch (n) {
            // Reached for kind 2, the user lookup.
            default: {
                final UserRepository userRepository = (UserRepository) target;
                FullUser second = null;

                // Fetches both ids in one query, then matches each returned user to its id; the
                // pair holds the eventName user first and the text user second, either one null
                // when not found.
                final List<FullUser> users = userRepository.userDao.getByIds(Arrays.asList(eventName, text));
                for (FullUser next : users) {
                    if (eventName != null && eventName.equals(next.getUserID())) {
                        o = next;
                    }
                    if (text != null && text.equals(next.getUserID())) {
                        second = next;
                    }
                }
                return Pair.create(o, second);
            }
            case 1: {
                // Kind 1 returns whatever the dao finds for the two keys.
                return ((NotificationRepository)target).dao.findOne(eventName, text);
            }
            case 0: {
                final DialogFlowAssistant dialogFlowAssistant = (DialogFlowAssistant) target;
                final String eventName = this.eventName;
                final String text = this.text;
                Objects.requireNonNull(dialogFlowAssistant);

                QueryInput queryInput;
                // A non-null event name takes precedence over text; the event also passes the
                // assistant's user name as the username parameter.
                if (eventName != null) {
                    dialogFlowAssistant.reportStatus("Send request to DialogFlow with event '" + eventName + "', user name '" + dialogFlowAssistant.name + "'");
                    queryInput = QueryInput.newBuilder()
                            .setEvent(EventInput.newBuilder()
                                    .setName(eventName)
                                    .setLanguageCode(dialogFlowAssistant.getLanguageCode())
                                    .setParameters(
                                            Struct.newBuilder()
                                                    .putFields("username",
                                                            Value.newBuilder().setStringValue(dialogFlowAssistant.name).build())
                                                    .build())
                                    .build())
                            .build();
                } else {
                    dialogFlowAssistant.reportStatus("Send request to DialogFlow with text '" + text + "'");
                    queryInput = QueryInput.newBuilder()
                            .setText(TextInput.newBuilder()
                                    .setText(text)
                                    .setLanguageCode(dialogFlowAssistant.getLanguageCode())
                                    .build())
                            .build();
                }
                DetectIntentRequest detectIntentRequest =
                        DetectIntentRequest.newBuilder()
                                .setSession(dialogFlowAssistant.sessionName.toString())
                                .setQueryInput(queryInput)
                                .build();

                try {
                    o = dialogFlowAssistant.sessionsClient.detectIntent(detectIntentRequest);
                } catch (Throwable e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                return o;
            }
        }
    }

    /**
     * Notification lookup, using eventName and text as the two dao keys.
     */
    public AssistantTask(final NotificationRepository target, final String eventName, final String text) {
        super();
        kind = 1;
        this.target = target;
        this.eventName = eventName;
        this.text = text;
    }

    /**
     * User lookup, using eventName and text as the two user ids.
     */
    public AssistantTask(final UserRepository target, final String eventName, final String text) {
        super();
        kind = 2;
        this.target = target;
        this.eventName = eventName;
        this.text = text;
    }

    /**
     * Dialogflow request for the event name or, when that is null, the text.
     */
    public AssistantTask(final DialogFlowAssistant target, final String eventName, final String text) {
        super();
        kind = 0;

        this.target = target;
        this.eventName = eventName;
        this.text = text;
    }
}

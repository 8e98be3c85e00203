/*
 * Handles a background task's result in one of two ways, chosen by the constructor used. Kind 1
 * receives a pair of users and writes a from/to description into an activity row, provided the row
 * still shows the same request. Kind 0 receives a Dialogflow response and turns it into an
 * AssistantCommand, retrying with the assistant's next text when the response is null or
 * unrecognized and updating the assistant's counter. Fields are reused across kinds: for kind 1,
 * eventName and text hold the two user ids, iterator holds a Context and requestCallback the
 * formatter callback.
 */
package assistant;

import android.content.Context;
import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import com.google.cloud.dialogflow.v2.DetectIntentResponse;
import com.google.cloud.dialogflow.v2.Intent;
import com.google.cloud.dialogflow.v2.QueryResult;
import com.google.protobuf.Value;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.silvertech.R;

import app.actions.ActivityAdapter;
import app.assistant2.AssistantController;
import app.executor.ExecutorHolder;
import app.launcher.ActivityFormatter;
import app.ui.MultiCallback;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class ResponseCallback implements ExecutorHolder.ResultCallback {
    /**
     * 0 for Dialogflow responses, 1 for activity descriptions.
     */
    public final int kind;
    public final Object target;
    public final String eventName;
    public final Object iterator;
    public final Object requestCallback;
    public final String text;

    @Override
    public final void onResult(Object result) {
        int n = kind;
        if (n != 0) {
            ActivityFormatter formatter = (ActivityFormatter) this.target;
            String fromId = eventName;
            String toId = text;
            Context context = (Context) this.iterator;
            ActivityFormatter.Callback callback = (ActivityFormatter.Callback) this.requestCallback;
            // Expects a Pair whose first user matches fromId and second matches toId; a null
            // result leaves both users null.
            Pair pair = (Pair) result;
            // getUserId must not return null here, since equals is called on it below.
            String userId = formatter.prefs.getUserId();
            String firstName = formatter.prefs.userPrefs.getString("first", "");
            FullUser first;
            if (pair != null) {
                first = (FullUser) pair.first;
            } else {
                first = null;
            }
            FullUser second;
            if (pair != null) {
                second = (FullUser) pair.second;
            } else {
                second = null;
            }
            String from = null;
            String to;
            // The current user shows as the stored first name and the other side is formatted;
            // with userId "a", fromId "a" and toId "b", from is the first name and to is b's
            // formatted name. When neither id is the current user, each non-null id is formatted,
            // and with both null nothing is shown.
            if (userId.equals(fromId)) {
                to = ActivityFormatter.formatName(second);
                from = firstName;
            } else if (userId.equals(toId)) {
                from = ActivityFormatter.formatName(first);
                to = firstName;
            } else if (fromId != null) {
                from = ActivityFormatter.formatName(first);
                to = toId != null ? ActivityFormatter.formatName(second) : null;
            } else if (toId != null) {
                to = ActivityFormatter.formatName(second);
            } else {
                to = null;
            }
            // Builds at most two lines, from then to, separated by a newline only when both exist;
            // the text is empty when both are null.
            StringBuilder sb = new StringBuilder();
            if (from != null) {
                sb.append(context.getString(R.string.activity_description_from, from));
                if (to != null) {
                    sb.append('\n');
                }
            }
            if (to != null) {
                sb.append(context.getString(R.string.activity_description_to, to));
            }
            String description = sb.toString();
            // The callback must be a MultiCallback whose target is the row's view holder.
            ActivityAdapter.ActivityViewHolder activityViewHolder = (ActivityAdapter.ActivityViewHolder) ((MultiCallback) callback).target;
            // A row rebound since the lookup started keeps its new item's text.
            if (activityViewHolder.descriptionView.getTag() == callback) {
                activityViewHolder.descriptionView.setText(description);
            }
            return;
        }


        final DialogFlowAssistant dialogFlowAssistant = (DialogFlowAssistant) target;
        final Iterator iterator = (Iterator) this.iterator;
        // For kind 0, requestCallback is the LiveData returned by execute.
        MutableLiveData<AssistantCommand> mutableLiveData = (MutableLiveData<AssistantCommand>) this.requestCallback;
        String eventName = this.eventName;
        String text = this.text;
        DetectIntentResponse detectIntentResponse = (DetectIntentResponse) result;
        Objects.requireNonNull(dialogFlowAssistant);
        // A null response, including one from a request that threw, moves on to the next text;
        // after the last text the command carries code unrecognizedInput.
        if (detectIntentResponse == null) {
            final AssistantController.DialogLogger statusCallback = dialogFlowAssistant.statusCallback;
            if (statusCallback != null) {
                statusCallback.log("DialogFlow returned null");
            }
            if (iterator.hasNext()) {
                dialogFlowAssistant.queryNext(mutableLiveData, iterator, eventName);
                return;
            }
            final AssistantCommand assistantCommand = new AssistantCommand(text);
            assistantCommand.code = "unrecognizedInput";
            // LiveData.setValue must run on the main thread, so this callback has to be delivered
            // there.
            mutableLiveData.setValue((AssistantCommand) assistantCommand);
        } else {

            final QueryResult queryResult = detectIntentResponse.getQueryResult();
            final AssistantCommand command = new AssistantCommand(text);
            if (queryResult.getIntent().getEndInteraction()) {
                command.endInteraction = true;
            }


            String resultString = queryResult.getFulfillmentText();
            if (!resultString.isEmpty()) {
                dialogFlowAssistant.reportStatus("DialogFlow result text: '" + resultString + "'");
                command.resultText = resultString;
            }


            resultString = queryResult.getAction();

            // Unrecognized input also retries with the next text; after the last one the command
            // is delivered without a code, keeping any fulfillment text.
            if ("input.unknown".equals(resultString)) {
                final AssistantController.DialogLogger statusCallback = dialogFlowAssistant.statusCallback;
                if (statusCallback != null) {
                    statusCallback.log("DialogFlow haven't recognized input");
                }
                if (iterator.hasNext()) {
                    dialogFlowAssistant.queryNext(mutableLiveData, iterator, eventName);
                } else {
                    mutableLiveData.setValue((AssistantCommand) command);
                }
            } else if (resultString.startsWith("action_counter_")) {
                dialogFlowAssistant.reportStatus("DialogFlow action: " + resultString);
                final int maxCount = Integer.parseInt(resultString.replace("action_counter_", ""));
                if (++dialogFlowAssistant.counterValue >= maxCount) {
                    final AssistantController.DialogLogger statusCallback = dialogFlowAssistant.statusCallback;
                    if (statusCallback != null) {
                        statusCallback.log("DialogFlow counter exceeded");
                    }
                    dialogFlowAssistant.counterValue = 0;
                    command.code = "sendNoInputInfinite";
                    mutableLiveData.setValue((AssistantCommand) command);
                } else {
                    dialogFlowAssistant.reportStatus("DialogFlow counter value is " + dialogFlowAssistant.counterValue + ", max is " + maxCount);
                    mutableLiveData.setValue((AssistantCommand) command);
                }
            } else {
                // Any other action ends the run of counter actions.
                dialogFlowAssistant.counterValue = 0;
                String deepLink = null;

                //deep link check

                final List fulfillmentMessagesList = queryResult.getFulfillmentMessagesList();
                // A deep link is read only from the payload of the second fulfillment message,
                // under the key deepLink.
                if (fulfillmentMessagesList.size() > 1) {
                    final Value value = ((Intent.Message)fulfillmentMessagesList.get(1)).getPayload().getFieldsMap().get("deepLink");
                    if (value != null) {
                        deepLink = value.getStringValue();
                    }
                }
                // A non-empty deep link wins: the command carries it with no code or parameters.
                if (deepLink != null && !deepLink.isEmpty()) {
                    dialogFlowAssistant.reportStatus("DialogFlow result deepLink: '" + deepLink + "'");
                    command.deepLink = deepLink;
                    mutableLiveData.setValue((AssistantCommand) command);
                } else {
                    // A non-empty action becomes the code, with the query parameters and, when
                    // present, the first output context's parameters as string maps; an empty
                    // action delivers the command with only its trigger text, reply text and end
                    // flag.
                    if (!resultString.isEmpty()) {
                        dialogFlowAssistant.reportStatus("DialogFlow result command: '" + resultString + "'");
                        command.code = resultString;
                        command.params = dialogFlowAssistant.structToMap(queryResult.getParameters());
                        if (queryResult.getOutputContextsCount() > 0) {
                            command.contextParams = dialogFlowAssistant.structToMap(queryResult.getOutputContexts(0).getParameters());
                        }
                    }
                    mutableLiveData.setValue((AssistantCommand) command);
                }
            }
        }
    }

    /**
     * Activity-description callback: fromId and toId are the looked-up ids, context resolves the
     * strings, and callback identifies the row's request.
     */
    public ResponseCallback(ActivityFormatter formatter, String fromId, String toId, Context context, ActivityFormatter.Callback callback) {
        this.kind = 1;
        this.target = formatter;
        this.eventName = fromId;
        this.text = toId;
        this.iterator = context;
        this.requestCallback = callback;
    }

    /**
     * Dialogflow callback sharing the assistant's text iterator, so a retry continues where this
     * request left off.
     */
    public ResponseCallback(DialogFlowAssistant assistant, Iterator iterator, MutableLiveData liveData, String eventName, String text) {
        this.kind = 0;
        this.target = assistant;
        this.iterator = iterator;
        this.requestCallback = liveData;
        this.eventName = eventName;
        this.text = text;
    }
}

/*
 * Dispatches an asynchronous result to one of several VoiceAssistant reactions, chosen by the kind
 * fixed at construction. Kinds 0 to 3 pass an AssistantCommand to handleResult, kind 4 speaks a
 * notification count, kind 5 opens a matched app, and any other kind speaks a user's full name.
 */
package app.assistant2;

import com.lanlenex.oscar.model.UserApp;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.silvertech.R;

import assistant.AssistantCommand;

import app.support.ValueCallback;

import java.util.Objects;

public final class AssistantCallback implements ValueCallback {
    public final VoiceAssistant assistant;
    public final int kind;

    public AssistantCallback(VoiceAssistant voiceAssistant, int kind) {
        this.kind = kind;
        this.assistant = voiceAssistant;
    }

    @Override
    public void invoke(Object obj) {
        // The kind decides what type obj is cast to, so a callback built with the wrong kind
        // throws ClassCastException here.
        switch (this.kind) {
            case 0:
            case 1:
            case 2:
            case 3:
                this.assistant.handleResult((AssistantCommand) obj);
                return;
            case 4:
                VoiceAssistant voiceAssistant2 = this.assistant;
                Integer num = (Integer) obj;
                Objects.requireNonNull(voiceAssistant2);
                // A null count says nothing and leaves the assistant as it was.
                if (num != null) {
                    voiceAssistant2.speak(voiceAssistant2.getLocalizedString(R.string.voice_assistant_notifications_count, num));
                    return;
                }
                return;
            case 5:
                VoiceAssistant voiceAssistant3 = this.assistant;
                UserApp userApp = (UserApp) obj;
                // A null app means nothing matched and is answered with informNoMatch; for a
                // match, currentResult must already be set or reading its code throws.
                if (userApp != null) {
                    AssistantCommand result = voiceAssistant3.currentResult;
                    voiceAssistant3.addLine(null, result.code, result.deepLink);
                    // Once the app is opened, finishInforming and startListening2 run so the
                    // assistant goes back to listening.
                    voiceAssistant3.actionHandler.handleAppClick(voiceAssistant3.navController, voiceAssistant3.activity, userApp, voiceAssistant3.userSession.getUserId(), false, R.id.assistant, false, null);
                    voiceAssistant3.finishInforming();
                    voiceAssistant3.startListening2();
                    return;
                }
                voiceAssistant3.informNoMatch();
                return;
            // Covers every kind outside 0 to 5 and expects a FullUser, possibly null.
            default:
                VoiceAssistant voiceAssistant4 = this.assistant;
                FullUser fullUser = (FullUser) obj;
                Objects.requireNonNull(voiceAssistant4);
                if (fullUser != null) {
                    voiceAssistant4.speak(voiceAssistant4.getLocalizedString(R.string.voice_assistant_say_user_name, fullUser.getFullName()));
                    return;
                }
                return;
        }
    }
}

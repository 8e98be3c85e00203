/*
 * Places calls requested by voice and speaks text, with the branch chosen by kind. Kind 0 speaks
 * contactId when a Boolean result is non-null. Kind 1 takes a user search list and calls the first
 * user, or else looks up a group chat by the same name. Any other kind starts a group call for a
 * found group chat or reports no match. As an RxJava Consumer, accept speaks contactId whenever a
 * response body arrives.
 */
package app.assistant2;

import com.lanlenex.oscar.activities.CallActivity;
import com.lanlenex.oscar.db.model.GroupChat;
import com.lanlenex.oscar.model.remote.FullUser;

import app.callbacks2.ParticipantMapper;
import okhttp3.ResponseBody;
import app.support.CollectionUtils;
import app.support.OneShotObserver;
import app.support.ValueCallback;

import java.util.List;
import java.util.Objects;

public final class CallCallback implements ValueCallback, io.reactivex.functions.Consumer {
    public final VoiceAssistant assistant;
    public final String contactId;
    public final int kind;

    public CallCallback(VoiceAssistant voiceAssistant, String contactId, int kind) {
        this.kind = kind;
        this.assistant = voiceAssistant;
        this.contactId = contactId;
    }

    @Override
    public void invoke(Object obj) {
        if (this.kind != 0) {
            VoiceAssistant voiceAssistant;
            String str;
            if (this.kind != 1) {
                voiceAssistant = this.assistant;
                str = this.contactId;
                GroupChat groupChat = (GroupChat) obj;
                Objects.requireNonNull(voiceAssistant);
                if (groupChat != null) {
                    // Participants are mapped through ParticipantMapper, and contactId is passed
                    // along as the last argument.
                    CallActivity.startGroupCall(voiceAssistant.activity, CollectionUtils.transform(groupChat.getParticipants(), ParticipantMapper.INSTANCE), str);
                } else {
                    voiceAssistant.informNoMatch();
                }
            } else {
                voiceAssistant = this.assistant;
                str = this.contactId;
                List list = (List) obj;
                Objects.requireNonNull(voiceAssistant);
                // The list must not be null; an empty list means no user matched the name.
                if (!list.isEmpty()) {
                    // Only the first match is called, even when several users match.
                    FullUser fullUser = (FullUser) list.get(0);
                    CallActivity.startCallWithParticipant(voiceAssistant.activity, fullUser.getUserID(), fullUser.getFullName());
                } else {
                    // Observes the group chat lookup once; the kind 3 callback takes the group
                    // chat branch above.
                    new OneShotObserver(voiceAssistant.operatorRepository.groupChatDao.findByName(str), new CallCallback(voiceAssistant, str, 3));
                }
            }
        } else {
            VoiceAssistant voiceAssistant2 = this.assistant;
            String str2 = this.contactId;
            Boolean bool = (Boolean) obj;
            Objects.requireNonNull(voiceAssistant2);
            if (bool != null) {
                voiceAssistant2.speak(str2);
            }
        }
    }

    @Override
    public void accept(Object obj) {
        ResponseBody response = (ResponseBody) obj;
        this.assistant.speak(this.contactId);
    }
}

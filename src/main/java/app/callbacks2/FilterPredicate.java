/*
 * Holds one string and an int flag, both fixed at construction. The flag chooses which comparison
 * matches runs against that string and which action invoke performs with it. Because the string
 * cannot change, each distinct target string needs its own instance. accept ignores both fields
 * and records any throwable it receives to Crashlytics.
 */
package app.callbacks2;

import android.telephony.PhoneNumberUtils;
import android.util.Pair;

import androidx.fragment.app.Fragment;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.oscar.db.model.ConversationContact;
import com.lanlenex.oscar.db.model.PhoneContact;
import com.lanlenex.oscar.model.Reminder;
import com.lanlenex.oscar.model.UserApp;
import com.lanlenex.oscar.model.projectconfig.ProjectConfig;
import com.lanlenex.oscar.model.projectconfig.Tab;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.model.remote.GroupParticipant;
import com.lanlenex.oscar.model.remote.call.CallParticipant;
import com.lanlenex.oscar.model.remote.call.CallReportPayload;

import app.data.ContactsRepository;
import app.launcher.ActionHandler;
import app.call.VideoCallViewModel;
import app.assistant2.VoiceAssistant;
import app.socket.SocketConnection;
import app.support.DeepLinkRouter;

import java.util.Map;

public final class FilterPredicate implements app.support.Matcher2, app.support.ValueCallback, io.reactivex.functions.Consumer {

    /**
     * matches and invoke read the flag separately. Flag 14 has its own branch only in invoke; in
     * matches it falls to the UserApp default. Every flag except 14 sends value over the socket in
     * invoke.
     */
    public final int flag;
    /**
     * Branches differ on a null value. Cases 4, 5, 6, 9, 11 and 13 call a method on it and throw.
     * Cases 1, 2, 7, 8, 12 and 18 pass it to equals and simply get false. Case 10 checks for null
     * and returns false.
     */
    public final String value;

    /**
     * The string comes first and the flag second, the reverse of the field order.
     */
    public FilterPredicate(String value, int flag) {
        this.flag = flag;
        this.value = value;
    }

    /**
     * Every flag takes this same path. An argument that is not a Throwable fails the cast.
     */
    @Override
    public void accept(Object o) {
        Throwable error = (Throwable) o;
        FirebaseCrashlytics.getInstance().recordException(error);
    }

    @Override
    public boolean matches(Object o) {
        switch (flag) {
            case 1: {
                String value = this.value;
                FullUser user2 = (FullUser) o;
                return user2.getUserID().equals(value);
            }
            case 2: {
                String value = this.value;
                Reminder reminder = (Reminder) o;
                return reminder.getId().equals(value);
            }
            case 3: {
                String value = this.value;
                ContactItem contact = (ContactItem) o;
                // Only items typed "oscar" or "contact" can match. Headers and other kinds are
                // rejected before any name is checked.
                if (!contact.getType().equals("oscar") && !contact.getType().equals("contact")) {
                    return false;
                }
                // This is a case-insensitive prefix test on the first or last name. For example,
                // value "an" matches first name "Anna" but not "Joanna".
                if ((contact.getFirstName() != null && contact.getFirstName().toLowerCase().startsWith(value.toLowerCase())) || (contact.getLastName() != null && contact.getLastName().toLowerCase().startsWith(value.toLowerCase()))) {
                    return true;
                }
                if (contact.getName() != null) {
                    // Next it tries each whitespace-separated word of the full name. So "an"
                    // matches "Mary Ann Lee" through the word "ann".
                    String[] parts = contact.getName().toLowerCase().split("\\s");
                    for (String part : parts) {
                        if (part.startsWith(value.toLowerCase())) {
                            return true;
                        }
                    }
                }
                return false;
            }
            case 4: {
                String value = this.value;
                String user = (String) o;
                // This is a case-insensitive substring test, so value "li" matches "Oliver".
                return user.toLowerCase().contains(value.toLowerCase());
            }
            case 5: {
                String value = this.value;
                CallReportPayload.EventLog log = (CallReportPayload.EventLog) o;
                // Calling value.equals(log.type) means a null log.type gives false instead of
                // throwing.
                return value.equals(log.type);
            }
            case 6: {
                String value = this.value;
                String user = (String) o;
                return value.equals(user);
            }
            case 7: {
                String value = this.value;
                CallReportPayload.UserData userData = (CallReportPayload.UserData) o;
                return userData.userId.equals(value);
            }
            // Case 8 runs the same test as case 7. Likewise cases 5 and 9, and cases 19 and 20,
            // share one test.
            case 8: {
                String value = this.value;
                CallReportPayload.UserData userData = (CallReportPayload.UserData) o;
                return userData.userId.equals(value);
            }
            case 9: {
                String value = this.value;
                CallReportPayload.EventLog log = (CallReportPayload.EventLog) o;
                return value.equals(log.type);
            }
            case 10: {
                String value = this.value;
                GroupParticipant p = (GroupParticipant) o;
                // A null participant, null name or null value all yield false here. Most other
                // cases dereference the argument and would throw on null.
                if (p != null && p.getName() != null && value != null) {
                    // The pattern \s+ treats a run of spaces as one separator. For example, "Maria
                    // Lopez" with value "lo" reaches the word "Lopez" and returns true.
                    String[] parts = p.getName().split("\\s+");
                    for (String part : parts) {
                        if (part.toLowerCase().startsWith(value.toLowerCase())) {
                            return true;
                        }
                    }
                }
                return false;
            }
            case 11: {
                String value = this.value;
                GroupParticipant p = (GroupParticipant) o;
                return value.equals(p.getUser());
            }
            case 12: {
                String value = this.value;
                CallParticipant participant = (CallParticipant) o;
                return participant.getUserID().equals(value);
            }
            case 13: {
                String value = this.value;
                FullUser user = (FullUser) o;
                return value.equals(user.getUserID());
            }
            case 20: {
                String value = this.value;
                ConversationContact contact = (ConversationContact) o;
                // PhoneNumberUtils.compare tolerates formatting differences, so the same number
                // written with or without separators still matches.
                return PhoneNumberUtils.compare(value, contact.getPhoneNumber());
            }
            case 19: {
                String value = this.value;
                ConversationContact contact = (ConversationContact) o;
                return PhoneNumberUtils.compare(value, contact.getPhoneNumber());
            }
            case 18: {
                String value = this.value;
                PhoneContact contact = (PhoneContact) o;
                return contact.getContactId().equals(value);
            }
            case 15: {
                String value = this.value;
                Tab tab = (Tab) o;
                // Here value is treated as a tab code, and the actual test is left to
                // ProjectConfig.
                return ProjectConfig.isTabWithCode(value, tab);
            }
            // Flags 14, 16, 17 and any other unlisted flag compare the app card's title, ignoring
            // case. For example, value "weather" matches the title "Weather". A null card or null
            // title throws.
            default: {
                String value = this.value;
                UserApp app = (UserApp) o;
                return app.getCard().getTitle().equalsIgnoreCase(value);
            }
        }
    }

    /**
     * Flag 14 removes a fragment. Every other flag sends value over the socket.
     */
    @Override
    public void invoke(Object arg) {
        switch (flag) {
            case 14: {
                String command = this.value;
                androidx.fragment.app.FragmentManager manager = (androidx.fragment.app.FragmentManager) arg;
                Map<Pair<String, Integer>, DeepLinkRouter.Route> destinations = DeepLinkRouter.routes;
                // value is used as the fragment tag. When no fragment has that tag, no transaction
                // is started.
                Fragment fragment = manager.findFragmentByTag(command);
                if (fragment != null) {
                    androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
                    transaction.remove(fragment);
                    // commit schedules the removal instead of running it immediately. Until the
                    // manager runs its pending transactions, the fragment can still be found by
                    // its tag.
                    transaction.commit();
                }
                break;
            }
            default: {
                String value2 = this.value;
                SocketConnection connection = (SocketConnection) arg;
                connection.sendMessage(value2);
                break;
            }
        }
    }
}

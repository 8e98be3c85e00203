/*
 * Carries two strings and a mode and serves two roles. As a matcher it accepts contact items whose
 * type equals either string. As a callback it sends both strings as an event on the socket
 * connection it is given.
 */
package app.ui2;

import app.socket.SocketConnection;
import app.support.Matcher2;
import app.support.ValueCallback;
import com.lanlenex.oscar.db.model.ContactItem;

public final class ContactTypeFilter implements Matcher2, ValueCallback {
    public final int mode;
    public final String firstValue;
    public final String secondValue;

    public ContactTypeFilter(String string, String string2, int value) {
        this.mode = value;
        this.firstValue = string;
        this.secondValue = string2;
    }

    // Matches contact items whose type equals either of the two values.
    @Override
    public boolean matches(Object object) {
        ContactItem contactItem = (ContactItem) object;
        // getType must not return null, or equals throws. A null firstValue or secondValue simply
        // never matches.
        return contactItem.getType().equals(firstValue) || contactItem.getType().equals(secondValue);
    }

    @Override
    public void invoke(Object object) {
        // Both branches call sendEvent with firstValue and then secondValue, so the mode does not
        // change what is sent.
        switch (this.mode) {
            case 1: ((SocketConnection) object).sendEvent(firstValue, secondValue);
                return;
            default: ((SocketConnection) object).sendEvent(firstValue, secondValue);
                return;
        }
    }
}

/*
 * Holds one ContactItem and a mode, for use as a predicate or as an RxJava Consumer. As a Matcher2
 * it tells whether a candidate item has the same primary key as the held contact, and every mode
 * gives the same answer.
 */
package app.ui2;

import app.support.Matcher2;
import com.lanlenex.oscar.db.model.ContactItem;
import io.reactivex.functions.Consumer;

import java.util.Objects;

public final class ContactItemHandler implements Consumer, Matcher2 {
    public final int mode;
    public final ContactItem contact;

    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) {
        switch (this.mode) {
            case 0:
                ContactItem contactItem = this.contact;
                Throwable throwable = (Throwable) obj;
                Objects.toString(contactItem);
                return;
            default:
                ContactItem contactItem1 = this.contact;
                Throwable throwable1 = (Throwable) obj;
                Objects.toString(contactItem1);
                return;
        }
    }

    @Override // app.support.Matcher2
    public boolean matches(Object obj) {
        switch (this.mode) {
            case 2:
                ContactItem contactItem = this.contact;
                ContactItem contactItem2 = (ContactItem) obj;
                return contactItem2.sameContactByPrimaryKey(contactItem);
            default:
                ContactItem contactItem3 = this.contact;
                ContactItem contactItem4 = (ContactItem) obj;
                return contactItem4.sameContactByPrimaryKey(contactItem3);
        }
    }

    public ContactItemHandler(ContactItem contactItem, int mode) {
        this.mode = mode;
        // Every mode stores the same contact; only the mode field differs between instances.
        switch (mode) {
            case 1:
                this.contact = contactItem;
                return;
            case 2:
                this.contact = contactItem;
                return;
            default:
                this.contact = contactItem;
                return;
        }
    }
}

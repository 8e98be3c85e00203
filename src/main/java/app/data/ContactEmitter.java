package app.data;

import com.lanlenex.oscar.db.model.ContactItem;

import app.support.ErrorAndCompleteHandler;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

/**
 * Each subscription starts observeContact with the stored arguments and hands the emitter to two
 * ErrorAndCompleteHandler instances, modes 1 and 2. fetchRemote becomes observeContact's add flag.
 */
public final class ContactEmitter implements CompletableOnSubscribe {
    public final ContactRepository repository;
    public final String userId;
    public final ContactItem contact;
    public final boolean fetchRemote;
    public final boolean silent;

    @Override
    public final void subscribe(CompletableEmitter emitter) {
        this.repository.observeContact(this.userId, this.contact, this.fetchRemote, this.silent).subscribe(new ErrorAndCompleteHandler(emitter, 1), new ErrorAndCompleteHandler(emitter, 2));
    }

    public ContactEmitter(ContactRepository contactRepository, String userId, ContactItem contact, boolean fetchRemote, boolean silent) {
        this.repository = contactRepository;
        this.userId = userId;
        this.contact = contact;
        this.fetchRemote = fetchRemote;
        this.silent = silent;
    }
}

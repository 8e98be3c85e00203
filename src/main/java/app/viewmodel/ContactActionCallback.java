/*
 * An RxJava consumer that, when fired, queues a ContactLinkTask for one contact on the contact
 * repository's disk executor. The task gets the view model's query as it is at the moment accept
 * runs, the contact's id, and a flag of 0 for mode 0 and 1 for any other mode. The value passed to
 * accept is ignored.
 */
package app.viewmodel;

import app.data.ContactLinkTask;
import app.data.ContactRepository;
import app.executor.ExecutorHolder;

import com.lanlenex.oscar.db.model.ContactItem;

import io.reactivex.functions.Consumer;

public final class ContactActionCallback implements Consumer {

    public final int mode;
    public final ContactListViewModel viewModel;
    public final ContactItem contact;

    public ContactActionCallback(ContactListViewModel viewModel, ContactItem contact, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
        this.contact = contact;
    }

    @Override
    public final void accept(Object o) {
        // The two branches differ only in the last ContactLinkTask argument; a mode of 5, for
        // example, takes the default branch and passes 1.
        switch (mode) {
            case 0:
                ContactListViewModel viewModel = this.viewModel;
                ContactItem contact = this.contact;
                ContactRepository repository = viewModel.contactRepository;
                String query = viewModel.query;
                String contactId = contact.getId();
                ExecutorHolder appExecutors = repository.executor;
                ContactLinkTask task = new ContactLinkTask(repository, query, contactId, 0);
                appExecutors.diskExecutor.execute(task);
                return;
            default:
                ContactListViewModel viewModel2 = this.viewModel;
                ContactItem contact2 = this.contact;
                ContactRepository repository2 = viewModel2.contactRepository;
                String query2 = viewModel2.query;
                String contactId2 = contact2.getId();
                ExecutorHolder appExecutors2 = repository2.executor;
                ContactLinkTask task2 = new ContactLinkTask(repository2, query2, contactId2, 1);
                appExecutors2.diskExecutor.execute(task2);
                return;
        }
    }
}

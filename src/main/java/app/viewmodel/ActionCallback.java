/*
 * Reacts to any emitted value and ignores the value itself. It asks the admin view model's local
 * repository for the current contact's user, then runs the completion action. The kind value does
 * not change what happens.
 */
package app.viewmodel;

import app.data.UserRepository;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public final class ActionCallback implements Consumer {
    public final int kind;
    public final AdminViewModel viewModel;
    public final Action onDone;

    public ActionCallback(AdminViewModel adminViewModel, Action completionAction, int kind) {
        this.kind = kind;
        this.viewModel = adminViewModel;
        this.onDone = completionAction;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        switch (kind) {
            case 0: {
                UserRepository repository = viewModel.localRepository;
                // The repository-and-false constructor selects the ReminderCallback variant whose
                // onResult marks the contact and the fetched user as not admin and queues a
                // database save; onDone is called as soon as fetchUser returns.
                repository.fetchUser(viewModel.contact.getId(), new ReminderCallback(viewModel, false, repository));
                onDone.run();
                break;
            }
            default: {
                UserRepository repository = viewModel.localRepository;
                repository.fetchUser(viewModel.contact.getId(), new ReminderCallback(viewModel, false, repository));
                onDone.run();
                break;
            }
        }
    }
}

package app.callbacks2;

import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.apps.AddPhoneContactFragment;

import app.data.BackgroundTask;
import app.data.ContactsRepository;
import app.executor.ExecutorHolder;
import app.support.BooleanCallback;

/**
 * Runs once the contacts permission is answered after a phone contact was written to the device:
 * when granted, the device contacts are read again (as after the permission at start), so the new
 * contact shows in the app's lists.
 */
public final class ContactSavedTask implements BooleanCallback {
    public final AddPhoneContactFragment fragment;
    public final BaseActivity activity;

    public ContactSavedTask(AddPhoneContactFragment fragment, BaseActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onResult(boolean granted) {
        if (granted) {
            ContactsRepository repository = fragment.contactRepository;
            ExecutorHolder executorHolder = repository.conversationExecutor;
            executorHolder.executor.execute(new BoundTask(executorHolder, new BackgroundTask(repository, activity), CallbackAction.INSTANCE_0));
        }
    }
}

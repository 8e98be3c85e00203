package app.data;

import java.util.Collections;

/** Deletes the stored notifications of the given types (run on the disk executor). */
public final class DeleteNotificationsTask implements Runnable {
    public final NotificationRepository repository;
    public final String[] types;

    public DeleteNotificationsTask(NotificationRepository repository, String[] types) {
        this.repository = repository;
        this.types = types;
    }

    @Override
    public void run() {
        repository.dao.deleteByTypesExceptRequestIds(Collections.emptyList(), types);
    }
}

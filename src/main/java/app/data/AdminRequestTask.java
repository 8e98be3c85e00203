/*
 * Runs one notification-store write on whichever thread executes it. Mode 0 deletes the stored
 * notification whose id is the payload. Any other mode calls the DAO's updateStatus with the
 * literal "adminRequest" and the payload as request id.
 */
package app.data;

public final class AdminRequestTask implements Runnable {
    public final int switching_field;
    public final NotificationRepository repository;
    public final String payload;

    public AdminRequestTask(NotificationRepository notificationRepository, String payload, int mode) {
        this.switching_field = mode;
        this.repository = notificationRepository;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // Every mode other than 0 takes the status-update branch, so an unknown mode never deletes
        // a row.
        switch (this.switching_field) {
            case 0:
                NotificationRepository owner = this.repository;
                String notificationId = this.payload;
                owner.dao.deleteById(notificationId);
                return;
            default:
                NotificationRepository requestOwner = this.repository;
                String requestId = this.payload;
                requestOwner.dao.updateStatus("adminRequest", requestId);
                return;
        }
    }
}

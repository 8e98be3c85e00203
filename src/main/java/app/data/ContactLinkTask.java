/*
 * Stores one friend link through ContactRepository.saveFriendLink, with the flag true for type 0
 * and false for any other type. saveFriendLink drops the call when either ID is null or both IDs
 * are equal.
 */
package app.data;

public final class ContactLinkTask implements Runnable {
    public final int type;
    public final ContactRepository contactRepo;
    public final String fromId;
    public final String toId;

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                this.contactRepo.saveFriendLink(this.fromId, this.toId, true);
                return;
            default:
                this.contactRepo.saveFriendLink(this.fromId, this.toId, false);
                return;
        }
    }

    public ContactLinkTask(ContactRepository contactRepository, String fromId, String toId, int type) {
        this.type = type;
        this.contactRepo = contactRepository;
        this.fromId = fromId;
        this.toId = toId;
    }
}

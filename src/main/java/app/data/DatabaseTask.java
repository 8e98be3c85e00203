/*
 * Runs one of three database writes, chosen by the constructor that built it. Task 0 updates a
 * group chat message's image state through the chat sync store. Task 1 adds or removes a favourite
 * contact through the contact repository. Task 2 upserts a user through the user repository. Each
 * constructor puts its repository, payload, id string and boolean into the shared fields, and
 * run() casts them back according to taskId.
 */
package app.data;

import android.database.sqlite.SQLiteConstraintException;

import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.oscar.db.model.FavoritePhoneContact;
import com.lanlenex.oscar.db.model.GroupChatMessage;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.model.remote.GroupMessageAttachment;

import java.util.List;
import java.util.Objects;

public final class DatabaseTask implements Runnable
{
    /**
     * The constructors set 0, 1 or 2; run() sends every value other than 0 and 1 to the user
     * branch.
     */
    public final int taskId;
    public final String conversationId;
    /**
     * Meaning depends on the task: the image flag for task 0, add-or-remove for task 1 and the
     * friendship flag for task 2.
     */
    public final boolean flag;
    public final Object target;
    public final Object payload;

    public DatabaseTask(ChatMessageSync store, GroupChatMessage message, String contactId, boolean requiresFriendship)
    {
        this.taskId = 0;
        this.target = store;
        this.payload = message;
        this.conversationId = contactId;
        this.flag = requiresFriendship;
    }

    public DatabaseTask(ContactRepository repository, String conversationId, ContactItem contactItem, boolean allowPersist)
    {
        this.taskId = 1;
        this.target = repository;
        this.conversationId = conversationId;
        this.payload = contactItem;
        this.flag = allowPersist;
    }

    public DatabaseTask(UserRepository userRepository, FullUser user, String contactId, boolean requiresFriendship)
    {
        this.taskId = 2;
        this.target = userRepository;
        this.payload = user;
        this.conversationId = contactId;
        this.flag = requiresFriendship;
    }

    @Override // java.lang.Runnable
    public final void run()
    {
        switch (this.taskId)
        {
            case 0:
            {
                ChatMessageSync syncStore = (ChatMessageSync) this.target;
                GroupChatMessage message = (GroupChatMessage) this.payload;
                String sender = this.conversationId;
                boolean hasImage = this.flag;
                Objects.requireNonNull(syncStore);
                // An empty path is passed when the message has no attachments. Otherwise only the
                // first attachment's URL is used, so three attachments still yield the URL at
                // index 0.
                String fullPath = "";
                List attachments = message.getAttachments();
                if ((attachments != null) && !attachments.isEmpty())
                {
                    fullPath = ((GroupMessageAttachment) message.getAttachments().get(0)).getUrl();
                }
                try
                {
                    // A constraint violation means the message is already stored under its server id,
                    // so the temporary row is deleted instead.
                    syncStore.repository.updateImageStatus(sender, message.getId(), message.getCreatedAt(), fullPath, hasImage);
                } catch (SQLiteConstraintException ex) {
                    syncStore.repository.deleteById(sender);
                }
                return;
            }

            case 1:
            {
                ContactRepository repo = (ContactRepository) this.target;
                String userId = this.conversationId;
                ContactItem contactItem = (ContactItem) this.payload;
                boolean requiresFriendship = this.flag;
                Objects.requireNonNull(repo);

                // Contacts whose type is the literal "oscar" are stored as friend links; every
                // other type goes through the phone favourites table.
                if ("oscar".equals(contactItem.getType()))
                {
                    repo.saveFriendLink(userId, contactItem.getId(), requiresFriendship);
                } else {
                    FavoritePhoneContact entity = new FavoritePhoneContact(userId, contactItem);
                    RepositoryHolder holder = repo.sources;
                    Objects.requireNonNull(holder);
                    // Looks up an existing favourite by contact id for the signed-in user first.
                    // It falls back to findOrCreate by owner, name and phone when there is no
                    // contact id or no match.
                    FavoritePhoneContact ref = null;

                    if (entity.getContactID() != null)
                    {
                        ref = holder.dataStore.getContact(entity.getContactID(), holder.settingsStore.getUserId());
                    }

                    if (ref == null)
                    {
                        ref = holder.dataStore.findOrCreate(entity.getOwnerID(), entity.getName(), entity.getPhone());
                    }

                    // Moves the table toward the flag: true with no existing row inserts, and
                    // false with an existing row deletes it by record id. The other two
                    // combinations change nothing, so repeating the same call leaves the table as
                    // it is.
                    if (requiresFriendship && ref == null)
                    {
                        holder.dataStore.insert(entity);
                    } else if (!requiresFriendship && ref != null) {
                        holder.dataStore.deleteById(ref.getRecordID());
                    }
                }
                return;
            }

            default:
            {
                UserRepository userRepository = (UserRepository) this.target;
                FullUser fullUser = (FullUser) this.payload;
                String userId = this.conversationId;
                boolean requiresFriendship = this.flag;

                // Reached for taskId 2 and for any other value outside 0 and 1.
                userRepository.upsertUser(fullUser, userId, requiresFriendship);
                return;
            }
        }
    }
}

/*
 * Records one status value for one user against a list of chat messages. The constructor captures
 * the store, the ids, the user and the status. run() builds one ChatItemStatus per id and writes
 * them all in a single insertStatuses call on the store's repository, so it suits a background
 * executor.
 */
package app.data;

import com.lanlenex.oscar.db.model.ChatItemStatus;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class ChatStatusInserter implements Runnable
{
    public final ChatMessageSync repository;
    public final int status;
    public final String userId;
    /**
     * Raw list whose elements run() casts to String, so any other element type throws
     * ClassCastException.
     */
    public final List messageIds;

    public ChatStatusInserter(ChatMessageSync repo, List list, String userId, int status)
    {
        this.repository = repo;
        this.messageIds = list;
        this.userId = userId;
        this.status = status;
    }

    @Override // java.lang.Runnable
    public final void run()
    {
        ChatMessageSync chatMessageSync = this.repository;
        List list = this.messageIds;
        String user = this.userId;
        int statusValue = this.status;
        Objects.requireNonNull(chatMessageSync);
        ArrayList arrayList = new ArrayList();
        Iterator it = list.iterator();
        while (it.hasNext())
        {
            ChatItemStatus chatItemStatus = new ChatItemStatus();
            chatItemStatus.setMessageID((String) it.next());
            chatItemStatus.setUserID(user);
            chatItemStatus.setStatus(statusValue);
            // Each row gets its own Date while the list is built, so timestamps within one batch
            // can differ slightly.
            chatItemStatus.setUpdatedAt(new Date());
            arrayList.add(chatItemStatus);
        }
        chatMessageSync.repository.insertStatuses(arrayList);
    }
}

package app.data;

import java.util.concurrent.Callable;

/**
 * Runs one chat lookup. queryType 0 finds by id, and any other value finds the device images of
 * the group the key names.
 */
public final class LookupCallable implements Callable
{
    public final int queryType;
    public final String key;
    public final ChatMessageSync repository;

    public LookupCallable(ChatMessageSync chatMessageSync, String key, int queryType)
    {
        this.queryType = queryType;
        this.repository = chatMessageSync;
        this.key = key;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.queryType)
        {
            case 0:
                return repository.repository.getChatItem(key);
            default:
                return repository.repository.getDeviceImages(key);
        }
    }
}

package app.launcher;

import android.content.Context;
import android.graphics.Bitmap;

import com.lanlenex.oscar.db.model.ChatItem;
import com.nostra13.universalimageloader.core.ImageLoader;

import app.dao.ConversationDao;
import app.events.DeferredTask;
import app.executor.ExecutorHolder;

/**
 * The chat-picture store: a chat item's picture is loaded from its url and saved to the app's
 * Pictures folder, its path kept as a ChatImageDiscPath row (DeferredTask kind 2 does the save).
 */
public class ChatImageRepository implements PreferenceStore {
    public final ConversationDao database;
    public final ExecutorHolder executors;

    public ChatImageRepository(ConversationDao database, ExecutorHolder executors) {
        this.database = database;
        this.executors = executors;
    }

    @Override
    public void process(Context context, ChatItem item, ExecutorHolder.ResultCallback onSaved, ExecutorHolder.ResultCallback onFailed) {
        executors.ioExecutor.execute(new SaveImageTask(context, item, onSaved, onFailed));
    }

    /** Loads one picture off the main thread and saves it; a picture that can't be loaded goes to onFailed. */
    public class SaveImageTask implements Runnable {
        public final ChatImageRepository outer = ChatImageRepository.this;
        public final Context context;
        public final ChatItem item;
        public final ExecutorHolder.ResultCallback onSaved, onFailed;

        public SaveImageTask(Context context, ChatItem item, ExecutorHolder.ResultCallback onSaved, ExecutorHolder.ResultCallback onFailed) {
            this.context = context;
            this.item = item;
            this.onSaved = onSaved;
            this.onFailed = onFailed;
        }

        @Override
        public void run() {
            Bitmap bitmap;
            try {
                bitmap = ImageLoader.getInstance().loadImageSync(item.getUrl());
            } catch (RuntimeException e) {
                onFailed.onResult(e);
                return;
            }
            if (bitmap == null) {
                onFailed.onResult(null);
                return;
            }
            new DeferredTask(this, context, bitmap, item, onSaved).run();
        }
    }
}

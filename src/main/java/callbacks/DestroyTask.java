package callbacks;

import app.assistant2.AssistantController;

/**
 * Posted two seconds after the assistant host is destroyed: releases the shared assistant unless a
 * live activity holds it again by then.
 */
public final class DestroyTask implements Runnable {
    public static final DestroyTask INSTANCE = new DestroyTask();

    @Override
    public void run() {
        AssistantController assistant = AssistantController.instance;
        if (assistant != null && assistant.activity.isDestroyed()) {
            AssistantController.release();
        }
    }
}

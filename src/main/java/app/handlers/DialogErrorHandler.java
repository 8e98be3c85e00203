package app.handlers;

import app.assistant2.AssistantController;
import io.reactivex.functions.Consumer;

/** Error side of the assistant dialog upload (AssistantController.endDialog): written to the assistant's log. */
public final class DialogErrorHandler implements Consumer<Throwable> {
    public final AssistantController controller;

    public DialogErrorHandler(AssistantController controller) {
        this.controller = controller;
    }

    @Override
    public void accept(Throwable throwable) {
        throwable.printStackTrace();
        controller.logger.log("Dialog upload failed: " + throwable);
    }
}

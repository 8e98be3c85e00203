package app.functions;

import io.reactivex.functions.Action;

/** RxJava's Action under the name its callers use: run when a stream completes. */
public interface CompletionAction extends Action {
}

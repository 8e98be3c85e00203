package app.lifecycle;

import androidx.lifecycle.ViewModel;

/** A view model that holds state for its screen beyond one activity instance. */
public abstract class BaseHolder extends ViewModel {
}

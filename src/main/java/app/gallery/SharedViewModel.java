package app.gallery;

import androidx.lifecycle.ViewModel;

/** The activity-scoped view model the gallery screens share. */
public class SharedViewModel extends ViewModel {
}

package app.viewmodel;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/**
 * Completion of a favourite change (ContactRepository.observeContact): the view model's contact
 * takes the new state, then the contact goes on to the success consumer.
 */
public final class FavouriteCallback implements Action {
    public final AdminViewModel viewModel;
    public final boolean favourite;
    public final Consumer onSuccess;

    public FavouriteCallback(AdminViewModel viewModel, boolean favourite, Consumer onSuccess) {
        this.viewModel = viewModel;
        this.favourite = favourite;
        this.onSuccess = onSuccess;
    }

    @Override
    public void run() throws Exception {
        viewModel.contact.setFavourite(favourite);
        onSuccess.accept(viewModel.contact);
    }
}

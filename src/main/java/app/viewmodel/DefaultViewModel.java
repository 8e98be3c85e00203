package app.viewmodel;

/**
 * Adds no members; all behaviour comes from FavouriteChangesViewModel (the view model for the current
 * user's own contacts; selectViewModelClass returns it).
 */
public class DefaultViewModel extends FavouriteChangesViewModel {}

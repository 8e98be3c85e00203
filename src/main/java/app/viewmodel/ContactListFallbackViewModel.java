/*
 * Concrete subclass that selectViewModelClass returns for a non-current user.
 */
package app.viewmodel;

public class ContactListFallbackViewModel extends FavouriteChangesViewModel {
}

/*
 * Abstract holder of three contact lists exposed as EventLiveData. updateContacts empties all
 * three and detaches one lifecycle owner's observers from them. selectViewModelClass picks the
 * concrete subclass to create: DefaultViewModel when the preferences say the email is the current
 * user's, ContactListFallbackViewModel otherwise.
 */
package app.viewmodel;

import com.lanlenex.oscar.db.model.ContactItem;

import java.util.List;

import app.core.event.EventLiveData;
import app.launcher.AppPreferences;
import app.lifecycle.BaseHolder;
import androidx.lifecycle.LifecycleOwner;

public abstract class FavouriteChangesViewModel extends BaseHolder {

    public EventLiveData<List<ContactItem>> recentContacts = new EventLiveData<>();
    public EventLiveData<List<ContactItem>> favoriteContacts = new EventLiveData<>();
    public EventLiveData<List<ContactItem>> allContacts = new EventLiveData<>();

    public FavouriteChangesViewModel() {}

    // Clears the lists and detaches them from the given owner.
    public void updateContacts(LifecycleOwner owner) {
        // All three lists get j(null) before any removeObservers(owner) call.
        allContacts.postValue(null);
        recentContacts.postValue(null);
        favoriteContacts.postValue(null);
        // postValue hands the null to the main thread later while removeObservers acts at once, so
        // this owner's observers may never see the nulls; observers of other owners still get
        // them. LiveData requires removeObservers to be called on the main thread.
        allContacts.removeObservers(owner);

        recentContacts.removeObservers(owner);
        favoriteContacts.removeObservers(owner);
    }

    public static Class<? extends FavouriteChangesViewModel> selectViewModelClass(AppPreferences preferences, String email) {
        boolean isCurrent = preferences.isCurrentUser(email);
        // For example, an email that isCurrentUser accepts yields DefaultViewModel; any other
        // email, including one the preferences do not know, yields ContactListFallbackViewModel.
        return isCurrent? DefaultViewModel.class : ContactListFallbackViewModel.class;
    }
}

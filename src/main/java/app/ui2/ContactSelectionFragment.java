/*
 * Abstract base for a screen that lists one senior's contacts and tracks pending changes to them.
 * onAttach takes its dependencies from the application's AppComponent. onCreate gets the senior id
 * from the subclass and subscribes to the activity-scoped FavouriteChangesViewModel, and
 * onCreateView builds the list once and asks the subclass to load it. UserAppsCallback, registered
 * here on two streams, edits addedContacts, removedContacts and the adapter's list, and onDestroy
 * asks the view model to update contacts.
 */
package app.ui2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.actions.ContactsAdapter;
import app.core.event.EventObserver;
import app.di2.AppComponent;
import app.launcher.AppPreferences;
import app.ui4.GradientBackgrounds;
import app.viewmodel.FavouriteChangesViewModel;
import app.viewmodel.UserAppsViewModel;
import analytics.events.FirebaseEvents;
import androidx.lifecycle.ViewModelProvider;
import com.lanlenex.oscar.AppsFragment;
import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.SeniorNavDirections;
import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.silvertech.R;
import app.data.ContactRepository;
import app.data.ContactsRepository;
import app.data.UserAppSaver;

import java.util.ArrayList;
import java.util.List;

public abstract class ContactSelectionFragment extends BaseFragment implements ContactsAdapter.ContactActionTarget, ContactsAdapter.ContactActionListener {
    public static final int defaultFlags = 0;
    /**
     * Created in setupRecyclerAdapter, so any use before onCreateView has run meets null.
     */
    public ContactsAdapter contactAdapter;
    /**
     * RemoteDashboardObserver stores its list here and gives the adapter a copy, so this list and
     * the adapter's are separate objects.
     */
    public List<ContactItem> contacts;
    public FavouriteChangesViewModel remoteViewModel;
    public UserAppsViewModel contactViewModel;
    public ContactsRepository database;
    /**
     * Cached after the first inflation and returned again by later onCreateView calls.
     */
    public View rootView;
    public AppPreferences settingsStore;
    public UserAppSaver repository2;
    /**
     * Copied from getSeniorId() in onCreate; used when navigating and when picking the view model
     * class.
     */
    public String seniorId;
    /**
     * Pending-change lists edited by the toggle methods. Lookups and removals use
     * ContactItem.equals through List.contains and List.remove.
     */
    public List<ContactItem> addedContacts = new ArrayList();
    public List<ContactItem> removedContacts = new ArrayList();
    public RecyclerView recyclerView;
    public AppsFragment appsFragment;

    public abstract String getSeniorId();

    public void toggleAddedContact(ContactItem contactItem) {
        if (this.addedContacts.contains(contactItem)) {
            this.addedContacts.remove(contactItem);
        } else {
            this.removedContacts.add(contactItem);
        }
    }

    public boolean isRemovedContact(ContactItem contactItem) {
        // Uses ContactItem.equals, so an equal but distinct instance counts as removed.
        return this.removedContacts.contains(contactItem);
    }

    public void toggleRemovedContact(ContactItem contactItem) {
        if (this.removedContacts.contains(contactItem)) {
            this.removedContacts.remove(contactItem);
        } else {
            this.addedContacts.add(contactItem);
        }
    }

    public abstract int getLayoutResId();

    @Override
    public void navigate(androidx.navigation.NavDirections action) {
        app.support.DeepLinkRouter.navigateSafely(getNavController(), action);
    }

    @Override
    public void onAddContactClicked() {
        // Copies the adapter's current list into a new array, so the next screen receives the
        // order shown at the moment of the click.
        ContactItem[] contactItemArr = (ContactItem[]) this.contactAdapter.contacts.toArray(new ContactItem[0]);
        String str = this.seniorId;
        navigate(new SeniorNavDirections.ActionNavSelectContactList(str, contactItemArr, null, null));
    }

    @Override
    public void onContactSelected(ContactItem contactItem) {
    }

    public void setupRecyclerAdapter() {
        if (OscarApplication.inForeground) {
            // Horizontal here; otherwise the default vertical layout is used.
            this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        } else {
            this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        }
        ContactsAdapter contactsAdapter = new ContactsAdapter(getActivity(), true);
        this.contactAdapter = contactsAdapter;
        // Both hooks point at this fragment, so the adapter's callbacks through either interface
        // land here.
        contactsAdapter.actionTarget = this;
        this.contactAdapter.listener = this;
        this.recyclerView.setAdapter(this.contactAdapter);
    }

    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before onCreate, so settingsStore is ready when onCreate uses it to pick
        // the view model class. The fields assigned here other than database, settingsStore and
        // repository2 are inherited from BaseFragment.
        AppComponent appComponent = (AppComponent) getOscarApplication().appComponent;
        this.repository = appComponent.uploadProvider.get();
        this.audioPermissionRequest = appComponent.sessionProvider.get();
        this.analyticsTracker = appComponent.createCacheHelper();
        this.itemCache = appComponent.dataSourceProvider.get();
        this.preferenceStore = appComponent.createRequestHelper();
        this.uiState = appComponent.workerProvider.get();
        this.rxBus = appComponent.databaseProvider.get();
        this.configManager = appComponent.pageProvider.get();
        this.sessionManager = appComponent.preferencesProvider.get();
        this.database = appComponent.exporterProvider.get();
        this.repository2 = appComponent.sessionRepositoryProvider.get();
        ContactRepository contactRepository = appComponent.authProvider.get();
        this.settingsStore = appComponent.preferencesProvider.get();
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Paired with the "closeAdminMode" event logged in onDestroy.
        FirebaseEvents.logSelectContent("openAdminMode", "ACTION");
        this.seniorId = getSeniorId();
        // The view model class depends on settingsStore and seniorId, so both must be set first.
        // Scoping to the activity shares the instance with other fragments of that activity.
        this.remoteViewModel = new ViewModelProvider(getActivity()).get(FavouriteChangesViewModel.selectViewModelClass(this.settingsStore, this.seniorId));
        this.contactViewModel = new ViewModelProvider(getActivity()).get(UserAppsViewModel.class);
        // UserAppsCallback mode 0 is the adding path and mode 1 the removing path. Both observers
        // use the activity as lifecycle owner, so they stay registered for the activity's lifetime
        // rather than this fragment's.
        this.remoteViewModel.recentContacts.observe(getActivity(), new EventObserver(new UserAppsCallback(this, 0)));
        this.remoteViewModel.favoriteContacts.observe(getActivity(), new EventObserver(new UserAppsCallback(this, 1)));
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The view is built once per fragment instance; later calls return the cached rootView
        // without reloading contacts.
        if (this.rootView == null) {
            View inflate = layoutInflater.inflate(getLayoutResId(), viewGroup, false);
            this.rootView = inflate;
            RecyclerView recyclerView2 = (RecyclerView) inflate.findViewById(R.id.admin_user_list);
            // recyclerView must be assigned before setupRecyclerAdapter, and the adapter must
            // exist before subclasses run loadContacts.
            this.recyclerView = recyclerView2;
            GradientBackgrounds.applyGradientBackground(getActivity(), recyclerView2);
            setupRecyclerAdapter();
            loadContacts();
        }
        return this.rootView;
    }

    /** Fills the list once the adapter exists; RemoteDashboardFragment and AdminModeFragment load their contacts here. */
    public abstract void loadContacts();

    public void onDestroy() {
        FavouriteChangesViewModel contactListViewModel2 = this.remoteViewModel;
        // remoteViewModel is assigned only in onCreate, so the update is skipped when it was never
        // assigned.
        if (contactListViewModel2 != null) {
            contactListViewModel2.updateContacts(getActivity());
        }
        FirebaseEvents.logSelectContent("closeAdminMode", "ACTION");
        super.onDestroy();
    }
}

/*
 * Holds one FullUser profile for a screen. Unlike the sibling view models, it takes no services
 * from the AppComponent.
 */
package app.viewmodel;

import android.app.Application;

import com.lanlenex.oscar.model.remote.FullUser;

import app.viewmodel2.BaseViewModel;

public class ProfileViewModel extends BaseViewModel {
    public FullUser profile;

    public ProfileViewModel(Application application) {
        super(application);
    }
}

/*
 * Holds one event stream that carries a chosen avatar image Uri to observers.
 */
package app.viewmodel;

import android.net.Uri;

import app.core.event.EventLiveData;
import app.lifecycle.BaseHolder;

public class AvatarHolder extends BaseHolder {

    public EventLiveData<Uri> avatarUri = new EventLiveData<>();
}

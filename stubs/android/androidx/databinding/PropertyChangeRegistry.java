// Stands in for the AndroidX data binding runtime's PropertyChangeRegistry (the AAR is not served on Central).
package androidx.databinding;

/** The property-changed callbacks of an Observable; notifyCallbacks(sender, propertyId, null) tells each one. */
public class PropertyChangeRegistry extends CallbackRegistry<Observable.OnPropertyChangedCallback, Observable, Void> {
    private static final NotifierCallback<Observable.OnPropertyChangedCallback, Observable, Void> NOTIFIER_CALLBACK = new NotifierCallback<Observable.OnPropertyChangedCallback, Observable, Void>() {
        @Override
        public void onNotifyCallback(Observable.OnPropertyChangedCallback callback, Observable sender, int propertyId, Void unused) {
            callback.onPropertyChanged(sender, propertyId);
        }
    };

    public PropertyChangeRegistry() { super(NOTIFIER_CALLBACK); }
}

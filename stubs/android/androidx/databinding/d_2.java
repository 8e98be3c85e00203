// Stands in for the data binding runtime's PropertyChangeRegistry under its renamed name (a = add, f = remove, c = notify).
package androidx.databinding;

public class d_2 extends CallbackRegistry<c_2.a_2, Observable, Void> {
    private static final NotifierCallback<c_2.a_2, Observable, Void> NOTIFIER = new NotifierCallback<c_2.a_2, Observable, Void>() {
        @Override
        public void onNotifyCallback(c_2.a_2 callback, Observable sender, int propertyId, Void unused) {
            callback.onPropertyChanged(sender, propertyId);
        }
    };

    public d_2() { super(NOTIFIER); }

    public void a(c_2.a_2 callback) { add(callback); }

    public void f(c_2.a_2 callback) { remove(callback); }

    public void c(Observable sender, int propertyId, Void unused) { notifyCallbacks(sender, propertyId, unused); }
}

// Stands in for the DataBindingComponent interface that the data binding build generates (empty: the app has no instance binding adapters).
package androidx.databinding;

public interface DataBindingComponent {
}

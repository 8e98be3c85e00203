// Stands in for the data binding runtime's DataBindingComponent under a second renamed name (androidx.databinding.DataBindingComponent extends it).
package t0;

public interface c_2 {
}

// Stands in for SimpleCropView's callback base under its renamed name (a = onError).
package f8;

public interface a_2 {
    void a();
}

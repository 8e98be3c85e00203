// Stands in for the Facebook SDK's CallbackManager under its renamed name.
package h6;

public interface b_2 {
}

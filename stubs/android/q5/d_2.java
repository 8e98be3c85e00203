// Stands in for a renamed library class that app/widget2/TaggedWrapper names (as a type only, no member called);
// its one user gives no clue which library class it is.
package q5;

public class d_2 {
}

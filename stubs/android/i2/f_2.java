// Stands in for the Amazon Chime SDK's MediaDevice under its renamed name (a = label, b = type).
package i2;

public class f_2 {
    public final String a;
    public final g_2 b;

    public f_2(String label, g_2 type) {
        this.a = label;
        this.b = type;
    }

    @Override
    public String toString() { return a + " (" + b + ")"; }
}

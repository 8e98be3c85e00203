package w7;

/** The shared step of the navigation classes' hashCode: (hash + a) * b + c. */
public final class a_2 {
    private a_2() {}

    public static int a(int hash, int a, int b, int c) {
        return (hash + a) * b + c;
    }
}

package q1;

/** androidx.sqlite's SupportSQLiteProgram under its renamed binding members. */
public interface d_2 {
    void l1(int index);

    void C0(int index, String value);

    void J0(int index, long value);

    void E(int index, double value);

    void close();
}

/*
 * Implements d_2 by sending each bind call either into a growing list of values or straight to an
 * SQLiteProgram, chosen by type. With type 0 the values are recorded by one-based index and close
 * does nothing. Otherwise each call maps onto the program's matching bind method, and close closes
 * the program. The shown constructor sets type 1, the program form.
 */
package app.callbacks2;

import android.database.sqlite.SQLiteProgram;

import java.util.List;

import q1.d_2;

public class StatementBinder implements d_2 {

    // A List of bound values when type is 0, otherwise the SQLiteProgram bound to
    public Object programOrValues;

    /**
     * Fixed at construction; 0 selects list storage, and any other value selects the program.
     */
    public final int type;

    public StatementBinder(SQLiteProgram statement) {
        this.type = 1;
        this.programOrValues = statement;
    }

    @Override
    public void C0(int index, String value) {
        switch (this.type) {
            case 0 -> this.setValue(index, value);
            default -> ((SQLiteProgram) this.programOrValues).bindString(index, value);
        }
    }

    @Override
    public void E(int index, double value) {
        switch (this.type) {
            case 0 -> this.setValue(index, value);
            default -> ((SQLiteProgram) this.programOrValues).bindDouble(index, value);
        }
    }

    @Override
    public void J0(int index, long value) {
        switch (this.type) {
            case 0 -> this.setValue(index, value);
            default -> ((SQLiteProgram) this.programOrValues).bindLong(index, value);
        }
    }

    public void bindBytes(int index, byte[] value) {
        switch (this.type) {
            case 0:
                this.setValue(index, value);
                break;
            default:
                ((SQLiteProgram) this.programOrValues).bindBlob(index, value);
        }
    }

    // Stores the value at the one-based index, growing the list with nulls as needed
    public void setValue(int index, Object value) {
        // Example: index 3 on an empty list adds nulls at positions 0 to 2 and then sets position
        // 2; index 0 gives -1, and set throws IndexOutOfBoundsException.
        int zeroBased = index - 1;
        if (zeroBased >= ((List) this.programOrValues).size()) {
            for (int i = ((List) this.programOrValues).size(); i <= zeroBased; ++i) {
                ((List) this.programOrValues).add(null);
            }
        }
        ((List) this.programOrValues).set(zeroBased, value);
    }

    @Override
    public void close() {
        switch (this.type) {
            case 0:
                break;
            default:
                ((SQLiteProgram) this.programOrValues).close();
        }
    }

    @Override
    public void l1(int index) {
        switch (this.type) {
            // In list mode null is stored as the value, so an explicit null and a padded, unbound
            // slot look the same.
            case 0 -> this.setValue(index, null);
            default -> ((SQLiteProgram) this.programOrValues).bindNull(index);
        }
    }
}

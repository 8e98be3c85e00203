/*
 * Pairs a string value with an int kind fixed at construction. Only kind 1 changes toString,
 * wrapping the value in angle brackets (abc gives <abc>); every other kind uses Object's default.
 */
package app.session;

public class LabeledValue {

    public final int kind;

    public String value;

    public LabeledValue(String value, int kind) {
        this.kind = kind;
        if (kind != 1) {
            this.value = value;
            return;
        }
        this.value = value;
    }

    @Override
    public String toString() {
        switch(kind) {
            case 1:
                return new StringBuilder().append('<').append(value).append('>').toString();
        }
        return super.toString();
    }
}

package app.util;

import java.util.Objects;

public class Pair2<F, S> {

    public final F first;
    public final S second;

    public Pair2(F first, S second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Pair2)) {
            return false;
        }
        Pair2 other = (Pair2) o;
        // Objects.equals lets either half be null; the class check ignores type parameters, so any
        // two Pair2 with equal halves are equal.
        return Objects.equals(other.first, first) && Objects.equals(other.second, second);
    }

    @Override
    public int hashCode() {
        // Null halves hash as 0, keeping hashCode consistent with equals; XOR makes (a, b) and (b,
        // a) hash alike.
        int result = first == null ? 0 : first.hashCode();
        result = result ^ (second == null ? 0 : second.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return new StringBuilder("Pair{")
                .append(first).append(" ").append(second)
                .append("}").toString();
    }
}

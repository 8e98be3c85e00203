package g1;

import android.os.Bundle;

/** androidx.navigation.ActionOnlyNavDirections under its renamed name: an action id with no arguments. */
public final class a_2 implements i_2 {
    private final int actionId;

    public a_2(int actionId) { this.actionId = actionId; }

    @Override
    public int a() { return actionId; }

    @Override
    public Bundle b() { return new Bundle(); }

    @Override
    public boolean equals(Object o) { return o != null && o.getClass() == getClass() && ((a_2) o).actionId == actionId; }

    @Override
    public int hashCode() { return 31 + actionId; }

    @Override
    public String toString() { return "ActionOnlyNavDirections(actionId=" + actionId + ")"; }
}

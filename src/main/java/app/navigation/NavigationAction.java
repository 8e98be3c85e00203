package app.navigation;

import android.os.Bundle;

/** A navigation action that carries no arguments, only its action id. */
public final class NavigationAction implements g1.i_2 {
    public final int actionId;

    public NavigationAction(int actionId) {
        this.actionId = actionId;
    }

    @Override
    public int a() {
        return actionId;
    }

    @Override
    public Bundle b() {
        return new Bundle();
    }
}

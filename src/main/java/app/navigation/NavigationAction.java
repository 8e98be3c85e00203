package app.navigation;

import android.os.Bundle;

import androidx.navigation.NavDirections;

/** A navigation action that carries no arguments, only its action id. */
public final class NavigationAction implements NavDirections {
    public final int actionId;

    public NavigationAction(int actionId) {
        this.actionId = actionId;
    }

    @Override
    public int getActionId() {
        return actionId;
    }

    @Override
    public Bundle getArguments() {
        return new Bundle();
    }
}

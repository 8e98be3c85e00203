package g1;

import android.os.Bundle;

import app.navigation.ExpiredSubscriptionInfo;

/** androidx.navigation.NavDirections (as ExpiredSubscriptionInfo, its other name) under its renamed name: a() is the action id, b() the arguments. */
public interface i_2 extends ExpiredSubscriptionInfo {
    int a();

    Bundle b();

    @Override
    default int getActionId() { return a(); }

    @Override
    default Bundle getArguments() { return b(); }
}

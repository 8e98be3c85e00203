package g1;

import android.os.Bundle;

import androidx.navigation.NavDirections;

/** androidx.navigation.NavDirections under its renamed name: a() is the action id, b() the arguments. */
public interface i_2 extends NavDirections {
    int a();

    Bundle b();

    @Override
    default int getActionId() { return a(); }

    @Override
    default Bundle getArguments() { return b(); }
}

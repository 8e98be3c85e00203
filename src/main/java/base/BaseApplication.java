package base;

import android.app.Application;

/**
 * The application base. Activities and fragments read the DI component from {@link #component}
 * and cast it; OscarApplication stores it there and in its own appComponent field; some
 * callers read it as applicationComponent.
 */
public class BaseApplication extends Application {
    public Object component, applicationComponent;
}

package com.lanlenex.oscar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.arch.core.internal.SafeIterableMap;
import androidx.lifecycle.LiveData;
import com.lanlenex.oscar.model.AppData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

/**
 * The home screen's apps grid shows the user's dashboard apps as the backend holds them (sent on the
 * socket the login connects), and a tap on a tile opens its app; back home, the grid it left no longer
 * watches the weather. On this phone an app whose disabled devices name the phone is not available; one
 * that names only the web is.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeAppsTest {

    @Test
    public void homeShowsTheBackendAppsAndATileOpensItsApp() throws ReflectiveOperationException {
        StartApp app = new StartApp();
        app.run(List.of("click id:login", "type id:etEmail senior@example.com", "type id:etPassword senior123",
                "click id:bLogin", "wait 3000", "click text:Cancel", "click text:Notifications", "wait 2000", "back", "wait 500"));
        String home = app.screens.get(app.screens.size() - 5);
        assertTrue(home, home.contains("#list_recycle") && home.contains("\"Contacts\"") && home.contains("\"Notifications\"")
                && home.contains("\"Settings\""));
        String opened = app.screens.get(app.screens.size() - 3);
        // The notification centre's screen, in place of the home screen.
        assertTrue(opened, !opened.contains("#list_recycle") && opened.contains("#title_clear_all"));
        // Home shown again: only its new grid watches the weather, the grid it replaced no longer does.
        Object weather = ((OscarApplication) RuntimeEnvironment.getApplication()).appComponent.weatherRepositoryProvider.get().weatherData;
        Field observers = LiveData.class.getDeclaredField("mObservers");
        observers.setAccessible(true);
        assertEquals(1, ((SafeIterableMap<?, ?>) observers.get(weather)).size());
        AppData phoneOff = new AppData(), webOff = new AppData();
        phoneOff.setDisabledDevices(List.of("phone"));
        webOff.setDisabledDevices(List.of("web"));
        assertTrue(!phoneOff.isAvailable() && webOff.isAvailable());
    }
}

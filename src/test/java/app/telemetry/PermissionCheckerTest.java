package app.telemetry;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class PermissionCheckerTest {

    @Test
    public void grantedPermissionReadsAsGrantedAndTheFirstAnswerIsCached() {
        assertFalse("no context: denied", PermissionChecker.hasPermission(Manifest.permission.CAMERA));
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.appContext = app;
        PermissionChecker.networkStateCache = null;
        assertFalse(PermissionChecker.hasNetworkStatePermission());
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        assertTrue(PermissionChecker.hasPermission(Manifest.permission.ACCESS_NETWORK_STATE));
        assertFalse("cached answer stays", PermissionChecker.hasNetworkStatePermission());
    }
}

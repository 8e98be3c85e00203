package com.lanlenex.oscar.apps.screensaver;

import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.widget.ImageView;

import com.lanlenex.oscar.StartApp;
import com.lanlenex.silvertech.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Eva's project (seed: seniorhome) has the screen saver after 10 idle seconds: left alone on the home screen, the
 * app brings up the screen saver, which shows the pictures of the app's folder on the device.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenSaverTest {

    @Test
    public void idleHomeShowsThePicturesOnTheScreenSaver() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES + "/"
                + RuntimeEnvironment.getApplication().getString(R.string.app_images_dir));
        folder.mkdirs();
        for (String name : List.of("garden.png", "family.png")) ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", new File(folder, name));
        StartApp app = new StartApp();
        app.run(List.of("click id:login", "type id:etEmail eva@example.com", "type id:etPassword eva123",
                "click id:bLogin", "wait 3000", "wait 12000"));
        String last = app.screens.get(app.screens.size() - 1);
        assertTrue(last, last.contains("-> ScreenSaverActivity") && last.contains("#ivImage") && !last.contains("#ivEmpty"));
        assertTrue(((ImageView) app.current().findViewById(R.id.ivImage)).getDrawable() != null);
    }
}

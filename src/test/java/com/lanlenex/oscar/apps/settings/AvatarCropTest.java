package com.lanlenex.oscar.apps.settings;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.lanlenex.oscar.Backend;
import com.lanlenex.oscar.StartApp;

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
 * Settings, account, the avatar, "Choose from gallery": the device's gallery gives a picture, the crop
 * screen's Done saves the crop and returns to the account, and Save uploads it as the senior's avatar.
 */
@RunWith(RobolectricTestRunner.class)
public class AvatarCropTest {

    @Test
    public void aCroppedPictureFromTheGalleryBecomesTheAvatar() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_PHONE_STATE", "android.permission.READ_CONTACTS",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA");
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", picture);
        Backend anna = new Backend("senior@example.com", "senior123");
        StartApp app = new StartApp();
        // The device's gallery answers the app's pick with the picture.
        app.actions.put("pick", () -> app.answer(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture))));
        String user;
        try {
            app.run(List.of("click id:login", "type id:etEmail senior@example.com", "type id:etPassword senior123",
                    "click id:bLogin", "wait 3000", "click text:Cancel", "click text:Settings", "wait 1000",
                    "click id:profile_layout", "wait 1000", "click id:avatar", "wait 1000", "click text:Choose from gallery", "wait 500",
                    "do pick", "wait 500", "click id:ivDone", "wait 1500", "click id:save", "wait 2000"));
            user = anna.call("api/v2/user/5f0000000000000000000001/data", null).toString();
        } finally {
            anna.call("api/v2/user/5f0000000000000000000001/edit", "{\"avatarUrl\":\"\"}");   // no picture, as seeded
        }
        String crop = app.screens.get(16), account = app.screens.get(18), last = app.screens.get(app.screens.size() - 1);
        assertTrue(crop, crop.contains("CropImageView #cropImageView"));
        assertTrue(account, account.contains("#avatar") && account.contains("#save \"Save\""));
        assertTrue(last, last.contains("#profile_layout"));   // saved, back on the settings list
        assertTrue(user, user.matches("(?s).*\"avatarUrl\":\"http[^\"]+/api/v2/files/.*"));
    }
}

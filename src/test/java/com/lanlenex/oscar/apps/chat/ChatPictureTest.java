package com.lanlenex.oscar.apps.chat;

import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.lanlenex.oscar.Backend;
import com.lanlenex.oscar.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowContentResolver;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/**
 * From the chat with Petr the senior picks a picture of the device's gallery: the description screen
 * uploads it and the message with the picture attached reaches Petr.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatPictureTest {

    /** The device's media store, holding the one picture FILE. */
    public static void deviceHolds(File file) throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_PHONE_STATE", "android.permission.READ_CONTACTS", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA");
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", file);
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override public boolean onCreate() { return true; }
            @Override public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
                MatrixCursor c = new MatrixCursor(columns);
                Object[] row = new Object[columns.length];
                for (int i = 0; i < columns.length; i++) row[i] = columns[i].equals("_id") ? 1L : columns[i].equals("_data") ? file.getPath()
                        : columns[i].equals("_display_name") ? file.getName() : file.lastModified() / 1000;
                c.addRow(row);
                return c;
            }
            @Override public String getType(Uri uri) { return "image/png"; }
            @Override public Uri insert(Uri uri, ContentValues values) { return null; }
            @Override public int delete(Uri uri, String where, String[] args) { return 0; }
            @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
        });
    }

    @Test
    public void aPictureFromTheGalleryReachesTheContact() throws Exception {
        String name = "garden" + System.currentTimeMillis() + ".png", text = "Our " + name;
        deviceHolds(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), name));
        StartApp app = new StartApp();
        app.run(ChatTest.toChat("click id:send_image", "click text:Choose from gallery", "wait 500", "click text:" + name,
                "type id:etDescription " + text, "click id:ivDone", "wait 3000", "back", "wait 1000"));
        String last = app.screens.get(app.screens.size() - 1);
        assertTrue(last, last.contains("#tvTitle \"Petr Novak\"") && last.contains("RoundedImageView #image"));
        String messages = new Backend("family@example.com", "family123").call("api/v2/chat/group/message/list?limit=1000", null).toString();
        assertTrue(messages, messages.matches("(?s).*\"message\":\"" + text + "\",\"attachments\":\\[\\{\"type\":\"picture\",\"url\":\"http[^\"]+\".*"));
    }
}

package com.lanlenex.oscar.apps.gallery;

import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.google.gson.JsonObject;
import com.lanlenex.oscar.Backend;
import com.lanlenex.oscar.StartApp;
import com.lanlenex.oscar.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * A picture Petr sends while the device has no Pictures folder yet can't be saved; once the folder is
 * there, the photos app offers the chat pictures not on the device, and Download saves it, so it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class GallerySyncTest {

    @Test
    public void aChatPictureNotOnTheDeviceIsDownloadedFromThePhotos() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_PHONE_STATE", "android.permission.READ_CONTACTS",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        Backend petr = new Backend("family@example.com", "family123");
        String group = petr.call("api/v2/chat/group/create", "{\"participants\":[\"5f0000000000000000000001\"],\"isOneToOne\":true}").get("id").getAsString();
        JsonObject upload = petr.call("api/v2/picture/url?chatGroupId=" + group, null);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(upload.get("url").getAsString())).header("Content-Type", "image/png")
                .PUT(HttpRequest.BodyPublishers.ofByteArray(png.toByteArray())).build(), HttpResponse.BodyHandlers.ofString());
        String send = "{\"message\":\"Our pond\",\"attachments\":[{\"type\":\"picture\",\"url\":\""
                + TestApp.HOST + "api/v2/files/" + upload.get("filename").getAsString() + "\"}]}";

        StartApp app = new StartApp();
        app.actions.put("send", () -> petr.call("api/v2/chat/group/" + group + "/message/create", send));
        app.actions.put("folder", () -> Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).mkdirs());
        app.run(List.of("click id:login", "type id:etEmail senior@example.com", "type id:etPassword senior123",
                "click id:bLogin", "wait 3000", "click text:Cancel", "do send", "wait 3000", "do folder",
                "open oscar://app-open?type=photos", "wait 2000", "click text:Download", "wait 3000"));
        String offer = app.screens.get(app.screens.size() - 3), last = app.screens.get(app.screens.size() - 1);
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"(\\d+) pictures from your chats are not on this device yet. Download them\\?\"").matcher(offer);
        assertTrue(offer, m.find() && Integer.parseInt(m.group(1)) > 0);
        // Each picture offered is on the device now, in the photos' grid as soon as the download ends.
        assertTrue(last, last.split("ImageView #image").length > Integer.parseInt(m.group(1)));
    }
}

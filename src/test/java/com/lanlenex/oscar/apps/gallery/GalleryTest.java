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
 * A picture Petr sends the signed-in senior in their chat is saved on the device and shows in the photos app
 * (opened as its home tile opens it); tapped, it opens full screen.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    @Test
    public void aPictureFromTheChatShowsInThePhotosAndOpens() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_PHONE_STATE", "android.permission.READ_CONTACTS",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        // The device's Pictures folder, which a device has from the start.
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).mkdirs();
        // Petr uploads a picture and sends it in a chat with Anna.
        Backend petr = new Backend("family@example.com", "family123");
        String group = petr.call("api/v2/chat/group/create", "{\"participants\":[\"5f0000000000000000000001\"],\"isOneToOne\":true}").get("id").getAsString();
        JsonObject upload = petr.call("api/v2/picture/url?chatGroupId=" + group, null);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(upload.get("url").getAsString())).header("Content-Type", "image/png")
                .PUT(HttpRequest.BodyPublishers.ofByteArray(png.toByteArray())).build(), HttpResponse.BodyHandlers.ofString());
        String send = "{\"message\":\"Our garden\",\"attachments\":[{\"type\":\"picture\",\"url\":\""
                + TestApp.HOST + "api/v2/files/" + upload.get("filename").getAsString() + "\"}]}";

        StartApp app = new StartApp();
        app.actions.put("send", () -> petr.call("api/v2/chat/group/" + group + "/message/create", send));
        // The offer to download older chat pictures (when the senior's chats hold some) is declined.
        app.actions.put("decline", () -> { if (org.robolectric.shadows.ShadowDialog.getLatestDialog() != null) org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss(); });
        // Signed in, the senior gets Petr's picture (the app saves it on the device), then opens the photos.
        app.run(List.of("click id:login", "type id:etEmail senior@example.com", "type id:etPassword senior123",
                "click id:bLogin", "wait 3000", "click text:Cancel", "do send", "wait 3000",
                "open oscar://app-open?type=photos", "wait 2000", "do decline", "click id:image", "wait 1000",
                "click id:ivBack", "wait 2000", "do decline", "click id:image"));
        // Closed, the full screen leaves the photos, and the picture opens again from them.
        String gallery = app.screens.get(app.screens.size() - 8), detail = app.screens.get(app.screens.size() - 5), again = app.screens.get(app.screens.size() - 1);
        assertTrue(gallery, gallery.matches("(?s).*RecyclerView #images_list\n\\s+LinearLayout\n\\s+\\S*TextView #date \"[^\"]+\"\n\\s+LinearLayout\n\\s+\\S*ImageView #image.*") && !gallery.contains("#empty_gallery"));
        // Saved in the device's album named for the app.
        assertTrue(new java.io.File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Oscar").list().length > 0);
        assertTrue(detail, detail.contains("ViewPager #pager") && detail.contains("#count \"1 of 1\""));
        assertTrue(again, again.contains("ViewPager #pager") && again.contains("#count \"1 of 1\""));
    }
}

package com.lanlenex.oscar.apps.chat;

import static org.junit.Assert.assertTrue;

import com.lanlenex.oscar.Backend;
import com.lanlenex.oscar.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * From the chat list's New chat the senior picks two contacts (Petr, and Jana, a client she creates for
 * the test) and names the group (an empty name gets its message); her first message reaches Jana, and
 * the participants screen lists the three of them.
 */
@RunWith(RobolectricTestRunner.class)
public class NewGroupChatTest {
    @Test
    public void aGroupOfTwoContactsIsCreatedAndGetsTheMessage() {
        Backend anna = new Backend("senior@example.com", "senior123");
        String email = "jana" + System.nanoTime() + "@example.com";
        String jana = anna.call("api/v2/user/signup/client", "{\"email\":\"" + email + "\",\"password\":\"jana123\",\"first\":\"Jana\",\"last\":\"Kralova\"}")
                .getAsJsonObject("user").get("id").getAsString();
        String name = "Neighbours " + System.nanoTime() % 100000, text = "Hello " + name;
        StartApp app = new StartApp();
        String messages;
        try {
            app.run(List.of("click id:login", "type id:etEmail senior@example.com", "type id:etPassword senior123",
                    "click id:bLogin", "wait 3000", "click text:Cancel", "open oscar://app-open?type=chat", "wait 1000",
                    "click id:add_new_chat", "wait 1500", "click text:Petr Novak", "click text:Jana Kralova", "click id:btn_create_chat",
                    "click id:ivCreateChat", "type id:etName " + name, "click id:ivCreateChat", "wait 2000",
                    "type id:etMessage " + text, "click id:llButtonLayout", "wait 1500", "click id:sllParticipants", "wait 1000"));
            messages = new Backend(email, "jana123").call("api/v2/chat/group/message/list?limit=1000", null).toString();
        } finally {
            anna.call("api/v2/friend/remove?friendId=" + jana, null);   // her contacts as seeded
        }
        String empty = app.screens.get(14), chat = app.screens.get(app.screens.size() - 3), last = app.screens.get(app.screens.size() - 1);
        assertTrue(empty, empty.contains("toast: Enter a name for the group chat"));
        assertTrue(chat, chat.contains("#tvTitle \"" + name + "\"") && chat.contains("#text \"" + text + "\""));
        assertTrue(last, last.contains("#name \"Anna Novak\"") && last.contains("#name \"Petr Novak\"") && last.contains("#name \"Jana Kralova\""));
        assertTrue(messages, messages.contains("\"message\":\"" + text + "\""));
    }
}

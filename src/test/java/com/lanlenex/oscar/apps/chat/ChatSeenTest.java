package com.lanlenex.oscar.apps.chat;

import static org.junit.Assert.assertTrue;

import com.lanlenex.oscar.Backend;
import com.lanlenex.oscar.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * A message Petr sends while the senior is on her home screen opens its own page (who, the message,
 * Write back); Write back opens the chat, where the message is read, and the backend has it seen by her.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatSeenTest {

    @Test
    public void aMessageArrivingOutsideTheChatOpensItAndIsSeen() {
        Backend petr = new Backend("family@example.com", "family123");
        String group = petr.call("api/v2/chat/group/create", "{\"participants\":[\"5f0000000000000000000001\"],\"isOneToOne\":true}").get("id").getAsString();
        String text = "Are you home? " + System.nanoTime();
        StartApp app = new StartApp();
        app.actions.put("send", () -> petr.call("api/v2/chat/group/" + group + "/message/create", "{\"message\":\"" + text + "\"}"));
        app.run(List.of("click id:login", "type id:etEmail senior@example.com", "type id:etPassword senior123",
                "click id:bLogin", "wait 3000", "click text:Cancel", "do send", "wait 3000", "click id:message", "wait 2000"));
        String page = app.screens.get(app.screens.size() - 3), chat = app.screens.get(app.screens.size() - 1);
        assertTrue(page, page.contains("#new_message \"" + text + "\"") && page.contains("#message_text \"Write back\""));
        assertTrue(chat, chat.contains("#tvTitle \"Petr Novak\"") && chat.contains("#text \"" + text + "\""));
        String messages = petr.call("api/v2/chat/group/" + group + "/message/list", null).toString();
        assertTrue(messages, messages.matches("(?s).*\"seen\":\\[\\{\"user\":\"5f0000000000000000000001\".*"));
    }
}

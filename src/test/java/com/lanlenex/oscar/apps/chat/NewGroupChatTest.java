package com.lanlenex.oscar.apps.chat;

import static org.junit.Assert.assertTrue;

import com.lanlenex.oscar.Backend;
import com.lanlenex.oscar.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * From the chat list's New chat the senior picks two contacts (Petr, and Jan, made her friend for the
 * test) and names the group (an empty name gets its message); her first message reaches Jan, and the
 * participants screen lists the three of them.
 */
@RunWith(RobolectricTestRunner.class)
public class NewGroupChatTest {
    static final String ANNA = "5f0000000000000000000001", JAN = "5f0000000000000000000003";

    @Test
    public void aGroupOfTwoContactsIsCreatedAndGetsTheMessage() {
        Backend anna = new Backend("senior@example.com", "senior123"), jan = new Backend("driver@example.com", "driver123");
        String request = jan.call("api/v2/friend/request?userId=" + JAN + "&friendId=" + ANNA, null).get("friendRequestId").getAsString();
        anna.call("api/v2/friend/confirm?id=" + request, null);
        String name = "Neighbours " + System.nanoTime() % 100000, text = "Hello " + name;
        StartApp app = new StartApp();
        String messages;
        try {
            app.run(List.of("click id:login", "type id:etEmail senior@example.com", "type id:etPassword senior123",
                    "click id:bLogin", "wait 3000", "click text:Cancel", "open oscar://app-open?type=chat", "wait 1000",
                    "click id:add_new_chat", "wait 1500", "click text:Petr Novak", "click text:Jan Kral", "click id:btn_create_chat",
                    "click id:ivCreateChat", "type id:etName " + name, "click id:ivCreateChat", "wait 2000",
                    "type id:etMessage " + text, "click id:llButtonLayout", "wait 1500", "click id:sllParticipants", "wait 1000"));
            messages = jan.call("api/v2/chat/group/message/list?limit=1000", null).toString();
        } finally {
            anna.call("api/v2/friend/remove?friendId=" + JAN, null);
        }
        String empty = app.screens.get(14), chat = app.screens.get(app.screens.size() - 3), last = app.screens.get(app.screens.size() - 1);
        assertTrue(empty, empty.contains("toast: Enter a name for the group chat"));
        assertTrue(chat, chat.contains("#tvTitle \"" + name + "\"") && chat.contains("#text \"" + text + "\""));
        assertTrue(last, last.contains("#name \"Anna Novak\"") && last.contains("#name \"Petr Novak\"") && last.contains("#name \"Jan Kral\""));
        assertTrue(messages, messages.contains("\"message\":\"" + text + "\""));
    }
}

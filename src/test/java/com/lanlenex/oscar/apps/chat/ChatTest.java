package com.lanlenex.oscar.apps.chat;

import static org.junit.Assert.assertTrue;

import com.lanlenex.oscar.Backend;
import com.lanlenex.oscar.StartApp;
import com.lanlenex.oscar.apps.ContactsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The senior opens the conversation with a contact (contacts, the contact, "Send message") and sends
 * a message: the chat shows it and the backend holds it for the contact.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /** From sign-in to the chat with Petr Novak. */
    static List<String> toChat(String... more) {
        List<String> steps = new ArrayList<>(ContactsTest.TO_CONTACTS);
        steps.addAll(List.of("click text:Petr Novak", "click text:Send message", "wait 2000"));
        steps.addAll(List.of(more));
        return steps;
    }

    @Test
    public void sentMessageShowsInTheChatAndReachesTheContact() {
        String text = "Hello Petr " + System.currentTimeMillis();
        StartApp app = new StartApp();
        // Back and in again: the list then opens on its newest message (right after the send it may sit
        // just under the list's bottom edge, when the server's copy replaces the local one).
        app.run(toChat("type id:etMessage " + text, "click id:llButtonLayout", "wait 2000", "back", "wait 500",
                "click text:Send message", "wait 2000"));
        String last = app.screens.get(app.screens.size() - 1);
        assertTrue(last, last.contains("#tvTitle \"Petr Novak\"") && last.contains("#text \"" + text + "\""));
        // The recipient, a second client of the same backend, finds it among his group messages.
        String messages = new Backend("family@example.com", "family123").call("api/v2/chat/group/message/list?limit=1000", null).toString();
        assertTrue(messages, messages.contains("\"message\":\"" + text + "\""));
    }
}

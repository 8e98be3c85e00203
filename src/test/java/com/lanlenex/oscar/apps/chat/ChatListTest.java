package com.lanlenex.oscar.apps.chat;

import static org.junit.Assert.assertTrue;

import com.lanlenex.oscar.Backend;
import com.lanlenex.oscar.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The chat app lists the senior's conversations; tapping a group's row opens its chat. */
@RunWith(RobolectricTestRunner.class)
public class ChatListTest {

    @Test
    public void aRowOfTheChatListOpensItsChat() {
        Backend petr = new Backend("family@example.com", "family123"), anna = new Backend("senior@example.com", "senior123");
        String name = "Family " + System.nanoTime() % 100000;
        String group = petr.call("api/v2/chat/group/create", "{\"name\":\"" + name + "\",\"participants\":[\"5f0000000000000000000001\"]}").get("id").getAsString();
        StartApp app = new StartApp();
        try {
            app.run(List.of("click id:login", "type id:etEmail senior@example.com", "type id:etPassword senior123",
                    "click id:bLogin", "wait 3000", "click text:Cancel", "open oscar://app-open?type=chat", "wait 2000",
                    "click text:" + name, "wait 1500"));
        } finally {
            for (Backend b : List.of(petr, anna)) b.call("api/v2/chat/group/" + group + "/leave", "{}");
        }
        String list = app.screens.get(app.screens.size() - 3), chat = app.screens.get(app.screens.size() - 1);
        assertTrue(list, list.contains("#add_new_chat \"New chat\"") && list.matches("(?s).*RecyclerView #list\n\\s+LinearLayout\n\\s+\\S*TextView #addr \"[^\"]+\".*")
                && list.contains("#addr \"" + name + "\""));
        assertTrue(chat, chat.contains("#tvTitle \"" + name + "\"") && chat.contains("#etMessage"));
    }
}

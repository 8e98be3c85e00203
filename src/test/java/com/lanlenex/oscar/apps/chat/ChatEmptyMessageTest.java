package com.lanlenex.oscar.apps.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanlenex.oscar.Backend;
import com.lanlenex.oscar.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Send with nothing typed asks for a message and sends nothing. */
@RunWith(RobolectricTestRunner.class)
public class ChatEmptyMessageTest {

    @Test
    public void sendingNothingAsksForAMessage() {
        Backend petr = new Backend("family@example.com", "family123");
        String path = "api/v2/chat/group/message/list?limit=1000";
        int before = petr.call(path, null).getAsJsonArray("messages").size();
        StartApp app = new StartApp();
        app.run(ChatTest.toChat("click id:llButtonLayout", "wait 1000"));
        String last = app.screens.get(app.screens.size() - 1);
        assertTrue(last, last.contains("#tvTitle \"Petr Novak\"") && last.contains("toast: Type a message"));
        assertEquals(before, petr.call(path, null).getAsJsonArray("messages").size());
    }
}

package com.obrenor.clientcore;

import com.obrenor.clientcore.model.PushEventInfo;
import com.obrenor.clientcore.model.events.CustomEvent;
import com.obrenor.clientcore.model.events.MemberEvent;
import com.obrenor.clientcore.model.events.MessageEvent;

/** Receives the event a push message carries, with the push's own info. */
public interface IPushEventListener {
    void onCustomEvent(CustomEvent event, PushEventInfo pushInfo);

    void onMemberEvent(MemberEvent event, PushEventInfo pushInfo);

    void onMessageEvent(MessageEvent event, PushEventInfo pushInfo);
}

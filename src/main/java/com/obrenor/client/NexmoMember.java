package com.obrenor.client;

import com.obrenor.client.request_listener.NexmoRequestListener;

/** A member of a call or conversation, with its channel and media, that can be muted and earmuffed. */
public interface NexmoMember extends NexmoMemberSummary {
    NexmoChannel getChannel();

    NexmoMedia getMedia();

    void enableMute(NexmoRequestListener<Void> listener);

    void disableMute(NexmoRequestListener<Void> listener);

    void enableEarmuff(NexmoRequestListener<Void> listener);

    void disableEarmuff(NexmoRequestListener<Void> listener);
}

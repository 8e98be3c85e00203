package com.obrenor.client;

public interface NexmoMediaActionEventListener {
    void onMute(NexmoMediaActionEvent event);

    void onEarmuff(NexmoMediaActionEvent event);
}

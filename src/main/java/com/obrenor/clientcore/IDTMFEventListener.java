package com.obrenor.clientcore;

import com.obrenor.clientcore.model.events.DTMFEvent;

public interface IDTMFEventListener {
    void onDTMfEvent(DTMFEvent event);
}

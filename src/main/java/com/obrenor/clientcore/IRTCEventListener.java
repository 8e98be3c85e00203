package com.obrenor.clientcore;

import com.obrenor.clientcore.model.events.RtcEvent;

public interface IRTCEventListener {
    void onRTCEvent(RtcEvent event);
}

package com.obrenor.clientcore;

import com.obrenor.clientcore.model.events.LegStatusEvent;

public interface ILegStatusEventListener {
    void onLegStatusEvent(LegStatusEvent event);
}

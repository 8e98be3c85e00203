package com.obrenor.clientcore;

import com.obrenor.clientcore.model.events.CustomEvent;

public interface ICustomEventListener {
    void onCustomEvent(CustomEvent event);
}

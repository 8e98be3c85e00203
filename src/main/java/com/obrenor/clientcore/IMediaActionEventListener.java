package com.obrenor.clientcore;

import com.obrenor.clientcore.model.events.MediaActionEvent;

public interface IMediaActionEventListener {
    void onMediaActionEvent(MediaActionEvent event);
}

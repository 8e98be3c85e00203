package com.obrenor.clientcore.model;

import com.obrenor.clientcore.model.enums.ENexmoPushTemplate;

import org.json.JSONObject;

/** What a push carries for the app: its template and, for a custom push, its custom data. */
public class NexmoPushPayload {
    private final ENexmoPushTemplate template;
    private final JSONObject customData;

    public NexmoPushPayload(ENexmoPushTemplate template, JSONObject customData) {
        this.template = template;
        this.customData = customData;
    }

    public ENexmoPushTemplate getTemplate() {
        return template;
    }

    public JSONObject getCustomData() {
        return customData;
    }
}

package com.obrenor.client;

import com.obrenor.clientcore.ICoreAPIActionListener;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The prewarm legs in progress, by their prewarm conversation id. */
public class NexmoClientPrewarmLegManager {
    private final Map<String, PrewarmLeg> prewarmLegs = new ConcurrentHashMap<>();

    public void addPrewarmLeg(String prewarmConversationId, ICoreAPIActionListener<PrewarmLeg> listener) {
        prewarmLegs.put(prewarmConversationId, new PrewarmLeg(prewarmConversationId, listener));
    }

    public PrewarmLeg findPrewarmLeg(String prewarmConversationId) {
        return prewarmConversationId == null ? null : prewarmLegs.get(prewarmConversationId);
    }

    public void removePrewarmLeg(String prewarmConversationId) {
        if (prewarmConversationId != null) prewarmLegs.remove(prewarmConversationId);
    }
}

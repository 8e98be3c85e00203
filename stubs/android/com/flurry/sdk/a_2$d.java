// Stands in for the Flurry agent's set-user-property task (a list of values) under its renamed name.
package com.flurry.sdk;

import java.util.ArrayList;
import java.util.List;

public class a_2$d implements Runnable {
    private final a_2 agent;
    private final String key;
    private final List<String> values;

    public a_2$d(a_2 agent, String key, List<String> values) { this.agent = agent; this.key = key; this.values = values; }

    @Override
    public void run() {
        if (values == null) agent.userProperties.remove(key); else agent.userProperties.put(key, new ArrayList<>(values));
        f0_2.b(3, "FlurryAgent", "user property " + key + "=" + values);
    }
}

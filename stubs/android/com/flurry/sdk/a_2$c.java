// Stands in for the Flurry agent's set-user-property task (one value) under its renamed name.
package com.flurry.sdk;

public class a_2$c implements Runnable {
    private final a_2 agent;
    private final String key;
    private final String value;

    public a_2$c(a_2 agent, String key, String value) { this.agent = agent; this.key = key; this.value = value; }

    @Override
    public void run() {
        if (value == null) agent.userProperties.remove(key); else agent.userProperties.put(key, value);
        f0_2.b(3, "FlurryAgent", "user property " + key + "=" + value);
    }
}

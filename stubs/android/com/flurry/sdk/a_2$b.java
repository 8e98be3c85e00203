// Stands in for the Flurry agent's set-user-id task under its renamed name.
package com.flurry.sdk;

public class a_2$b implements Runnable {
    private final a_2 agent;
    private final String userId;

    public a_2$b(a_2 agent, String userId) { this.agent = agent; this.userId = userId; }

    @Override
    public void run() { agent.userId = userId; f0_2.b(3, "FlurryAgent", "user id " + userId); }
}

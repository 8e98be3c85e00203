/*
 * Plain data holder for a subscription ID, its member list and a count of available slots. It is
 * filled through setters or by a serializer using the no-argument constructor.
 */
package com.lanlenex.oscar.model.remote;

import java.util.List;

public class MembersSubscription {
    /**
     * Defaults to 0 when never set; this class does not tie it to the size of members.
     */
    private int availableSlots;
    private List<FullUser> members;
    private String subscriptionId;

    public MembersSubscription() {
    }

    public int getAvailableSlots() {
        return availableSlots;
    }

    public List<FullUser> getMembers() {
        return members;
    }

    public String getSubscriptionId() {
        return subscriptionId;
    }

    public void setAvailableSlots(int availableSlots) {
        this.availableSlots = availableSlots;
    }

    public void setMembers(List<FullUser> members) {
        this.members = members;
    }

    public void setSubscriptionId(String subscriptionId) {
        this.subscriptionId = subscriptionId;
    }
}

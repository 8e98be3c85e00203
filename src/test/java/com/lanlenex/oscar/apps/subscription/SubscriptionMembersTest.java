package com.lanlenex.oscar.apps.subscription;

import static org.junit.Assert.assertTrue;

import com.lanlenex.oscar.Backend;
import com.lanlenex.oscar.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The owner of a family subscription (granted by this test's own call to the backend's back office, and
 * taken back after) opens its members from My subscription, is refused with empty names, adds a member,
 * which the backend lists, and opens the member's details.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionMembersTest {
    static final String PETR = "5f0000000000000000000002";

    @Test
    public void theOwnerAddsAMemberAndSeesItsDetails() {
        Backend family = new Backend("family@example.com", "family123");
        family.call("admin/subscriptions/" + PETR, "{\"type\":\"family\",\"plan\":\"year100\",\"slots\":\"2\",\"paidUntil\":\"2030-01-01T00:00:00.000Z\"}");
        try {
            StartApp app = new StartApp();
            app.run(List.of("click id:login", "type id:etEmail family@example.com", "type id:etPassword family123",
                    "click id:bLogin", "wait 3000", "click text:Cancel", "click text:Settings", "wait 1000",
                    "click id:profile_layout", "wait 1000", "click id:button_my_subscription", "wait 1500",
                    "click id:tvMembers", "wait 1500", "click id:add_member_btn", "type id:email ema@example.com",
                    "click id:add_member_btn", "click text:OK", "type id:first_name Ema", "type id:last_name Novak",
                    "click id:add_member_btn", "wait 1500", "click text:Ema Novak", "wait 500"));
            String refused = app.screens.get(app.screens.size() - 8), last = app.screens.get(app.screens.size() - 1);
            assertTrue(refused, refused.contains("dialog") && refused.contains("\"Please fill in every field\""));
            assertTrue(last, last.contains("#first \"Ema\"") && last.contains("#email \"ema@example.com\""));
            String members = family.call("api/v1/payments/membership/list?subscriptionOwnerId=" + PETR, null).toString();
            assertTrue(members, members.contains("ema@example.com"));
        } finally {
            family.call("admin/subscriptions/" + PETR + "/revoke", "{}");
        }
    }
}

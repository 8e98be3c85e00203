package com.lanlenex.oscar.apps.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanlenex.oscar.Backend;
import com.lanlenex.oscar.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * A user of a project without a subscription page (plans@example.com, project oscar): Settings, account,
 * My subscription shows the plans unpaid; a plan and Pay go through the payment screen's stand-in, which
 * finishes cancelled, so the plans stay on screen unpaid and the backend still holds no payment.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentChooseTest {

    @Test
    public void aChosenPlanGoesThroughTheBillingAndStaysUnpaid() {
        StartApp app = new StartApp();
        app.run(List.of("click id:login", "type id:etEmail plans@example.com", "type id:etPassword plans123",
                "click id:bLogin", "wait 3000", "click text:Cancel", "click text:Settings", "wait 1000",
                "click id:profile_layout", "wait 1000", "click id:button_my_subscription", "wait 1500",
                "click id:family_layout", "click id:pay_button", "wait 1500"));
        String plans = app.screens.get(app.screens.size() - 3), last = app.screens.get(app.screens.size() - 1);
        assertTrue(plans, plans.contains("\"Individual (1 person)\"") && plans.contains("\"Family\"") && plans.contains("#keep_using")
                && !plans.contains("#rlPayed") && !plans.contains("#manage_members"));
        assertTrue(last, last.contains("#pay_button") && !last.contains("#rlPayed") && !last.contains("dialog"));
        String paidUntil = new Backend("plans@example.com", "plans123").call("api/v2/user/5f0000000000000000000007/data", null)
                .getAsJsonObject("user").get("paidUntil").getAsString();
        assertEquals("-", paidUntil);
    }
}

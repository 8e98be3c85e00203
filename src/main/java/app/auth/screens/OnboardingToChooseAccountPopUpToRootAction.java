/*
 * Same NavDirections shape as the plain onboarding-to-chooser action but with the popUpToRoot
 * action id; its one showBackButton argument defaults to true when absent, and both constructors
 * start with an empty map.
 */
package app.auth.screens;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.lanlenex.silvertech.R;

import java.util.HashMap;

import app.notification.NoArgs;

/**
 * Navigation action from 'nav_onboarding_fragment' to the account chooser, popping up to the root.
 */
public class OnboardingToChooseAccountPopUpToRootAction implements NavDirections {
    public final HashMap arguments = new HashMap();

    public OnboardingToChooseAccountPopUpToRootAction() {
    }

    public OnboardingToChooseAccountPopUpToRootAction(NoArgs noArgs) {
    }

    public boolean getShowBackButton(){
        Object showBackButton = arguments.get("showBackButton");
        // Reads with get, so a missing key and a key mapped to null both give true.
        return showBackButton == null ? true : (boolean) showBackButton;
    }

    @Override
    public int getActionId() {
        return R.id.action_nav_onboarding_fragment_to_nav_choose_account_popUpToRoot;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        // Always writes the argument, as true when unset, so the receiving screen reads a value in
        // every case.
        if (arguments.containsKey("showBackButton")) {
            boolean showBackButton = (boolean) arguments.get("showBackButton");
            __result.putBoolean("showBackButton", showBackButton);
        } else {
            __result.putBoolean("showBackButton", true);
        }
        return __result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o){
            return true;
        }
        if (o == null || OnboardingToChooseAccountPopUpToRootAction.class != o.getClass()) {
            return false;
        }
        OnboardingToChooseAccountPopUpToRootAction that = (OnboardingToChooseAccountPopUpToRootAction) o;
        // Key presence is compared before the flag, so equality needs the same presence and the
        // same value.
        if (arguments.containsKey("showBackButton") != that.arguments.containsKey("showBackButton")) {
            return false;
        }
        return getShowBackButton() == that.getShowBackButton();
    }

    @Override
    public int hashCode() {
        // With the flag false this is 31 * 31 + id = 961 + id; with true, 992 + id.
        return ((getShowBackButton() ? 1 : 0) + 31) * 31 + getActionId();
    }

    @Override
    public String toString() {
        return "ActionNavOnboardingFragmentToNavChooseAccountPopUpToRoot(actionId=" + getActionId() + "){" +
                "showBackButton=" + getShowBackButton() +
                "}";
    }
}

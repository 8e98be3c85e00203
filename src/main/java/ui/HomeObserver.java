package ui;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.lanlenex.oscar.OnboardingActivity;
import com.lanlenex.oscar.SeniorHomeFragment;

/**
 * SeniorHomeFragment's observer of the session's login signal (kind 0): when the session asks for
 * a login, onboarding opens in a new task.
 */
public final class HomeObserver implements Observer<Boolean> {
    public final SeniorHomeFragment fragment;
    public final int kind;

    public HomeObserver(SeniorHomeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(Boolean loginNeeded) {
        FragmentActivity activity = fragment.getActivity();
        if (Boolean.TRUE.equals(loginNeeded) && activity != null) {
            Intent intent = new Intent(activity, OnboardingActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        }
    }
}

/*
 * Serves as one click listener for three kinds of target, and the constructor's parameter type
 * fixes the mode: a TabLinearLayout gives 0, a Runnable gives 1 and an OngoingCallService gives 2.
 * Mode 0 selects the tapped tab and drives the remote admin navigation, mode 1 runs the Runnable,
 * and mode 2 opens CallActivity from the service.
 */
package app.remote.ui;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;

import com.lanlenex.oscar.activities.CallActivity;
import com.lanlenex.oscar.apps.RemoteAdminFragment;
import com.lanlenex.oscar.custom_view.TabLinearLayout;
import com.lanlenex.oscar.services.OngoingCallService;
import com.lanlenex.silvertech.R;

import java.util.HashMap;

public final class ActionClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public ActionClickListener(TabLinearLayout target) {
        mode = 0;
        this.target = target;
    }

    public ActionClickListener(Runnable target) {
        mode = 1;
        this.target = target;
    }

    public ActionClickListener(OngoingCallService target) {
        mode = 2;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch(mode) {
            case 0:
                final TabLinearLayout tabLayout = (TabLinearLayout) target;
                final View view = v;

                // The tab index is the clicked view's position among the layout's children. A
                // click on the tab that is already selected does nothing.
                int index = tabLayout.indexOfChild(view);
                if (index != tabLayout.selectedPosition) {
                    tabLayout.setSelectedPosition(index);

                    TabLinearLayout.TabItemListener tabItemListener = tabLayout.tabItemListener;
                    if (tabItemListener != null) {
                        // The tab listener is cast to RemoteAdminFragment, so a listener of any
                        // other type throws ClassCastException here.
                        RemoteAdminFragment fragment = ((RemoteAdminFragment) tabItemListener);
                        // When the tab changes, the admin back stack is popped once for each entry
                        // counted on the nav host's child fragment manager. navigateUp is then
                        // called before the new tab's screen opens.
                        if (fragment.selectedTab != index) {
                            for (int i = fragment.adminNavHost.getChildFragmentManager().getBackStackEntryCount(); i > 0; i--)
                                fragment.getAdminNavController().popBackStack();

                            fragment.getAdminNavController().navigateUp();
                        }

                        // Index 0 opens the dashboard with senior_id, 1 opens the remote contact
                        // screen and 2 opens senior settings. Any other index navigates nowhere
                        // but still updates selectedTab.
                        if (index != 0) {
                            if (index != 1) {
                                if (index == 2)
                                    fragment.openSeniorSettings();
                            } else {
                                NavController navController = fragment.getAdminNavController();
                                HashMap<String, Object> values = new HashMap<>();
                                Bundle bundle = new Bundle();
                                // values is created empty just above, so app_id is put as null.
                                if (values.containsKey("app_id"))
                                    bundle.putString("app_id", (String) values.get("app_id"));
                                else
                                    bundle.putString("app_id", null);
                                navController.navigate(R.id.action_remote_contact, bundle);
                            }
                        } else {
                            NavController navController = fragment.getAdminNavController();
                            String seniorId = fragment.seniorId;
                            HashMap<String, Object> arguments = new HashMap<>();
                            // A null seniorId throws before any navigation, so selectedTab keeps
                            // its old value.
                            if (seniorId == null)
                                throw new IllegalArgumentException("Argument \"senior_id\" is marked as non-null but was passed a null value.");
                            arguments.put("senior_id", seniorId);
                            Bundle bundle = new Bundle();
                            if (arguments.containsKey("senior_id"))
                                bundle.putString("senior_id", (String) arguments.get("senior_id"));
                            navController.navigate(R.id.action_remote_dashboard, bundle);
                        }

                        fragment.selectedTab = index;
                    }
                }
                break;

            case 1:
                ((Runnable) target).run();
                break;

            default:
                final Service context = (OngoingCallService) target;

                Intent intent = new Intent(context, CallActivity.class);
                // FLAG_ACTIVITY_NEW_TASK lets a Service context start an activity, and
                // FLAG_ACTIVITY_BROUGHT_TO_FRONT is set alongside it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                intent.putExtra("fakeActivity", true);
                context.startActivity(intent);
                break;
        }
    }
}

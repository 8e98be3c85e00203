/*
 * Sets up a nested navigation host whose graph is nav_main, started at nav_empty, and registers
 * its controller with ResourceHolder. Creation pushes and destruction pops, so the stack stays in
 * step only when containers are destroyed in reverse order of creation. AppsFragment reaches this
 * controller through getNavController when a ContainerFragment is its grandparent.
 */
package com.lanlenex.oscar;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.silvertech.R;

import app.nav.ResourceHolder;

import java.util.Stack;

/*
 * Host fragment for a nested nav_main graph; its NavController is kept on a shared stack
 * while the fragment is alive.
 */
public class ContainerFragment extends NavHostFragment {

    public ContainerFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        NavController navController = getNavController();
        NavGraph navGraph = navController.getNavInflater().inflate(R.navigation.nav_main);
        // The start destination is replaced before setGraph, so the host opens at nav_empty.
        navGraph.setStartDestination(R.id.nav_empty);
        navController.setGraph(navGraph, null);
        ResourceHolder.getInstance().pushNavController(navController);
    }

    @Override
    public void onDestroy() {
        // pop removes the top entry, whichever controller that is, and the remaining size is then
        // written to the Crashlytics log.
        ResourceHolder resourceHolder = ResourceHolder.getInstance();
        ((Stack) resourceHolder.navControllers).pop();
        ((Stack) resourceHolder.navControllers).size();
        FirebaseCrashlytics.getInstance().log("popNavController  => " + ((Stack) resourceHolder.navControllers).size());

        super.onDestroy();
    }
}

/*
 * Maps deep link paths to navigation actions and moves a NavController to them, passing selected
 * query parameters as string arguments. The route table is keyed by both the path and the current
 * graph id, so one path opens a different destination depending on which graph is set. The other
 * helpers navigate while recording rejected destinations to Crashlytics, and build either the
 * subscription action or the payment-choice action.
 */
package app.support;

import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;

import androidx.navigation.NavController;
import androidx.navigation.NavDirections;

import app.ui.ChangePasswordAction;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.SeniorNavDirections;
import com.lanlenex.silvertech.R;

import java.util.HashMap;
import java.util.Map;

public class DeepLinkRouter {

    public static class Route {
        public NavDirections action;
        /**
         * Each pair maps a query parameter name (first) to the argument key it is stored under
         * (second).
         */
        public Pair<String, String>[] params;

        public Route(NavDirections action, Pair<String, String>[] params) {
            this.action = action;
            this.params = params;
        }
    }

    // Keyed by deep link path and the id of the navigation graph that is currently set
    public static Map<Pair<String, Integer>, Route> routes = new HashMap<>();

    static {
        routes.put(new Pair<>("/en/auth/password_recovery", R.id.nav_main), new Route(
           new SeniorNavDirections.ActionGlobalChangePassword(),
           new Pair[]{
                   new Pair<>("code", "recoveryCode"),
                   new Pair<>("email", "email")
           }
        ));

        // Same path as the entry above, but under the login graph, so it resolves to a separate
        // action with the same parameters.
        routes.put(new Pair<>("/en/auth/password_recovery", R.id.nav_login), new Route(
                new ChangePasswordAction(),
                new Pair[]{
                        new Pair<>("code", "recoveryCode"),
                        new Pair<>("email", "email")
                }
        ));
    }

    public static boolean navigateToDeepLink(NavController navController, Uri deepLink) {
        if (deepLink.getPath() != null) {
            String deepLinkPath = deepLink.getPath();
            androidx.navigation.NavGraph graph = navController.getGraph();
            if (graph == null) {
                throw new IllegalStateException("You must call setGraph() before calling getGraph()");
            }
            int currGraph = graph.getId();
            Pair<String, Integer> routeKey = new Pair<>(deepLinkPath, currGraph);
            Route route = routes.get(routeKey);
            if (route != null) {
                Bundle parameters = new Bundle();
                // Parameters missing from the link are skipped, so the bundle can lack keys: for
                // "?code=X" only recoveryCode=X is set.
                for (Pair<String, String> param : route.params) {
                    String value = deepLink.getQueryParameter(param.first);
                    if (value != null) {
                        parameters.putString(param.second, value);
                    }
                }
                // Only the action id of the route is used, so the destination receives just the
                // bundle of query values built above.
                navController.navigate(route.action.getActionId(), parameters);
                return true;
            } else {
                return false;
            }
        }

        // A link with no path is never routed.
        return false;
    }

    public static void navigateSafely(NavController navController, NavDirections navDirections) {
        if (navController == null) {
            return;
        }
        try {
            navController.navigate(navDirections);
        } catch (IllegalArgumentException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public static NavDirections createAction(String str, String userId, boolean expired, boolean paid, String response) {
        // Any non-null str selects the subscription screen and ignores expired, paid and response.
        if (str != null) {
            return new SeniorNavDirections.ActionNavProjectSubscriptionFragment(userId);
        }

        SeniorNavDirections.ActionNavPaymentChooseFragment action = new SeniorNavDirections.ActionNavPaymentChooseFragment();
        action.arguments.put("expired", Boolean.valueOf(expired));
        action.arguments.put("paid", Boolean.valueOf(paid));
        action.arguments.put("response", response);
        action.arguments.put("user_id", userId);
        return action;
    }

}

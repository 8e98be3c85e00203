package app.nav;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import java.util.Stack;

/**
 * The app's navigation hosts and controllers, innermost on top: the activity sets the main ones,
 * nested screens (ContainerFragment, MedicationsFragment, RemoteAdminFragment) push theirs while
 * they live and pop them when destroyed. Back handling reads the tops.
 */
public final class ResourceHolder {

    private static final ResourceHolder INSTANCE = new ResourceHolder();

    public final Stack<NavController> navControllers = new Stack<>();
    public final Stack<NavHostFragment> navHostFragments = new Stack<>();

    public static ResourceHolder getInstance() {
        return INSTANCE;
    }

    public void reset() {
        navControllers.clear();
        navHostFragments.clear();
    }

    public void setNavController(NavController controller) {
        navControllers.clear();
        navControllers.push(controller);
    }

    public void pushNavController(NavController controller) {
        navControllers.push(controller);
    }

    public void setNavHostFragment(NavHostFragment fragment) {
        navHostFragments.clear();
        navHostFragments.push(fragment);
    }

    public void pushNavHostFragment(NavHostFragment fragment) {
        navHostFragments.push(fragment);
    }

    public NavHostFragment popNavHostFragment() {
        return navHostFragments.isEmpty() ? null : navHostFragments.pop();
    }

    /** The innermost host, or null. */
    public NavHostFragment getNavHostFragment() {
        return navHostFragments.isEmpty() ? null : navHostFragments.peek();
    }

    /** The host under the innermost one, or null. */
    public NavHostFragment getPreviousNavHostFragment() {
        int size = navHostFragments.size();
        return size < 2 ? null : navHostFragments.get(size - 2);
    }
}

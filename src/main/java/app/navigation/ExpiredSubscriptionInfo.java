package app.navigation;

import androidx.navigation.NavDirections;

/** NavDirections under the name its callers use: a navigation action with its arguments. */
public interface ExpiredSubscriptionInfo extends NavDirections {
}

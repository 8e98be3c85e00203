package app.launcher;

import android.content.Context;
import android.net.Uri;

import androidx.navigation.NavController;

import app.support.DeepLinkRouter;

/** Follows a deep link received as text on the given navigation controller. */
public class NavigationHandler {
    public void navigate(Context context, NavController navController, String link, boolean isMain) {
        if (link != null) {
            DeepLinkRouter.navigateToDeepLink(navController, Uri.parse(link));
        }
    }
}

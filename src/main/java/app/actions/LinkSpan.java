package app.actions;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.lanlenex.oscar.apps.chat.GroupChatFragment;
import com.lanlenex.oscar.model.UserApp;
import com.lanlenex.oscar.webview.WebViewActivity;
import com.lanlenex.silvertech.R;

import app.viewmodel.HelperUtils;

/**
 * Special class that notifies the listener once it has been clicked
 */
public class LinkSpan extends ClickableSpan {
    public final GroupChatAdapter owner;
    /**
     * The url.
     */
    public final String url;


    /**
     * owner.chatListener must be a GroupChatFragment; each branch below casts to it.
     */
    public LinkSpan(GroupChatAdapter groupChatAdapter, String url) {
        this.owner = groupChatAdapter;
        this.url = url;
    }

     @Override
    public void onClick(View widget) {
        // http and https links follow the open-externally setting; any other scheme always goes to
        // the external opener.
        if (HelperUtils.isHttpOrHttpsUrl(url)) {
            if (owner.appSettingsProvider.getProjectConfig().isOpenWebLinksExternally()) {
                GroupChatFragment fragment = (GroupChatFragment) owner.chatListener;
                fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))); // GroupChatFragment has no link opener: opened externally by a view intent
            } else {
                GroupChatFragment fragment = (GroupChatFragment) owner.chatListener;
                // The link travels as the "url" query parameter of BROWSER_URI;
                // appendQueryParameter encodes it, so its own query and fragment stay intact.
                Uri uri = GroupChatFragment.BROWSER_URI.buildUpon().appendQueryParameter("url", url).build();
                FragmentActivity activity = fragment.getActivity();
                String userId = fragment.contactStore.getUserId();
                String title = fragment.getString(R.string.browser);
                UserApp app = UserApp.createEmpty(title);
                app.getAppData().setUrl(uri.toString() + "&");
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("app", app);
                // The web view is always opened outside admin mode.
                intent.putExtra("isInAdminMode", false);
                intent.putExtra("userID", userId);
                fragment.startActivity(intent);
            }
        } else {
            // custom url scheme - use external method for opening urls
            GroupChatFragment fragment = (GroupChatFragment) owner.chatListener;
            try {
                fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))); // GroupChatFragment has no link opener: opened externally by a view intent
            } catch (ActivityNotFoundException ignored) {
                // no installed app handles this scheme; the link is not opened
            }
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // Links are always underlined, on top of the default link styling applied by super.
        ds.setUnderlineText(true);
    }
}

/*
 * Renders FullUser rows with a name, an avatar loaded through Glide, and a check mark shown when
 * the user is in items. SelectionDialog assigns its checkedItems to that list.
 */
package app.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.silvertech.R;

import java.util.List;

import imaging.GlideApp;

public class UserListAdapter extends BaseListAdapter<FullUser> {

    public UserListAdapter(Context context, List<FullUser> items) {
        super(context, R.layout.dialog_item_user_checkable, items);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // Rows are reused when recycled; a new row is inflated only when none is given.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext())
                    .inflate(R.layout.dialog_item_user_checkable, parent, false);
        }

        FullUser item = getItem(position);
        TextView name = convertView.findViewById(R.id.tvName);
        name.setText(item.getFullName());
        ImageView avatar = convertView.findViewById(R.id.ivAvatar);
        // Loads the avatar asynchronously into the row's ImageView, falling back to the default
        // profile drawable if the load fails.
        GlideApp.with(avatar.getContext())
                .load(item.getAvatarUrl())
                .error(R.drawable.default_profile)
                .into(avatar);

        View check = convertView.findViewById(R.id.check);
        // Both branches set visibility, because a recycled row would otherwise keep the previous
        // user's check state. contains compares users with equals.
        if (items.contains(item))
            check.setVisibility(View.VISIBLE);
        else
            check.setVisibility(View.INVISIBLE);

        return convertView;
    }
}

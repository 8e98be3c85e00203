/*
 * Binds a list of FullUser members into rows showing full name, email and a role label, reusing
 * inflated rows through a MemberHolder kept in the view tag.
 */
package app.actions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.silvertech.R;

import java.util.List;

public class MemberAdapter extends BaseAdapter {

    /**
     * Held by reference; the count and rows follow this list directly.
     */
    public List<FullUser> members;
    public Context context;

    public MemberAdapter(Context context, List<FullUser> members) {
        this.members = members;
        this.context = context;
    }

    @Override
    public int getCount() {
        return members.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the member.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MemberHolder holder;
        View view;
        if (convertView == null) {
            holder = new MemberHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_member, parent, false);
            holder.nameView = (TextView) view.findViewById(R.id.member_name);
            holder.emailView = (TextView) view.findViewById(R.id.member_email);
            holder.typeView = (TextView) view.findViewById(R.id.member_type);
            view.setTag(holder);
        } else {
            // Recycled rows carry the holder set when they were inflated.
            holder = (MemberHolder) convertView.getTag();
            view = convertView;
        }
        FullUser member = members.get(position);
        // Null name parts show as the text "null".
        holder.nameView.setText(member.getFirst() + " " + member.getLast());
        holder.emailView.setText(member.getEmail());
        // Only the role "owner" shows the organizer label; any other role, including null, shows
        // member.
        String type = "owner".equals(member.getSubscriptionRole()) ? context.getString(R.string.organizer) : context.getString(R.string.member);
        holder.typeView.setText(type);
        return view;
    }

    public class MemberHolder {
        public TextView nameView, emailView, typeView;

    }
}

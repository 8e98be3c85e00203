/*
 * Shows an array of Android accounts in a list widget, one inflated row per account with the
 * account's name in it. getCount takes its size from the array. getView reuses recycled rows
 * through a holder stored in the row's tag, so the name TextView is looked up once per inflated
 * row.
 */
package app.actions;

import android.accounts.Account;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanlenex.silvertech.R;

public class AccountListAdapter extends BaseAdapter {
    public Context context;
    /**
     * Must be non-null before the adapter is shown, since getCount reads its length directly; an
     * empty array shows no rows.
     */
    public Account[] accounts;

    public AccountListAdapter(Context context, Account[] accounts) {
        this.accounts = accounts;
        this.context = context;
    }

    @Override
    public int getCount() {
        return accounts.length;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public static class AccountViewHolder{
        public TextView accountName;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        AccountViewHolder viewHolder;

        // A null convertView means no recycled row is available, so a row is inflated and its
        // holder saved as the tag; otherwise the holder saved earlier is cast back.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_group_account,
                    viewGroup, false);
            viewHolder =  new AccountViewHolder();
            viewHolder.accountName = convertView.findViewById(R.id.account_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (AccountViewHolder) convertView.getTag();
        }

        viewHolder.accountName.setText(accounts[i].name);
        return convertView;
    }
}

/*
 * Flattens a list of reminders into RecyclerView rows. Reminders that are not upcoming become
 * plain rows. Upcoming ones get at most one "today" header and one "upcoming" header, each
 * inserted before the first reminder of its kind in input order. ListAdapter diffs every new list
 * against the old one with ReminderDiffCallback, so all changes go through submitList with a fresh
 * list. View type 1 marks headers and 0 marks reminders, and onCreateViewHolder and
 * onBindViewHolder both rely on that mapping. Reminder rows get swipe-out edit and remove buttons,
 * enabled only when the project configuration allows.
 */
package app.actions;

import android.content.Context;
import android.graphics.Color;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.lanlenex.oscar.model.Reminder;
import com.lanlenex.silvertech.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.databinding.ReminderHeaderBinding;
import app.databinding.ReminderItemBinding;

/**
 * Reminders Adapter
 */
public class ReminderAdapter extends ListAdapter<ReminderAdapter.ListItem, ReminderAdapter.BaseViewHolder> {

    /**
     * Held for the owner; the Callbacks interface declares no methods.
     */
    public final Callbacks callbacks;
    /**
     * Read on every bind, so a configuration change takes effect the next time a row is bound.
     */
    public app.launcher.ProjectConfigStore presenter;

    public ReminderAdapter(app.launcher.ProjectConfigStore presenter, Callbacks callbacks) {
        super(new ReminderDiffCallback());
        this.presenter = presenter;
        this.callbacks = callbacks;
    }

    /**
     * Removes an item from the adapter.
     *
     * @param matcher The predicate matching the intended item to be removed
     */
    public final void removeItem(app.support.Matcher2<Reminder> matcher) {
        // Create a copy of the current list to work on
        List<ListItem> newList = new ArrayList<>(getCurrentList());

        // Get the position of the item that matches the given predicate
        int indexToRemove = app.support.CollectionUtils.indexOfContact(newList, new app.ui.ListItemMatcher(matcher));
        // With no matching row the method returns without submitting, leaving the list as it was.
        if (indexToRemove < 0) {
            return;
        }

        // Remove item from the temporary list and submit the new one.
        // The item cannot be removed directly from the current list.
        newList.remove(indexToRemove);
        // The shortened copy is diffed against the old list, so only the removed row animates out.
        submitList(newList);
    }

    /**
     * Input order is kept as given. For example, [past A, today B, tomorrow C, today D] gives A,
     * Today, B, Upcoming, C, D. D lands after the Upcoming header because the today header was
     * already added.
     */
    public void submitReminders(List<Reminder> reminders) {
        List<ListItem> listItems = new ArrayList<>();

        boolean todayHeaderAdded = false;
        boolean upcomingHeaderAdded = false;

        for (Reminder reminder : reminders) {

            if (!reminder.isUpcoming()) {
                // Both past and upcoming rows use -1 for headerTextRes and a null-free reminder;
                // only headers carry a null reminder.
                listItems.add(new ListItem(-1, reminder, false));
                continue;
            }

            if (DateUtils.isToday(reminder.getDate())) {
                if (!todayHeaderAdded) {
                    listItems.add(new ListItem(R.string.today, null, true));
                    todayHeaderAdded = true;
                }
            } else {
                if (!upcomingHeaderAdded) {
                    listItems.add(new ListItem(R.string.upcoming, null, true));
                    upcomingHeaderAdded = true;
                }
            }

            listItems.add(new ListItem(-1, reminder, false));
        }

        // Replaces the whole list; ListAdapter computes the diff against the current one.
        super.submitList(listItems);
    }

    @Override
    public int getItemViewType(int position) {
        ListItem item = getItem(position);
        // The isHeader flag alone decides the view type; the header text plays no part.
        if (item.isHeader) {
            return 1;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ListItem item = getItem(position);
        switch (getItemViewType(position)) {
            case 0: // Reminder
                ReminderViewHolder reminderHolder = (ReminderViewHolder) holder;
                Reminder reminder = item.reminder;
                // Swipe settings are applied on every bind because holders are reused between
                // rows.
                reminderHolder.binding.swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
                reminderHolder.binding.swipeLayout.addDrag(SwipeLayout.DragEdge.Right, reminderHolder.binding.buttonsLayout);
                // Swiping is enabled only when the configuration allows seniors to edit reminders.
                reminderHolder.binding.swipeLayout.setSwipeEnabled(presenter.getProjectConfig().isRemindersEditableBySeniorEnabled());
                reminderHolder.binding.swipeLayout.setClickToClose(false);

                // Action codes for ReminderClickListener: 0 is the delete button, 1 the edit
                // button, 2 the checkbox.
                reminderHolder.binding.editButton.setOnClickListener(new ReminderClickListener(reminderHolder, 1));
                reminderHolder.binding.removeButton.setOnClickListener(new ReminderClickListener(reminderHolder, 0));
                reminderHolder.binding.checkBox.setOnClickListener(new ReminderClickListener(reminderHolder, 2));

                reminderHolder.binding.checkBox.setText(reminder.getName());
                Date date = new Date(reminder.getDate());
                Context context = reminderHolder.binding.getRoot().getContext();
                reminderHolder.binding.hourView.setText(com.lanlenex.oscar.util.DateUtils.formatTime(context, date));

                // Upcoming reminders show black text, all others red.
                if (reminder.isUpcoming()) {
                    reminderHolder.binding.checkBox.setTextColor(Color.BLACK);
                } else {
                    reminderHolder.binding.checkBox.setTextColor(Color.RED);
                }

                if (DateUtils.isToday(date.getTime())) {
                    reminderHolder.binding.dayView.setText(R.string.today);
                } else {
                    // The tomorrow test compares year, month and day of now plus one day with the
                    // reminder's date in the default time zone. For example, on 31 December,
                    // tomorrow is 1 January of the next year, and all three fields must match.
                    long timeInMillis1 = date.getTime();

                    //  Tomorrow date
                    Calendar cal1 = Calendar.getInstance();
                    cal1.add(Calendar.DAY_OF_YEAR, 1);
                    int tomorrow = cal1.get(Calendar.YEAR);
                    int futureMonth = cal1.get(Calendar.MONTH);
                    int futureDay = cal1.get(Calendar.DATE);

                    //  Reminders date
                    cal1.setTimeInMillis(timeInMillis1);
                    int futureYear = cal1.get(Calendar.YEAR);
                    int futureMonth2 = cal1.get(Calendar.MONTH);
                    int futureDay2 = cal1.get(Calendar.DATE);

                    if (tomorrow == futureYear && futureMonth == futureMonth2 && futureDay == futureDay2) {
                        reminderHolder.binding.dayView.setText(R.string.tomorrow);
                    } else if (com.lanlenex.oscar.util.DateUtils.isYesterday(date.getTime())) {
                        reminderHolder.binding.dayView.setText(R.string.yesterday);
                    } else {
                        // Dates that are not today, tomorrow or yesterday show the formatted full
                        // date.
                        String dayMonthYearToEdit = com.lanlenex.oscar.util.DateUtils.formatDate(new Date(reminder.getDate()));
                        reminderHolder.binding.dayView.setText(dayMonthYearToEdit);
                    }
                }

                // setChecked does not fire the click listener set above, so binding does not
                // trigger the checkbox action.
                reminderHolder.binding.checkBox.setChecked(reminder.isDone());
                break;
            case 1: // Header
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                // Only a positive resource id sets the label; otherwise the reused holder keeps
                // its previous text.
                if (item.headerTextRes > 0) {
                    headerViewHolder.binding.label.setText(item.headerTextRes);
                }
                break;
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        BaseViewHolder viewHolder;

        // Any view type other than 0 or 1 throws, since getItemViewType only returns those two.
        if (viewType == 1) { // Header
            viewHolder = new HeaderViewHolder((ReminderHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.reminder_header, parent, false, null));
        } else if (viewType == 0) { // Reminder item
            viewHolder = new ReminderViewHolder((ReminderItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.reminder_item, parent, false, null));
        } else {
            // There was a problem
            throw new RuntimeException("Unsupported view type");
        }

        return viewHolder;
    }

    public static class ReminderDiffCallback extends DiffUtil.ItemCallback<ListItem> {

        @Override
        public boolean areItemsTheSame(@NonNull ListItem oldItem, @NonNull ListItem newItem) {
            boolean sameItem;
            if (oldItem.isHeader && newItem.isHeader)
                sameItem = oldItem.headerTextRes == newItem.headerTextRes;
            else if (!oldItem.isHeader && !newItem.isHeader)
                sameItem = oldItem.reminder.getId().equals(newItem.reminder.getId()) && oldItem.reminder.getDate() == newItem.reminder.getDate();
            else
                sameItem = false;

            return sameItem;
        }

        @Override
        public boolean areContentsTheSame(@NonNull ListItem oldItem, @NonNull ListItem newItem) {
            // Contents compare through ListItem.equals, which relies on Reminder.equals.
            return oldItem.equals(newItem);
        }
    }

    /**
     * One row: either a header with a string resource and no reminder, or a reminder with
     * headerTextRes -1.
     */
    public static class ListItem {
        public int headerTextRes;
        public Reminder reminder;
        public boolean isHeader;

        public ListItem(int headerTextRes, Reminder reminder, boolean isHeader) {
            this.headerTextRes = headerTextRes;
            this.reminder = reminder;
            this.isHeader = isHeader;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // Two items are equal when the resource id, the header flag and the reminders (both
            // null counts as equal) all match.
            if (o == null || getClass() != o.getClass()) return false;

            ListItem listItem = (ListItem) o;

            if (headerTextRes != listItem.headerTextRes) return false;
            if (isHeader != listItem.isHeader) return false;
            return reminder != null ? reminder.equals(listItem.reminder) : listItem.reminder == null;
        }

        @Override
        public int hashCode() {
            // Built from the same three fields as equals, so equal items hash alike.
            int result = headerTextRes;
            result = 31 * result + (reminder != null ? reminder.hashCode() : 0);
            result = 31 * result + (isHeader ? 1 : 0);
            return result;
        }
    }

    public interface Callbacks {

    }

    /**
     * An inner class, so each holder keeps a reference to its adapter instance.
     */
    public class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class HeaderViewHolder extends BaseViewHolder {

        public ReminderHeaderBinding binding;

        public HeaderViewHolder(ReminderHeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public class ReminderViewHolder extends BaseViewHolder {
        /** The adapter this holder belongs to. */
        public final ReminderAdapter outer = ReminderAdapter.this;

        public ReminderItemBinding binding;

        public ReminderViewHolder(ReminderItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

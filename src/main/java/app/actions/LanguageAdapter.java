/*
 * Backs a list whose rows come from a static label array: mode 4 shows six languages with a
 * localized and an English name, mode 5 shows the event labels alone. The arrays are static and
 * set in the constructor, so the most recently built adapter decides the rows of every instance,
 * and row 0 carries the check mark.
 */
package app.actions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlenex.silvertech.R;

public class LanguageAdapter extends BaseAdapter {


    public LayoutInflater inflater;
    /**
     * Only 4 and 5 set the label arrays; any other mode keeps what an earlier adapter set, or
     * leaves them null so getCount throws.
     */
    public int mode;
    public static String[] languageLabels;
    /** The recent-activity events by number (mode 5's rows; ActivityFormatter names an event by it). */
    public static final String[] EVENT_LABELS = {"All events", "Oscar Connected",
        "Oscar disconnected", "Registered New Oscar", "Sent Picture", "Received Picture", "Sent Message",
        "Received Message", "Started a GroupCall"
    };
    public static String[] LANGUAGE_NAMES;

    public LanguageAdapter(Context context, int mode) {
        inflater = LayoutInflater.from(context);
        this.mode = mode;
        if (mode == 4) {
            LANGUAGE_NAMES = new String[] {"English", "German", "French", "Czech", "Slovak", "Russian"};
            languageLabels = new String[] {context.getString(R.string.english),
                    context.getString(R.string.deutsch),
                    context.getString(R.string.francias),
                    context.getString(R.string.czech),
                    context.getString(R.string.slovak),
                    context.getString(R.string.russian)
            };
        } else if (mode == 5){

            // Mode 5 sets no English names, so getView must not read LANGUAGE_NAMES in this mode.
            languageLabels = EVENT_LABELS;
        }
    }

    @Override
    public int getCount() {
        return languageLabels.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the label.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LanguageHolder holder = null;
        View view = null;
        if (convertView == null) {
            view = inflater.inflate(R.layout.settings_language_item, parent, false);
            // The id is set only on inflation, so a recycled row keeps the position it was created
            // for.
            view.setId(position);
            holder = new LanguageHolder();
            holder.englishNameView = (TextView) view.findViewById(R.id.english_name);
            holder.nameView = (TextView) view.findViewById(R.id.name);
            holder.checkView = (ImageView) view.findViewById(R.id.check);
            view.setTag(holder);
        } else {
            holder = (LanguageHolder) convertView.getTag();
            view = convertView;
        }
        holder.nameView.setText(languageLabels[position]);
        // English names exist only in mode 4; other modes hide that line.
        if (mode == 4) {
            holder.englishNameView.setText(LANGUAGE_NAMES[position]);
        } else {
            holder.englishNameView.setVisibility(View.GONE);
        }
        // The check mark sits on row 0 only, regardless of any selection.
        if (position == 0) {
            holder.checkView.setVisibility(View.VISIBLE);
        } else {
            holder.checkView.setVisibility(View.GONE);
        }
        return view;
    }

    public static class LanguageHolder {
        public TextView englishNameView;
        public TextView nameView;
        public ImageView checkView;
    }
}

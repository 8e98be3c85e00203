/*
 * Filters an ArrayAdapter's items by a case-insensitive prefix, matched against the whole text or
 * any space-separated word of it. The first filtering run snapshots sourceItems into
 * originalItems, and every later run filters that same snapshot. publishResults stores the matches
 * as sourceItems and refills the adapter with them. Subclasses must supply the text through
 * toFilterText.
 */
package app.ui4;

import android.widget.ArrayAdapter;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ItemFilter<T> extends Filter {
    /**
     * Guards each copy of originalItems made while filtering, which runs off the UI thread.
     */
    public final Object lock = new Object();
    public ArrayList<T> originalItems;
    public ArrayAdapter adapter;
    /**
     * Starts empty and is replaced by each set of published results.
     */
    public Collection<? extends T> sourceItems = new ArrayList();

    public ItemFilter(ArrayAdapter adapter) {
        this.adapter = adapter;
    }

    public String toFilterText(T item) {
        // The base version always throws (a NullPointerException), so every subclass must override
        // it.
        throw null;
    }


    @Override
    public CharSequence convertResultToString(Object object) {
        return toFilterText((T)object);
    }

    @Override
    public FilterResults performFiltering(CharSequence prefix) {
        FilterResults results = new FilterResults();

        // Only the first call copies sourceItems, and originalItems is never reset here.
        if(originalItems == null) {
            synchronized(lock) {
                originalItems = new ArrayList<>(sourceItems);
            }
        }
        // A null or empty prefix returns a copy of all snapshot items.
        if(prefix == null || prefix.length() == 0) {
            ArrayList<T> list;
            synchronized(lock) {
                list = new ArrayList<>(originalItems);
            }
            results.values = list;
            results.count = list.size();
        }
        else {
            // Both sides are lowercased with the default locale, so "Ne" and "ne" match the same
            // items.
            String prefixString = prefix.toString().toLowerCase();

            ArrayList<T> values;
            synchronized(lock) {
                values = new ArrayList<>(originalItems);
            }

            final int count = values.size();
            final ArrayList<T> newValues = new ArrayList<>();

            for(int i = 0; i < count; i++) {
                final T value = values.get(i);
                final String valueText = toFilterText(value).toLowerCase();

                if(valueText.startsWith(prefixString)) {
                    newValues.add(value);
                }
                else {
                    // Also match when any single word of the text starts with the prefix
                    final String[] words = valueText.split(" ");
                    final int wordCount = words.length;

                    for(int k = 0; k < wordCount; k++) {
                        if (words[k].startsWith(prefixString)) {
                            newValues.add(value);
                            // Stopping at the first matching word keeps an item from being added
                            // twice.
                            break;
                        }
                    }
                }
            }

            results.values = newValues;
            results.count = newValues.size();
        }

        return results;
    }

    @Override
    public void publishResults(CharSequence constraint, FilterResults results) {
        sourceItems = (List<T>)results.values;
        // With no matches the adapter keeps its old items and is only invalidated.
        if (results.count > 0) {
            adapter.clear();
            adapter.addAll(sourceItems);
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyDataSetInvalidated();
        }
    }
}

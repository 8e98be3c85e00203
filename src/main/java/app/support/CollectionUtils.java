package app.support;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.function.Function;

/** List helpers over the project's conditions (Matcher2), callbacks (ValueCallback) and mappings. */
public final class CollectionUtils {
    private CollectionUtils() {}

    /** The first item that matches, or null. */
    public static <T> T find(Iterable<T> items, Matcher2<? super T> matcher) {
        if (items == null) return null;
        for (T item : items) if (matcher.matches(item)) return item;
        return null;
    }

    public static <T> T findFirst(Iterable<T> items, Matcher2<? super T> matcher) { return find(items, matcher); }

    /** The items that match, in their order. */
    public static <T> ArrayList<T> filter(Iterable<T> items, Matcher2<? super T> matcher) {
        ArrayList<T> out = new ArrayList<>();
        if (items != null) for (T item : items) if (matcher.matches(item)) out.add(item);
        return out;
    }

    public static <T> boolean any(Iterable<T> items, Matcher2<? super T> matcher) { return indexOf(items, matcher) >= 0; }

    public static <T> boolean anyMatch(Iterable<T> items, Matcher2<? super T> matcher) { return any(items, matcher); }

    public static <T> boolean containsContact(Iterable<T> items, Matcher2<? super T> matcher) { return any(items, matcher); }

    public static <T> int indexOfContact(Iterable<T> items, Matcher2<? super T> matcher) { return indexOf(items, matcher); }

    private static <T> int indexOf(Iterable<T> items, Matcher2<? super T> matcher) {
        if (items == null) return -1;
        int i = 0;
        for (T item : items) {
            if (matcher.matches(item)) return i;
            i++;
        }
        return -1;
    }

    /** Removes every item that matches; true when something was removed. */
    public static <T> boolean removeAll(Collection<T> items, Matcher2<? super T> matcher) {
        boolean removed = false;
        for (Iterator<T> it = items.iterator(); it.hasNext(); ) {
            if (matcher.matches(it.next())) {
                it.remove();
                removed = true;
            }
        }
        return removed;
    }

    public static <T> boolean removeMatching(Collection<T> items, Matcher2<? super T> matcher) { return removeAll(items, matcher); }

    /** The item at index, or null when the list is null or too short. */
    public static <T> T getOrNull(List<T> items, int index) {
        return items != null && index >= 0 && index < items.size() ? items.get(index) : null;
    }

    /** A sorted copy. */
    public static <T> List<T> sorted(Collection<T> items, Comparator<? super T> comparator) {
        ArrayList<T> out = new ArrayList<>(items);
        Collections.sort(out, comparator);
        return out;
    }

    /** Each item mapped, in order. */
    public static <T, R> ArrayList<R> map(Iterable<T> items, Function<? super T, ? extends R> mapping) {
        ArrayList<R> out = new ArrayList<>();
        if (items != null) for (T item : items) out.add(mapping.apply(item));
        return out;
    }

    public static <T, R> List<R> mapToList(Iterable<T> items, Function<? super T, ? extends R> mapping) { return map(items, mapping); }

    public static <T, R> ArrayList<R> transform(Iterable<T> items, Function<? super T, ? extends R> mapping) { return map(items, mapping); }

    public static <T> void forEachItem(Iterable<T> items, ValueCallback<? super T> callback) {
        if (items != null) for (T item : items) callback.invoke(item);
    }

    public static <T> void forEachIndexed(Iterable<T> items, ValueCallback<? super T> callback) { forEachItem(items, callback); }
}

/*
 * Sorts DeviceImage objects by getCreatedAt, newest first, through one shared stateless INSTANCE;
 * the screensaver uses it for descending order.
 */
package app.screensaver.support;

import com.lanlenex.oscar.model.DeviceImage;

import java.util.Comparator;

public final class ImageCreatedAtComparator implements Comparator {
    public static final ImageCreatedAtComparator INSTANCE = new ImageCreatedAtComparator();

    @Override
    public final int compare(final Object o1, final Object o2) {
        final DeviceImage first = (DeviceImage) o1;
        final DeviceImage second = (DeviceImage) o2;
        // Newest image first
        return second.getCreatedAt().compareTo(first.getCreatedAt());
    }
}

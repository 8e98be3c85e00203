/*
 * Comparator with two shared instances: BY_REQUEST_TIME, variant 0, orders CallRequests by request
 * time, and BY_CREATED_AT, variant 1, orders DeviceImages by creation time. Any variant other than
 * 0 takes the DeviceImage branch.
 */
package app.ui2;

import com.lanlenex.oscar.model.CallRequest;
import com.lanlenex.oscar.model.DeviceImage;

import java.util.Comparator;

public final class SortComparator implements Comparator {
    public static final SortComparator BY_CREATED_AT = new SortComparator(1);
    public static final SortComparator BY_REQUEST_TIME = new SortComparator(0);
    public final int variant;

    public SortComparator(int variant) {
        this.variant = variant;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                // Newest request first, requests without a time before all others
                CallRequest callRequest = (CallRequest) obj;
                CallRequest callRequest2 = (CallRequest) obj2;
                if (callRequest.getRequestTime() == null) {
                    // Two requests without a time compare equal, so a stable sort keeps their
                    // original order.
                    return callRequest2.getRequestTime() == null ? 0 : -1;
                }
                // Negating compareTo reverses the natural order, so later times come first.
                return callRequest2.getRequestTime() == null ? 1 : -callRequest.getRequestTime().compareTo(callRequest2.getRequestTime());
            default:
                DeviceImage deviceImage = (DeviceImage) obj;
                DeviceImage deviceImage2 = (DeviceImage) obj2;
                // Ascending, oldest image first; both creation times must be non-null.
                return deviceImage.getCreatedAt().compareTo(deviceImage2.getCreatedAt());
        }
    }
}

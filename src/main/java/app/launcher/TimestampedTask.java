package app.launcher;

import com.lanlenex.oscar.util.DateUtils;

/**
 * Delays by the milliseconds left until the next minute starts, so runs line up with minute
 * boundaries.
 */
public abstract class TimestampedTask extends SchedulableTask {
    @Override
    public long getTimestamp() {
        return DateUtils.millisUntilNextMinute();
    }
}

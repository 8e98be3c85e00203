/*
 * Frame wrapping a report payload with an int kind that getType maps to an r2_2 constant: 1
 * timezone, 0 locale, 2 app state, 3 frame counter, and any other value origin attribute. The
 * StringReport and LocaleOptionsReport constructors fix the kind, while the general constructor
 * takes it from the caller.
 */
package app.telemetry;

import com.flurry.sdk.q2_2;
import com.flurry.sdk.r2_2;

public final class FrameReport extends BaseFrame {
    public final int type;

    /**
     * Reads frame.counter from PrefsStore with 0 as the default, adds one, stores it back and
     * wraps it as a kind 3 frame; a stored 4 yields 5, and a first call yields 1.
     */
    public static FrameReport nextFrame() {
        long next = PrefsStore.getLong("frame.counter", 0L) + 1L;
        PrefsStore.putLong("frame.counter", next);
        return new FrameReport(new com.flurry.sdk.g2_2(next), 3);
    }

    /**
     * Kind 1, TIMEZONE, is set here whatever kind the StringReport itself carries.
     */
    public FrameReport(StringReport timeZone) {
        super(timeZone);
        type = 1;
    }

    public FrameReport(q2_2 payload, int type) {
        super(payload);
        this.type = type;
    }

    /**
     * Kind 0, LOCALE, is set here whatever type the LocaleOptionsReport itself carries.
     */
    public FrameReport(LocaleOptionsReport localeReport) {
        super(localeReport);
        type = 0;
    }

    @Override
    public final r2_2 getType() {
        switch (type) {
            case 1:
                return r2_2.TIMEZONE;
            case 0:
                return r2_2.LOCALE;
            case 2:
                return r2_2.APP_STATE;
            case 3:
                return r2_2.FRAME_COUNTER;
            default:
                return r2_2.ORIGIN_ATTRIBUTE;
        }
    }
}

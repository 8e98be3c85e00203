package app.opentok.tasks;

import com.opentok.android.Session;
import com.opentok.android.Stream;

public final class SessionStreamRangeRunnable implements Runnable {

    public final int kind;
    public final Session target;
    public final Stream stream;
    /**
     * start and end are passed on exactly as given; no check here compares or bounds them.
     */
    public final int start;
    public final int end;

    public SessionStreamRangeRunnable(Session target, Stream stream, int start, int end, int kind) {
        this.kind = kind;
        this.target = target;
        this.stream = stream;
        this.start = start;
        this.end = end;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                Session.C(target, stream, start, end);
                break;
            }
            // Every kind except 0 goes to I.
            default: {
                Session.I(target, stream, start, end);
            }
        }
    }
}

/*
 * Task that, when run, holds the manager's lock s and passes the frame to m1_2.j. The finally
 * block releases the lock even if that call throws.
 */
package app.telemetry;

import com.flurry.sdk.m1_2;
import com.flurry.sdk.s0_2;

public final class ReportTask extends s0_2 {
    public final m1_2 manager;
    public final Frame frame;

    public ReportTask(m1_2 manager, Frame frame) {
        super();
        this.manager = manager;
        this.frame = frame;
    }

    @Override
    public final void a() {
        manager.s.lock();
        try {
            m1_2.j(manager, frame);
        }
        finally {
            manager.s.unlock();
        }
    }
}

/*
 * Immutable holder for one class token limited to subclasses of f0_2.
 */
package app.telemetry;

import com.flurry.sdk.f0_2;

public final class ReportTypeHolder {
    public final Class<? extends f0_2> reportType;

    public ReportTypeHolder(Class<? extends f0_2> reportType) {
        this.reportType = reportType;
    }
}

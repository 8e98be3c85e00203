/*
 * Sender subclass whose k callback routes each HTTP result according to the identity provider's
 * streamingEnabled flag.
 */
package app.telemetry;

/**
 * Report Sender for Flurry Streaming Service
 */
public final class AnalyticsReportSender extends com.flurry.sdk.z_2 {
    public AnalyticsReportSender() {
        super("Analytics", "FlurryStreamingUpdateDataSender");
    }

    @Override
    public final String m() {
        return "https://data.flurry.com/aap.do";
    }

    @Override
    public final void k(int statusCode, String errorMessage, String responseString) {
        // With streaming on, the result goes to com.flurry.sdk.p0_2.d; otherwise status, message
        // and response are written to PreferenceStore under the legacy keys, replacing earlier
        // values.
        if (ComponentRegistry.getInstance().identityProvider.streamingEnabled.get()) {
            com.flurry.sdk.p0_2.d(statusCode, errorMessage, responseString, true);
        } else {
            PreferenceStore.putInt("last_legacy_http_error_code", statusCode);
            PreferenceStore.putString("last_legacy_http_error_message", errorMessage);
            PreferenceStore.putString("last_legacy_http_report_identifier", responseString);
        }
    }
}

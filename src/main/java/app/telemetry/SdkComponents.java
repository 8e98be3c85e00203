/*
 * Builds one instance of each event handler and SDK object in its constructor; the integer given
 * to each handler selects which behaviour that instance runs.
 */
package app.telemetry;

public final class SdkComponents {
    public TimedEventHandler pollTimer;
    public com.flurry.sdk.a2_2 sessionTracker;
    public SessionEventHandler reportManager;
    public AnalyticsEventHandler startupHandler;
    public SessionEventHandler sessionManager;
    public TimedEventHandler timerHandler;
    public com.flurry.sdk.z1_2 sdkCore;
    public FrameDispatcher errorHandler;
    public FrameDispatcher flushHandler;
    public com.flurry.sdk.y1_2 analyticsCore;
    public IdReportFrame eventQueue;
    public AnalyticsEventHandler crashHandler;
    public FrameDispatcher locationHandler;
    public TimedEventHandler eventTimer;
    public LogFrameHandler frameHandler;
    public static SdkComponents sharedInstance;

    public SdkComponents() {
        // The TimedEventHandler, SessionEventHandler and FrameDispatcher fields differ here only
        // by the code passed in.
        this.timerHandler = new TimedEventHandler(0);
        this.sessionManager = new SessionEventHandler(1);
        this.reportManager = new SessionEventHandler(0);
        this.eventQueue = new IdReportFrame();
        this.sdkCore = new com.flurry.sdk.z1_2();
        // Type 0 makes this handler expect KeyValue events and build key-value frames from them.
        this.startupHandler = new AnalyticsEventHandler(0);
        this.pollTimer = new TimedEventHandler(1);
        this.sessionTracker = new com.flurry.sdk.a2_2();
        this.frameHandler = new LogFrameHandler();
        // Type 1 takes AnalyticsEventHandler's default branch, so this instance expects
        // com.flurry.sdk.c_2 objects and sends state code 3 or 1.
        this.crashHandler = new AnalyticsEventHandler(1);
        this.errorHandler = new FrameDispatcher(2);
        this.flushHandler = new FrameDispatcher(0);
        this.eventTimer = new TimedEventHandler(2);
        this.locationHandler = new FrameDispatcher(1);
        this.analyticsCore = new com.flurry.sdk.y1_2();
    }

}

/*
 * Lazily built, process-wide singleton that constructs the telemetry components and passes shared
 * ones through constructors. Field initializers run in declaration order before the constructor
 * body. That order gives sessionStore to clock and messageBus, and messageBus to scheduler,
 * dispatcher, sender, notifications, reportingAgent and identityProvider. It also builds
 * identityProvider and clock before propertyProvider receives them. The constructor then calls l()
 * on clock and later on scheduler, and passes every other component to requireNonNull.
 */
package app.telemetry;

import com.flurry.sdk.a3_2;
import com.flurry.sdk.y2_2;

import java.util.Objects;

public final class ComponentRegistry {
    /**
     * Set by getInstance on its first call; being public and non-final, it can also be assigned
     * directly.
     */
    public static ComponentRegistry instance;

    public com.flurry.sdk.k_2 sessionStore = new com.flurry.sdk.k_2();
    public com.flurry.sdk.l_2 locationSource = new com.flurry.sdk.l_2();
    public com.flurry.sdk.y_2 deviceInfo = new com.flurry.sdk.y_2();
    public EventQueue eventQueue = new EventQueue();
    public com.flurry.sdk.i_2 clock = new com.flurry.sdk.i_2(sessionStore);
    public y2_2 messageBus = new y2_2(sessionStore);
    public com.flurry.sdk.e_2 scheduler = new com.flurry.sdk.e_2(messageBus);
    public LocationProvider dispatcher = new LocationProvider(messageBus);
    public com.flurry.sdk.b_2 sender = new com.flurry.sdk.b_2(clock,messageBus);
    public NotificationProvider notifications = new NotificationProvider(messageBus);
    public com.flurry.sdk.n_2 reportingAgent = new com.flurry.sdk.n_2(messageBus);
    public com.flurry.sdk.q_2 identityProvider = new com.flurry.sdk.q_2(messageBus);
    /**
     * Type 1 makes this the ConsentProvider; originProvider below uses type 0 for
     * OriginAttributeProvider.
     */
    public AttributeProvider consentProvider = new AttributeProvider(1);
    public com.flurry.sdk.x_2 propertyProvider = new com.flurry.sdk.x_2(identityProvider,clock);
    public AttributeProvider originProvider = new AttributeProvider(0);
    public a3_2 ticker = new a3_2();

    public ComponentRegistry() {
        Objects.requireNonNull(dispatcher);
        Objects.requireNonNull(sessionStore);
        Objects.requireNonNull(locationSource);
        Objects.requireNonNull(deviceInfo);
        Objects.requireNonNull(eventQueue);
        // clock.l() runs before scheduler.l(); both objects already exist because field
        // initializers finish before this body starts.
        clock.l();
        Objects.requireNonNull(messageBus);
        scheduler.l();
        Objects.requireNonNull(sender);
        Objects.requireNonNull(notifications);
        Objects.requireNonNull(reportingAgent);
        Objects.requireNonNull(identityProvider);
        Objects.requireNonNull(consentProvider);
        Objects.requireNonNull(propertyProvider);
        Objects.requireNonNull(originProvider);
        Objects.requireNonNull(ticker);
    }

    /**
     * Synchronized so that concurrent first calls build only one registry; every later call
     * returns the cached instance.
     */
    public static synchronized ComponentRegistry getInstance() {
        if(instance == null) {
            instance = new ComponentRegistry();
        }
        return instance;
    }

}

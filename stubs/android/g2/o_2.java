// Stands in for the Amazon Chime SDK's surface texture capture source factory under its renamed name.
package g2;

import com.amazonaws.services.chime.sdk.meetings.utils.logger.ConsoleLogger;

public class o_2 {
    final ConsoleLogger logger;
    final Object eglCoreFactory;

    public o_2(ConsoleLogger logger, Object eglCoreFactory) {
        this.logger = logger;
        this.eglCoreFactory = eglCoreFactory;
    }
}

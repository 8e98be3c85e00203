// Stands in for the Amazon Chime SDK's surface texture capture source factory under its renamed name.
package g2;

public class o_2 {
    final w2.a_2 logger;
    final Object eglCoreFactory;

    public o_2(w2.a_2 logger, Object eglCoreFactory) {
        this.logger = logger;
        this.eglCoreFactory = eglCoreFactory;
    }
}

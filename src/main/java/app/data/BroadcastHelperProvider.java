/*
 * Supplies a new BroadcastHelper on each get(); Holder.INSTANCE is one shared provider.
 */
package app.data;

public final class BroadcastHelperProvider implements javax.inject.Provider
{
    @Override
    public Object get()
    {
        return new BroadcastHelper();
    }

    public static final class Holder
    {
        public static final BroadcastHelperProvider INSTANCE = new BroadcastHelperProvider();
    }
}

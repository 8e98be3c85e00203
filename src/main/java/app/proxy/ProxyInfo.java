/*
 * Holds the four required parts of a proxied connection: protocol, auth scheme, proxy address and
 * destination address. toString builds a readable description once and caches it.
 */
package app.proxy;

import java.net.SocketAddress;
import java.util.Objects;


public final class ProxyInfo {

    public final String protocol;
    public final String authScheme;
    public final SocketAddress proxyAddress;
    public final SocketAddress destinationAddress;
    /**
     * Cache for toString; because the fields it is built from are final, the first result stays
     * valid, and a value assigned from outside replaces the generated text.
     */
    public String description;

    /**
     * Each argument is checked before it is stored, so a null fails with a NullPointerException
     * naming that parameter.
     */
    public ProxyInfo(String protocol, String authScheme, SocketAddress proxyAddress, SocketAddress destinationAddress) {
        Objects.requireNonNull(protocol, "protocol");
        this.protocol = protocol;
        Objects.requireNonNull(authScheme, "authScheme");
        this.authScheme = authScheme;
        Objects.requireNonNull(proxyAddress, "proxyAddress");
        this.proxyAddress = proxyAddress;
        Objects.requireNonNull(destinationAddress, "destinationAddress");
        this.destinationAddress = destinationAddress;
    }

    @Override
    public String toString() {
        if (description != null) {
            return description;
        }

        // Produces text of the form "ProxyInfo(protocol, authScheme, proxyAddress =>
        // destinationAddress)", using each address's own toString.
        StringBuilder builder = new StringBuilder(128);
        builder.append(getClass().getSimpleName());
        builder.append('(');
        builder.append(protocol);
        builder.append(", ");
        builder.append(authScheme);
        builder.append(", ");
        builder.append(proxyAddress);
        builder.append(" => ");
        builder.append(destinationAddress);
        builder.append(')');
        description = builder.toString();

        return description;
    }
}

/*
 * Contract for picking cipher suite names from available, default and supported sets, returned as
 * an array.
 */
package net.ralmero.ciphers;

import java.util.List;
import java.util.Set;

public interface CipherSelector {
    String[] selectCiphers(Iterable<String> availableCiphers, 
    		List<String> defaultCiphers, 
    		Set<String> supportedCiphers);
}

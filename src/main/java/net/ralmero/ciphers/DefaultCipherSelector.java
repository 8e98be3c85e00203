/*
 * Filters cipher suite names down to those in the supported set and keeps the order of the list it
 * scans. The shared INSTANCE holds no state, so one object serves every caller. Duplicates in the
 * scanned list are kept.
 */
package net.ralmero.ciphers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public final class DefaultCipherSelector implements CipherSelector {
    public static final DefaultCipherSelector INSTANCE = new DefaultCipherSelector();

    @Override
    public String[] selectCiphers(Iterable<String> availableCiphers, 
            List<String> defaultCiphers,
            Set<String> supportedCiphers) {
        Objects.requireNonNull(defaultCiphers, "defaultCiphers");
        Objects.requireNonNull(supportedCiphers, "supportedCiphers");

        List<String> newCiphers;
        Iterable<String> ciphersToSelectFrom;
        // With no available list, the default list is scanned instead, and it is still filtered,
        // so any unsupported defaults are dropped as well.
        if (availableCiphers == null) {
            newCiphers = new ArrayList<String>(defaultCiphers.size());
            ciphersToSelectFrom = defaultCiphers;
        } else {
            newCiphers = new ArrayList<String>(supportedCiphers.size());
            ciphersToSelectFrom = availableCiphers;
        }
        for (String c: ciphersToSelectFrom) {
            // A null name ends the scan instead of being skipped. For [A, null, B] with A and B
            // both supported, only [A] is returned.
            if (c == null) {
                break;
            }
            if (supportedCiphers.contains(c)) {
                newCiphers.add(c);
            }
        }
        return newCiphers.toArray(new String[0]);
    }
}

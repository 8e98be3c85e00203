/*
 * Contract for anything that supplies a list of cipher suite names.
 */
package net.ralmero.ciphers;

import java.util.List;

public interface CipherSuiteSource {
	List<String> cipherSuites();
}

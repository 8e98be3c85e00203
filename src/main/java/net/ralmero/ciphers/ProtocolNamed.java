/*
 * Contract for objects that report a protocol name as a string.
 */
package net.ralmero.ciphers;

public interface ProtocolNamed {
	public abstract String protocolName();
}

/*
 * Marker subclass of q0_2 that adds no members of its own.
 */
package app.transport;

import io.grpc.q0_2;

public final class ClosedStreamError extends q0_2 {}

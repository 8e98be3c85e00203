/*
 * Queued command holding a single status, stored without any null check.
 */
package app.transport;

import io.grpc.Status;

public class StatusFrame extends CommandQueue.QueuedCommand {
	public final Status status;

	public StatusFrame(Status status) {
		this.status = status;
	}
}

/*
 * Queued command carrying a status; a null status is accepted without any check.
 */
package app.transport;

import io.grpc.Status;

public class ResetFrame extends CommandQueue.QueuedCommand {
	public final Status status;

	public ResetFrame(Status status) {
		this.status = status;
	}
}

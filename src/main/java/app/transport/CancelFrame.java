/*
 * Queued command that carries a stream together with the non-OK status used to cancel it.
 */
package app.transport;

import com.google.common.base.Preconditions;

import io.grpc.Status;

/**
 * Cancel the stream.
 */
public class CancelFrame extends CommandQueue.QueuedCommand {
  public final ClientStream.StreamState stream;
  public final Status status;

  public CancelFrame(ClientStream.StreamState stream, Status status) {
    this.stream = Preconditions.checkNotNull(stream, "stream");
    // A null status passes this check; only an OK status is rejected, with
    // IllegalArgumentException.
    Preconditions.checkArgument(status == null || !status.isOk(), "Should not cancel with OK status");
    this.status = status;
  }
}

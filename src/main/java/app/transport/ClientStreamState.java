/*
 * trySetStatus keeps the first status and a StatusException built from it. Later calls return
 * false and change neither value. The listener's a is called once, on the first call.
 * closeWithStatus runs once: it offers its status and then calls the listener's d.
 */
package app.transport;

import io.grpc.Status;
import io.grpc.StatusException;

import vc.u1_2;

import java.util.Objects;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

/**
 * Tracks the status reported to a transport listener.
 */
public final class ClientStreamState {

	public final u1_2.a_2 listener;
	/**
	 * True once {@link #closeWithStatus} has run.
	 */
	public boolean done;
	public boolean listenerNotified;
	public boolean endOfStream;
	public boolean closed;
	public Status status;
	public Throwable cause;

	public ClientStreamState(u1_2.a_2 listener) {
		this.listener = listener;
	}

	@CanIgnoreReturnValue
	public boolean trySetStatus(Status status) {
		if (!this.listenerNotified) {
			listenerNotified = true;
			this.listener.a(status);
		}
		if (this.status != null) {
			return false;
		}
		this.status = status;
		// A null status has already reached the listener before requireNonNull throws
		// NullPointerException here.
		cause = new StatusException(Objects.requireNonNull(status));
		return true;
	}

	public void closeWithStatus(Status status) {
		if (done) {
			return;
		}
		done = true;
		trySetStatus(status);
		this.listener.d();
	}
}

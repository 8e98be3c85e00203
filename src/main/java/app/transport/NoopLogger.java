/*
 * Both log overloads ignore level, message and arguments, so no message is ever formatted.
 */
package app.transport;

import io.grpc.ChannelLogger;

/**
 * A Logger that does nothing.
 */
public final class NoopLogger extends ChannelLogger {

	@Override
	public void log(ChannelLogger.ChannelLogLevel logId, String msg) {
	}

	@Override
	public void log(ChannelLogger.ChannelLogLevel logId, String messageFormat, Object... args) {
	}
}

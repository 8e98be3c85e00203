// Stands in for the OpenTok SDK's OpentokError (the SDK is not served on Central).
package com.opentok.android;

public class OpentokError {
    public enum Domain { SessionErrorDomain, PublisherErrorDomain, SubscriberErrorDomain }

    public enum ErrorCode { UnknownError, InvalidSessionId, ConnectionFailed, SessionDisconnected, PublisherInternalError, SubscriberInternalError }

    private final Domain domain;
    private final ErrorCode code;
    private final String message;
    private final Exception exception;

    public OpentokError(Domain domain, ErrorCode code, String message) {
        this.domain = domain;
        this.code = code;
        this.message = message;
        this.exception = new Exception(message);
    }

    public Domain getErrorDomain() { return domain; }

    public ErrorCode getErrorCode() { return code; }

    public String getMessage() { return message; }

    public Exception getException() { return exception; }
}

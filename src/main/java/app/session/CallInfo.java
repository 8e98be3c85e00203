/*
 * Carries a call's session id and token, keeping the call id as the kind 0 LabeledValue value.
 */
package app.session;

public class CallInfo extends LabeledValue {

    public String sessionId;
    public String token;

    public CallInfo(String callId, String sessionId, String token) {
        super(callId, 0);
        this.sessionId = sessionId;
        this.token = token;
    }
}

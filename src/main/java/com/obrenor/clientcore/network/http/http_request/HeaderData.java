package com.obrenor.clientcore.network.http.http_request;

/**
 * Class contain data required to make HTTP calls
 *
 */
public class HeaderData {

    /**
     * Stored without the "bearer " prefix, which is added only when the token is read.
     */
    private String authToken = null;
    private String sessionId = null;
    private String userAgent = null;

    /**
     * Constructor
     */
    public HeaderData() {
    }

    /**
     * Construct HeaderData from authentication token, session id and user-agent
     *
     * @param authToken  authentication token
     * @param sessionId  session id
     * @param userAgent  user-agent
     */
    public HeaderData(String authToken, String sessionId, String userAgent) {
        this.authToken = authToken;
        this.sessionId = sessionId;
        this.userAgent = userAgent;
    }

    /**
     * User authentication token
     * @return token prefixed with "bearer " or null
     */
    public String getAuthToken() {
        // For example, setAuthToken("abc") makes this return "bearer abc". A null token stays null
        // rather than becoming "bearer null".
        return authToken != null ? "bearer " + authToken : null;
    }

    /**
     * Session id of current client
     * @return Session id or null
     */
    public String getSessionId() {
        return sessionId;
    }

    /**
     * Return client specific user-agent
     * @return user-agent string or null
     */
    public String getUserAgent() {
        return userAgent;
    }

    /**
     * Set auth token to send with every request
     * @param authToken Authentication token of current client
     */
    public void setAuthToken(String authToken) {
        // Pass the raw token here. A token that already has the prefix would be read back as
        // "bearer bearer ...".
        this.authToken = authToken;
    }

    /**
     * Set session id for current client
     * @param sessionId Session id of current client
     */
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Set user-agent for this client
     * @param userAgent User-agent for this client
     */
    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

}

/*
 * Immutable pair of a user id and a since value. Both are set once in the constructor and exposed
 * only through getters.
 */
package com.lanlenex.oscar.model.remote;

public class DataLoadRequest {
    private final String userId ;
    private final String since ;

    public DataLoadRequest(String _userId, String _since) {
        userId = _userId;
        since = _since;

    }

    public String getSince() {
        return since;
    }

    public String getUserId() {
        return userId;
    }
}

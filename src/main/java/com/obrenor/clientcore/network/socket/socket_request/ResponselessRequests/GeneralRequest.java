/*
 * Base type for requests that subclasses build as JSON; toJson wraps makeJson so that a
 * JSONException is printed and turned into a null result.
 */
package com.obrenor.clientcore.network.socket.socket_request.ResponselessRequests;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class GeneralRequest {

    public JSONObject toJson()
    {
        JSONObject retval;
        try
        {
            retval = makeJson();
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            // Callers must handle a null result instead of an exception.
            retval = null;
        }

        return retval;
    }

    public abstract JSONObject makeJson() throws JSONException;
    public abstract String getRequestName();

    public enum eRequestState{
        SUCCESS,
        ILLEGAL_ARGS,
        CONNECTION_ERROR,
        GENERAL_ERROR,
    }
}

/*
 * Turns a response object and its body into a typed result.
 */
package com.obrenor.clientcore.network.socket.socket_request;

import org.json.JSONException;
import org.json.JSONObject;

public interface ResultParser<R> {
    R parse(JSONObject response, JSONObject body) throws JSONException;
}

/*
 * Empty base class that gives most of the request payload types here a common supertype.
 */
package com.obrenor.clientcore.model.request_info;

public class RequestInfo {

    public RequestInfo() {
    }

}

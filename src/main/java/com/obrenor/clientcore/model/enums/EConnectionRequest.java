package com.obrenor.clientcore.model.enums;

/** Outcome of starting the socket connection. */
public enum EConnectionRequest {
    SUCCESS, INVALID_URI_ERROR
}

package com.obrenor.clientcore;

/** Receives the events of one kind that the socket delivers. */
public interface ICoreEventListener<T> {
    void onEvent(T event);
}

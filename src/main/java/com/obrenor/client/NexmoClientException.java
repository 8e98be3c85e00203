/*
 * Checked exception for client errors, carrying only a message string.
 */
package com.obrenor.client;

public class NexmoClientException extends Exception {

    public NexmoClientException(String message) {
        super(message);
    }
}

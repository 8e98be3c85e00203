/*
 * Wraps a string array of client data; toString uses Arrays.toString so the elements are printed
 * instead of the array's identity hash.
 */
package com.lanlenex.oscar.model.remote;

import java.util.Arrays;

public class NotificationClientDataRequest {

    private String[] clientData;

    public String[] getClientData() {
        return clientData;
    }
    public void setClientData(String[] clientData) {
        this.clientData = clientData;
    }

    @Override public String toString() {
        return "NotificationClientDataRequest{" + "clientData=" + Arrays.toString(clientData) + '}';
    }
}

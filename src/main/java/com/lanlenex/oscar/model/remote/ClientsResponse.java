/*
 * Wraps the list of FullUser entries that Gson reads from the clients key. The list is null until
 * it is set or filled.
 */
package com.lanlenex.oscar.model.remote;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ClientsResponse {
    @SerializedName("clients")
    private List<FullUser> clients;

    public List<FullUser> getClients() {
        return clients;
    }

    public void setClients(List<FullUser> clients) {
        this.clients = clients;
    }
}

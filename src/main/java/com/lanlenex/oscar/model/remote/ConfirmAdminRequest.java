/*
 * Carries a description and a raw Gson JsonObject under the JSON key user. The object's contents
 * are not mapped to a model class, so whatever fields it holds are passed through as they are.
 */
package com.lanlenex.oscar.model.remote;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class ConfirmAdminRequest {
    private String description ;
    @SerializedName("user")
    private JsonObject seniorUser ;

    public String getDescription() {
        return description;
    }

    public JsonObject getSeniorUser() {
        return seniorUser;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSeniorUser(JsonObject seniorUser) {
        this.seniorUser = seniorUser;
    }
}

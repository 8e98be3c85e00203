/*
 * Holds one string, opentokKey, which Gson maps to the JSON key of the same name. It stays null if
 * not set.
 */
package com.lanlenex.oscar.model.remote;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Config {

    @SerializedName("opentokKey")
    @Expose
    private String opentokKey;


    public String getOpentokKey() {
        return opentokKey;
    }

    public void setOpentokKey(String opentokKey) {
        this.opentokKey = opentokKey;
    }


}

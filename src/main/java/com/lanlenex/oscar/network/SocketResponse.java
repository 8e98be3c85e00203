/*
 * Gson model of a socket reply: a success flag, an HTTP code and a data array. The array is held
 * as a Gson JsonArray. getData converts it to an org.json JSONArray by serializing it and parsing
 * it again.
 */
package com.lanlenex.oscar.network;

import com.google.gson.JsonArray;
import com.google.gson.annotations.SerializedName;

import org.json.JSONArray;
import org.json.JSONException;

public class SocketResponse
{
    @SerializedName("success")
    private boolean isSuccess;

    @SerializedName("http_code")
    private int httpCode;

    private JsonArray data;

    public JSONArray getData() {
        try {
            // Each call builds a new JSONArray from the stored data, so edits to the result do not
            // affect this object. A missing array, or text that fails to parse, gives null.
            return data != null ? new JSONArray(data.toString()) : null;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public int getHttpCode() {
        return httpCode;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setData(JsonArray data) {
        this.data = data;
    }

    public void setHttpCode(int httpCode) {
        this.httpCode = httpCode;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    @Override
    public String toString()
    {
        return "SocketResponse{" +
                "isSuccess=" + isSuccess +
                ", httpCode=" + httpCode +
                ", data=" + data +
                '}';
    }
}

package com.lanlenex.oscar.model.remote;

/**
 * Envelope of every backend reply: a success flag, a status code, an error message and the data.
 */
public class Response<T> {
    private boolean success;
    private int code;
    private String error_message;
    private T data;

    public boolean isSuccess() {
        return success;
    }

    public int getCode() {
        return code;
    }

    public String getError_message() {
        return error_message;
    }

    public T getData() {
        return data;
    }
}

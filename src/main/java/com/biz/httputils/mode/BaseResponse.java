package com.biz.httputils.mode;

/** An answer of the server with its data parsed as {@code T}. */
public class BaseResponse<T> {
    private String error;
    private String message;
    private T data;

    public String getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
